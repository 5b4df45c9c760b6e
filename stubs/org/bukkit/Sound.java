package org.bukkit;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public enum Sound {
	ENTITY_ENDERMAN_TELEPORT, BLOCK_FIRE_EXTINGUISH, ENTITY_WOLF_HOWL, ENTITY_WOLF_WHINE
}
