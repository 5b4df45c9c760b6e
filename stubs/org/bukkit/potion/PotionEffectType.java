package org.bukkit.potion;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public class PotionEffectType {

	/**
	 * Only five types; Bukkit defines many more.
	 */
	public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE");
	public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
	public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType("DAMAGE_RESISTANCE");
	public static final PotionEffectType FIRE_RESISTANCE = new PotionEffectType("FIRE_RESISTANCE");
	public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
