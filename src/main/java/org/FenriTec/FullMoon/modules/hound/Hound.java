/*
 * Turns some wolves that spawn while a world's moon metadata flag is true into hostile "hounds"
 * and changes how players and hounds interact while that flag holds. Every handler first reads the
 * world's metadata under CheckPhase.MOON_HASH_KEY and does nothing when it is absent or false. A
 * hound is marked only by its single leather chestplate, which onCreatureSpawn equips and isHound
 * tests, so the other handlers recognise hounds through that marker. The four effect and chance
 * settings are read once at construction, while enable, name, health, fire ticks and experience
 * are read from the config on each event.
 */
package org.FenriTec.FullMoon.modules.hound;

import java.util.Comparator;
import java.util.Random;

import org.FenriTec.FullMoon.CheckPhase;
import org.FenriTec.FullMoon.FullMoon;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import com.cryptomorin.xseries.XSound;

public class Hound implements Listener {
	
	/**
	 * Used for the config and for per-world metadata lookups.
	 */
	FullMoon plugin;
	
	/**
	 * Potion amplifiers: a value of 1 gives effect level II, and 0 or less skips that effect.
	 */
	int houndStrength;
	int houndSpeed;
	int houndResistance;
	/**
	 * Percent chance out of 100 that an eligible wolf becomes a hound.
	 */
	int houndSpawnChance;
	
	/**
	 * A wolf counts as a hound only when its chestplate equals a stack of exactly one leather
	 * chestplate, the same item onCreatureSpawn equips.
	 */
	public static boolean isHound(Entity entity) {
		//Check to see if the entity given is a hound
		return (entity instanceof Wolf && ((Wolf) entity).getEquipment().getChestplate().equals(new ItemStack(Material.LEATHER_CHESTPLATE, 1)));	
	}
	
	/**
	 * These four values are not re-read later, so config changes after construction do not reach
	 * them.
	 */
	public Hound(FullMoon plugin) {
		this.plugin = plugin;
		houndSpawnChance = this.plugin.getConfig().getInt("modules.hound.spawnChance");
		houndStrength = this.plugin.getConfig().getInt("modules.hound.strength");
		houndSpeed = this.plugin.getConfig().getInt("modules.hound.speed");
		houndResistance = this.plugin.getConfig().getInt("modules.hound.resistance");
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onCreatureSpawn(CreatureSpawnEvent event) {
		// The null check must come before the cast, which would fail on a missing value.
		if (plugin.getMetadata(event.getEntity().getWorld(), CheckPhase.MOON_HASH_KEY) != null &&
				(boolean) plugin.getMetadata(event.getEntity().getWorld(), CheckPhase.MOON_HASH_KEY)) {
			if (plugin.getConfig().getBoolean("modules.hound.enable")) {
				// nextInt(100) yields 0 to 99, so a chance of 25 passes on 25 of the 100 values;
				// 100 or more always passes.
				if (houndSpawnChance > 0 && (new Random().nextInt(100) < houndSpawnChance)) {
					if (event.getEntityType() == EntityType.WOLF) {
						Wolf hound = (Wolf) event.getEntity();
						// The hound goes for the nearest player in its world, or none when there is none.
						Player player = hound.getWorld().getPlayers().stream()
								.min(Comparator.comparingDouble(p -> p.getLocation().distanceSquared(hound.getLocation()))).orElse(null);
						
						hound.getEquipment().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE, 1));
						hound.setCustomName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("modules.hound.name")));
						hound.setCustomNameVisible(true);
						hound.setAngry(true);
						hound.setBreed(false);
						// The wolf burns indefinitely, and the fire resistance below is what keeps
						// it from taking fire damage.
						hound.setFireTicks(Integer.MAX_VALUE);
						hound.setTarget(player);
						hound.setHealth(plugin.getConfig().getInt("modules.hound.health"));
						
						// All effects last 11000 ticks.
						hound.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 11000, 1));
						
						if (houndStrength > 0) {
							hound.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 11000, houndStrength));
						}
						
						if (houndSpeed > 0) {
							hound.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 11000, houndSpeed));
						}
						
						if (houndResistance > 0) {
							hound.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 11000, houndResistance));
						}
					}
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onPlayerInteract(PlayerInteractEntityEvent event) {
		if (plugin.getMetadata(event.getRightClicked().getWorld(), CheckPhase.MOON_HASH_KEY) != null &&
				(boolean) plugin.getMetadata(event.getRightClicked().getWorld(), CheckPhase.MOON_HASH_KEY)) {
			Entity interactedEntity = event.getRightClicked();
			
			if (interactedEntity instanceof Wolf) {
				if (isHound(interactedEntity)) {
					// Right-clicking a hound is blocked only while the moon flag is set.
					event.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onMobDamage(EntityDamageByEntityEvent event) {
		if (plugin.getMetadata(event.getEntity().getWorld(), CheckPhase.MOON_HASH_KEY) != null &&
				(boolean) plugin.getMetadata(event.getEntity().getWorld(), CheckPhase.MOON_HASH_KEY)) {
			Entity damager = event.getDamager();
			
			if (event.getEntity() instanceof Player && damager instanceof Wolf) {
				Player player = (Player) event.getEntity();
				
				if (isHound(damager)) {
					// Each hit from a hound sets the player's fire ticks to the configured value.
					player.setFireTicks(plugin.getConfig().getInt("modules.hound.fireTicks"));
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onMobDeath(EntityDeathEvent event) {
		if (plugin.getMetadata(event.getEntity().getWorld(), CheckPhase.MOON_HASH_KEY) != null &&
				(boolean) plugin.getMetadata(event.getEntity().getWorld(), CheckPhase.MOON_HASH_KEY)) {
			World world = event.getEntity().getWorld();
			
			if (event.getEntityType() == EntityType.WOLF) {
				Wolf hound = (Wolf) event.getEntity();
				
				Location houndLoc = hound.getLocation();
				
				if (isHound(hound)) {
					try {
						XSound.BLOCK_FIRE_EXTINGUISH.play(houndLoc, 1, 1);
						world.playEffect(houndLoc, Effect.MOBSPAWNER_FLAMES, 1);
						
						// Hounds never drop items.
						event.getDrops().clear();
						
						// Only deaths from an entity attack get the configured experience; other
						// causes keep the default amount. If getLastDamageCause returns null, the
						// exception is caught and the method returns after the drops are already
						// cleared.
						if (hound.getLastDamageCause().getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)) {
							event.setDroppedExp(plugin.getConfig().getInt("modules.hound.droppedExp"));
						}
					} catch (Exception ex) { return; }
				}	
			}
		}
	}
}
