package org.bukkit.plugin;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import org.bukkit.Server;

public interface Plugin {

	PluginDescriptionFile getDescription();

	Server getServer();
}
