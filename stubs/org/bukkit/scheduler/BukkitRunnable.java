package org.bukkit.scheduler;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		// No already-scheduled check, unlike Bukkit.
		int taskId = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, this, delay);
		return () -> taskId;
	}
}
