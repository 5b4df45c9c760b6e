package org.bukkit.event.player;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerBedEnterEvent extends Event implements Cancellable {

	private final Player player;
	private final Block bed;
	private boolean cancelled;

	public PlayerBedEnterEvent(Player who, Block bed) {
		this.player = who;
		this.bed = bed;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBed() {
		return bed;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}
