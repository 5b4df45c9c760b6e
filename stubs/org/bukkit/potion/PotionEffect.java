package org.bukkit.potion;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public class PotionEffect {

	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	/** Type, amplifier and duration in ticks, as SPEED:1:11000. */
	@Override
	public String toString() {
		// Bukkit's own toString differs from this.
		return type + ":" + amplifier + ":" + duration;
	}
}
