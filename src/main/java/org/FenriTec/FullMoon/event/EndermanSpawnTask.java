/*
 * A one-shot task that spawns an enderman at a fixed location, plays the enderman teleport sound
 * there and makes the enderman target the given player. The world is taken from the location when
 * the task is built. NoBed schedules it with a 20-tick delay after a blocked bed entry.
 */
package org.FenriTec.FullMoon.event;

import javax.annotation.Nonnull;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import com.cryptomorin.xseries.XSound;

public class EndermanSpawnTask extends BukkitRunnable {

	private Player player;
	private Location location;
	private World world;

	public EndermanSpawnTask(@Nonnull Player player, Location location) {
		this.player = player;
		this.location = location;
		this.world = location.getWorld();
	}

	@Override
	public void run() {
		Enderman enderman = (Enderman) world.spawnEntity(location, EntityType.ENDERMAN);
		XSound.ENTITY_ENDERMAN_TELEPORT.play(location, 1.0F, 1.0F);
		enderman.setTarget(player);
	}
}
