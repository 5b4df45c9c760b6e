package org.bukkit.scheduler;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public interface BukkitTask {

	int getTaskId();
}
