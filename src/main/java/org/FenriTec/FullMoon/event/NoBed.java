/*
 * Blocks bed use during a full moon in worlds where CheckPhase has set the flag to true. A player
 * is refused only when the config forbids sleep and the player lacks fullmoon.allowsleep. A
 * refusal may also schedule an enderman spawn at the bed, with a chance set in the config. Worlds
 * with no flag, such as disabled ones, are never affected.
 */
package org.FenriTec.FullMoon.event;

import java.util.Random;

import org.FenriTec.FullMoon.CheckPhase;
import org.FenriTec.FullMoon.FullMoon;
import org.FenriTec.FullMoon.utils.HexTranslator;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class NoBed implements Listener {

	private FullMoon plugin;

	public NoBed(FullMoon fullmoon) {
		this.plugin = fullmoon;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onBedEnter(PlayerBedEnterEvent event) {
		World world = event.getBed().getWorld();
		Player player = event.getPlayer();
		Location bedLocation = event.getBed().getLocation();

		// A null flag means CheckPhase has not handled this world, so the event is left untouched.
		if (plugin.getMetadata(world, CheckPhase.MOON_HASH_KEY) != null) {
			if ((Boolean) plugin.getMetadata(world, CheckPhase.MOON_HASH_KEY)) {

				// No Sleep
				if (!plugin.getConfig().getBoolean("allowsleep.enabled")
						&& !player.hasPermission("fullmoon.allowsleep")) {
					// Reached only when sleep is disabled in the config and the player lacks the
					// permission.
					event.setCancelled(true);
					event.getPlayer()
							.sendMessage(HexTranslator.colorize(plugin.language.getLanguage().getString("messages.bed-message")));

					// Enderman Part
					if (plugin.getConfig().getBoolean("allowsleep.enderman.enabled")) {

						// nextInt(100) gives 0 to 99, so a chance of 30 spawns on 30 of 100 rolls,
						// and a chance of 100 or more always spawns.
						if (plugin.getConfig().getInt("allowsleep.enderman.chanceofspawn") > 0
								&& new Random().nextInt(100) < plugin.getConfig().getInt("allowsleep.enderman.chanceofspawn")) {
							// Spawns one second (20 ticks) later, beside the bed.
							plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,
									new EndermanSpawnTask(player, bedLocation), 20L);

						}
					}

				} else if (plugin.getConfig().getBoolean("allowsleep.enabled")) {
					// At HIGH priority this runs after lower-priority listeners, so it undoes any
					// cancellation they made.
					event.setCancelled(false);

				} else if (player.hasPermission("fullmoon.allowsleep")) {
					event.setCancelled(false);
				}
			}
		}
	}
}
