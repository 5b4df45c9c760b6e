package org.bukkit;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	Logger getLogger();

	BukkitScheduler getScheduler();

	PluginManager getPluginManager();

	List<World> getWorlds();
}
