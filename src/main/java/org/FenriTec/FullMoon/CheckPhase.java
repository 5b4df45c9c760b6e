/*
 * A repeating task that tracks the full moon in each enabled world with the normal world type, and
 * tells that world's players when a full-moon night starts or ends. Each run finds the moon phase
 * from the world's full time and compares it with a per-world Boolean flag, which is stored as
 * plugin metadata under MOON_HASH_KEY. A message and sound are sent only when the flag flips, so
 * repeated runs stay silent. NoBed reads the same flag to decide whether beds are blocked.
 */
package org.FenriTec.FullMoon;

import java.util.List;

import org.FenriTec.FullMoon.utils.HexTranslator;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import com.cryptomorin.xseries.XSound;

public class CheckPhase extends BukkitRunnable {

	private FullMoon plugin;
	/**
	 * Metadata key for the per-world full-moon flag; NoBed reads it too.
	 */
	public static final String MOON_HASH_KEY = "FullMoon";

	public CheckPhase(FullMoon fullmoon) {
		this.plugin = fullmoon;
	}

	@Deprecated
	public void run() {
		List<String> disabledWorlds = plugin.getConfig().getStringList("disabledWorlds");

		for (World world : plugin.getServer().getWorlds()) {

			// Worlds named in disabledWorlds, or whose type name differs from NORMAL's, never get
			// a flag.
			if (disabledWorlds.contains(world.getName())
					|| !world.getWorldType().getName().equals(WorldType.NORMAL.getName())) {
				continue;

			} else {

				// A day is 24000 ticks, so phase is the day count mod 8, and 0 is the full moon;
				// for example, full time 200000 gives day 8 and phase 0.
				long day = world.getFullTime() / 24000L;
				long phase = day % 8L;

				// True only from time of day 12500 up to the end of a phase-0 day.
				if ((phase == 0L) && (world.getTime() >= 12500L)) {

					// No flag yet means this is the first sight of the world, so it is marked true
					// and the start is announced.
					if (plugin.getMetadata(world, MOON_HASH_KEY) == null) {
						plugin.setMetadata(world, MOON_HASH_KEY, true);

						for (Player player : world.getPlayers()) {
							player.sendMessage(
									HexTranslator.colorize(plugin.language.getLanguage().getString("messages.fullmoon-message")));
							XSound.play(player, plugin.getConfig().getString("sounds.startedFullmoon"));
						}

					} else if ((Boolean) plugin.getMetadata(world, MOON_HASH_KEY)) {
						// The flag is already true, so the start was announced on an earlier run.
						continue;

					} else {
						plugin.setMetadata(world, MOON_HASH_KEY, true);

						for (Player player : world.getPlayers()) {
							player.sendMessage(
									HexTranslator.colorize(plugin.language.getLanguage().getString("messages.fullmoon-message")));
							XSound.play(player, plugin.getConfig().getString("sounds.startedFullmoon"));
						}
					}

				} else {

					// On first sight outside a full moon, the flag is stored as false with no
					// message, so no end notice is sent.
					if (plugin.getMetadata(world, MOON_HASH_KEY) == null) {
						plugin.setMetadata(world, MOON_HASH_KEY, false);

					} else if (!(Boolean) plugin.getMetadata(world, MOON_HASH_KEY)) {
						continue;

					} else {

						// The flag is still true, so the full moon has just ended: players are
						// told before the flag is cleared.
						for (Player player : world.getPlayers()) {
							player.sendMessage(
									HexTranslator.colorize(plugin.language.getLanguage().getString("messages.normal-message")));
							XSound.play(player, plugin.getConfig().getString("sounds.endedFullmoon"));
						}

						plugin.setMetadata(world, MOON_HASH_KEY, false);
					}
				}
			}
		}
	}
}
