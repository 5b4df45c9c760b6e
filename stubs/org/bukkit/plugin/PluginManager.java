package org.bukkit.plugin;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

	void registerEvents(Listener listener, Plugin plugin);

	/** Hands the event to each registered handler of its type, in priority order. */
	void callEvent(Event event);
}
