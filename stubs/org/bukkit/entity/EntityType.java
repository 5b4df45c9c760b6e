package org.bukkit.entity;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public enum EntityType {
	ZOMBIE, HUSK, DROWNED, ZOMBIE_VILLAGER, SKELETON, STRAY, CREEPER, SPIDER, WITCH, ENDERMAN, WOLF, PLAYER, LIGHTNING
}
