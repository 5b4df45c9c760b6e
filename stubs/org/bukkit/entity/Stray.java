package org.bukkit.entity;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public interface Stray extends Skeleton {
}
