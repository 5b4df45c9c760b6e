package org.FenriTec.FullMoon.utils;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * The sounds the plugin plays itself, and the sounds of the config, written as
 * "SOUND_NAME, volume, pitch".
 */
public enum SoundUtils {
	ENTITY_ENDERMAN_TELEPORT, BLOCK_FIRE_EXTINGUISH;

	public void play(Location location, float volume, float pitch) {
		location.getWorld().playSound(location, Sound.valueOf(name()), volume, pitch);
	}

	/**
	 * Plays a config value such as "ENTITY_WOLF_HOWL, 1, 1" to the player alone.
	 */
	public static void play(Player player, String sound) {
		String[] parts = sound.split(",");
		player.playSound(player.getLocation(), Sound.valueOf(parts[0].trim()), Float.parseFloat(parts[1].trim()),
				Float.parseFloat(parts[2].trim()));
	}
}
