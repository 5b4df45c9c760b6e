package org.bukkit;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public final class Bukkit {

	/** The Minecraft version whose names this stand-in uses, read by XSeries. */
	public static String getVersion() {
		// Fixed text; Bukkit gives the running server's version.
		return "stand-in (MC: 1.20.4)";
	}
}
