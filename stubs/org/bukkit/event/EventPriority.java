package org.bukkit.event;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

/** Handlers run from the first constant to the last. */
public enum EventPriority {
	/**
	 * Bukkit also has LOWEST, LOW and MONITOR.
	 */
	NORMAL, HIGH, HIGHEST
}
