package org.bukkit;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public enum Effect {
	MOBSPAWNER_FLAMES
}
