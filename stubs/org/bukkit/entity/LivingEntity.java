package org.bukkit.entity;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import java.util.Collection;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity {

	boolean addPotionEffect(PotionEffect effect);

	Collection<PotionEffect> getActivePotionEffects();

	void removePotionEffect(PotionEffectType type);

	EntityEquipment getEquipment();

	void setHealth(double health);
}
