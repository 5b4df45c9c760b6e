/*
 * create builds one subclass per mob type, each with its Bukkit interface, and throws for any
 * other type; effects are kept one per type, in the order first added.
 */
package host;

// Server side of the stand-in (stubs/): plays the Minecraft server that runs FullMoon here; not for a real server.

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A living entity, and the mobs of each type; a mob's target, charge, anger and breeding are kept here. */
public class HostLiving extends HostEntity implements LivingEntity {

	static class Zombie extends HostLiving implements org.bukkit.entity.Zombie {
	}

	static class Husk extends HostLiving implements org.bukkit.entity.Husk {
	}

	static class Drowned extends HostLiving implements org.bukkit.entity.Drowned {
	}

	static class ZombieVillager extends HostLiving implements org.bukkit.entity.ZombieVillager {
	}

	static class Skeleton extends HostLiving implements org.bukkit.entity.Skeleton {
	}

	static class Stray extends HostLiving implements org.bukkit.entity.Stray {
	}

	static class Creeper extends HostLiving implements org.bukkit.entity.Creeper {
	}

	static class Spider extends HostLiving implements org.bukkit.entity.Spider {
	}

	static class Witch extends HostLiving implements org.bukkit.entity.Witch {
	}

	static class Enderman extends HostLiving implements org.bukkit.entity.Enderman {
	}

	static class Wolf extends HostLiving implements org.bukkit.entity.Wolf {
	}

	static HostLiving create(EntityType type, Location location) {
		HostLiving mob = switch (type) {
			case ZOMBIE -> new Zombie();
			case HUSK -> new Husk();
			case DROWNED -> new Drowned();
			case ZOMBIE_VILLAGER -> new ZombieVillager();
			case SKELETON -> new Skeleton();
			case STRAY -> new Stray();
			case CREEPER -> new Creeper();
			case SPIDER -> new Spider();
			case WITCH -> new Witch();
			case ENDERMAN -> new Enderman();
			case WOLF -> new Wolf();
			default -> throw new IllegalArgumentException("Not a mob: " + type);
		};
		mob.type = type;
		mob.location = location;
		return mob;
	}

	public final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	public final HostEquipment equipment = new HostEquipment();
	public double health = 20;
	public LivingEntity target;
	public boolean powered;
	public boolean angry;
	public boolean breed = true;

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	@Override
	public EntityEquipment getEquipment() {
		return equipment;
	}

	/**
	 * Any health is stored here, where Bukkit throws IllegalArgumentException for health below
	 * zero or above the maximum.
	 */
	@Override
	public void setHealth(double health) {
		this.health = health;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	public void setPowered(boolean powered) {
		this.powered = powered;
	}

	public void setAngry(boolean angry) {
		this.angry = angry;
	}

	public void setBreed(boolean breed) {
		this.breed = breed;
	}
}
