package org.bukkit.event.player;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {

	protected final Player player;

	protected PlayerEvent(Player who) {
		this.player = who;
	}

	public Player getPlayer() {
		return player;
	}
}
