/*
 * Spawns mobs in a world brought into a full-moon night and checks what the plugin gives them:
 * potion effects, items and drop chances, riders, targets and the hound made from a wolf, along
 * with the refused bed, the enderman sent to it and creeper lightning. Config overrides passed to
 * start() raise chances to 100 or 1000 so the tests can expect a random outcome, or lower them
 * where a test needs it absent; the last test shows none of this on a night without a full moon.
 */
package org.FenriTec.FullMoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import host.HostLiving;
import host.HostPlayer;

class MobTest extends ServerTest {

	/**
	 * Effects expected on a zombie, husk, drowned or zombie villager, in the order they were
	 * added, which the LinkedHashMap in HostLiving keeps.
	 */
	static final String UNDEAD_EFFECTS = "[INCREASE_DAMAGE:1:11000, SPEED:1:11000, DAMAGE_RESISTANCE:1:11000]";

	/**
	 * Fails, naming the type, unless exactly one entity of that type is in the world, and returns
	 * that entity.
	 */
	HostLiving only(EntityType type) {
		List<Entity> found = new ArrayList<>(world.entities);
		found.removeIf(entity -> entity.getType() != type);
		assertEquals(1, found.size(), type.name());
		return (HostLiving) found.get(0);
	}

	@Test
	void theBedIsRefusedAtFullMoonAndAnEndermanComesASecondLater() throws Exception {
		start("allowsleep.enderman.chanceofspawn", 100, "mobbuffs.enderman.agrodistance", 0);
		fullMoon();
		Location bedAt = new Location(world, 3, 64, 0);
		PlayerBedEnterEvent bed = new PlayerBedEnterEvent(player, world.getBlockAt(bedAt));
		server.getPluginManager().callEvent(bed);
		assertTrue(bed.isCancelled());
		assertEquals("\u00A7cYou can not sleep under a full moon!", lastMessage(player));

		// After 19 ticks only Steve is in the world; the enderman comes on the 20th, one second at
		// twenty ticks a second.
		server.tick(19);
		assertEquals(List.of(player), world.entities);
		server.tick(1);
		HostLiving enderman = only(EntityType.ENDERMAN);
		// assertSame: the enderman is placed on the very Location object of the bed block.
		assertSame(bedAt, enderman.getLocation());
		assertSame(player, enderman.target);
		assertEquals(List.of("sound ENTITY_ENDERMAN_TELEPORT at " + bedAt), world.happenings);

		// Alex holds fullmoon.allowsleep, so the same bed is allowed and no message is sent.
		HostPlayer sleeper = server.join("Alex", bedAt, "fullmoon.allowsleep");
		PlayerBedEnterEvent allowed = new PlayerBedEnterEvent(sleeper, world.getBlockAt(bedAt));
		server.getPluginManager().callEvent(allowed);
		assertFalse(allowed.isCancelled());
		assertEquals(List.of(), sleeper.messages);
	}

	@Test
	void mobsThatSpawnAtFullMoonAreBuffedAsConfigured() throws Exception {
		start("mobbuffs.zombie.weapon.chance", 1000, "mobbuffs.zombie.armor.chance", 1000,
				"mobbuffs.husk.weapon.chance", 1000, "mobbuffs.husk.armor.chance", 1000,
				"mobbuffs.drowned.weapon.chance", 1000, "mobbuffs.drowned.armor.chance", 1000,
				"mobbuffs.zombievillager.weapon.chance", 1000, "mobbuffs.zombievillager.armor.chance", 1000,
				"mobbuffs.skeleton.armor.chance", 1000, "mobbuffs.stray.armor.chance", 1000,
				"mobbuffs.creeper.chanceoflightning", 100, "mobbuffs.creeper.chargewithoutlightning", true,
				"mobbuffs.witch.witch-jockey", 100, "mobbuffs.spider.spider-jockey", 100,
				"mobbuffs.enderman.chanceagrospawn", 50);
		fullMoon();
		// Map.of gives no iteration order, which does not matter because each mob is checked on
		// its own; only the drowned gets a trident rather than a sword.
		Map.of(EntityType.ZOMBIE, Material.IRON_SWORD, EntityType.HUSK, Material.IRON_SWORD, EntityType.DROWNED,
				Material.TRIDENT, EntityType.ZOMBIE_VILLAGER, Material.IRON_SWORD).forEach((type, weapon) -> {
					HostLiving mob = spawn(type, 5, 64, 5);
					assertEquals(UNDEAD_EFFECTS, mob.effects.values().toString(), type.name());
					assertEquals(new ItemStack(weapon, 1), mob.equipment.items.get("mainhand"), type.name());
					assertEquals(new ItemStack(Material.IRON_BOOTS, 1), mob.equipment.items.get("boots"), type.name());
					assertEquals(Map.of("mainhand", 0.05f, "helmet", 0.05f, "chestplate", 0.05f, "leggings", 0.05f,
							"boots", 0.05f), mob.equipment.dropChances, type.name());
				});

		// Both archer types are expected to hold this bow with exactly these three enchantments.
		ItemStack bow = new ItemStack(Material.BOW, 1);
		bow.addEnchantment(Enchantment.ARROW_FIRE, 1);
		bow.addEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
		bow.addEnchantment(Enchantment.ARROW_DAMAGE, 2);
		for (EntityType type : List.of(EntityType.SKELETON, EntityType.STRAY)) {
			HostLiving archer = spawn(type, 5, 64, 5);
			assertEquals(bow, archer.equipment.items.get("mainhand"), type.name());
			assertEquals(new ItemStack(Material.IRON_HELMET, 1), archer.equipment.items.get("helmet"), type.name());
			assertEquals("[DAMAGE_RESISTANCE:1:11000]", archer.effects.values().toString(), type.name());
		}

		HostLiving creeper = spawn(EntityType.CREEPER, 5, 64, 5);
		assertTrue(creeper.powered);
		assertEquals("[DAMAGE_RESISTANCE:1:11000, REGENERATION:1:11000, SPEED:1:11000, FIRE_RESISTANCE:1:11000]",
				creeper.effects.values().toString());

		HostLiving witch = spawn(EntityType.WITCH, 5, 64, 5);
		assertEquals("[DAMAGE_RESISTANCE:1:11000, FIRE_RESISTANCE:1:11000, REGENERATION:1:11000]",
				witch.effects.values().toString());
		// No line here spawns a spider, so the one found must come from the jockey settings; it is
		// expected to carry a skeleton first, holding the same bow, and the witch second.
		HostLiving spider = only(EntityType.SPIDER);
		assertEquals("[DAMAGE_RESISTANCE:1:11000, FIRE_RESISTANCE:1:11000]", spider.effects.values().toString());
		assertEquals(List.of(EntityType.SKELETON, EntityType.WITCH), List.of(spider.passengers.get(0).getType(),
				spider.passengers.get(1).getType()));
		assertEquals(bow, ((HostLiving) spider.passengers.get(0)).equipment.items.get("mainhand"));

		assertSame(player, spawn(EntityType.ENDERMAN, 5, 64, 5).target);
	}

	@Test
	void anItemNameThatMatchesNoMaterialEndsTheBuffAtThatSlot() throws Exception {
		// The weapon drop chance of -1 is expected to leave no mainhand entry in dropChances, and
		// GLASS_CHESTPLATE names no Material, so the helmet is set but the chestplate and the
		// boots after it stay AIR, and only the helmet gets a drop chance.
		start("mobbuffs.zombie.weapon.chance", 1000, "mobbuffs.zombie.weapon.drop", -1, "mobbuffs.zombie.armor.chance",
				1000, "mobbuffs.zombie.armor.type.chestplate", List.of("GLASS_CHESTPLATE"));
		fullMoon();
		HostLiving zombie = spawn(EntityType.ZOMBIE, 5, 64, 5);
		assertEquals(UNDEAD_EFFECTS, zombie.effects.values().toString());
		assertEquals(new ItemStack(Material.IRON_SWORD, 1), zombie.equipment.items.get("mainhand"));
		assertEquals(new ItemStack(Material.IRON_HELMET, 1), zombie.equipment.items.get("helmet"));
		assertEquals(new ItemStack(Material.AIR, 1), zombie.equipment.items.get("chestplate"));
		assertEquals(new ItemStack(Material.AIR, 1), zombie.equipment.items.get("boots"));
		assertEquals(Map.of("helmet", 0.05f), zombie.equipment.dropChances);
	}

	@Test
	void anEndermanPassesOverCreativeCoveredAndLowPlayers() throws Exception {
		start("mobbuffs.enderman.chanceagrospawn", 50);
		fullMoon();
		// Each player is passed over for one reason: Steve is in creative mode, Deep stands 14
		// blocks below the enderman and Roofed has sky light 0; once Alex stands in the open four
		// blocks off, he becomes the target.
		player.gameMode = GameMode.CREATIVE;
		server.join("Deep", new Location(world, 2, 50, 0));
		HostPlayer covered = server.join("Roofed", new Location(world, 4, 64, 0));
		world.setSkyLight(covered.getLocation(), 0);
		assertNull(spawn(EntityType.ENDERMAN, 2, 64, 0).target);

		HostPlayer open = server.join("Alex", new Location(world, 6, 64, 0));
		assertSame(open, spawn(EntityType.ENDERMAN, 2, 64, 0).target);
	}

	@Test
	void anExplodingCreeperLosesItsEffects() throws Exception {
		start("mobbuffs.creeper.chanceoflightning", 0);
		fullMoon();
		HostLiving creeper = spawn(EntityType.CREEPER, 5, 64, 5);
		assertFalse(creeper.effects.isEmpty());
		server.getPluginManager().callEvent(new EntityExplodeEvent(creeper));
		assertTrue(creeper.effects.isEmpty());
	}

	@Test
	void lightningStrikesACreeperUnderOpenSkyFiftyTicksLater() throws Exception {
		start("mobbuffs.creeper.chanceoflightning", 100);
		fullMoon();
		// The roofed creeper, with sky light 0, is expected to draw no strike. The other creeper
		// is moved just before the 50th tick and the strike lands at its new place, so its
		// position is read when the strike comes; powered stays false, so the strike is not
		// expected to charge it.
		Location roofed = new Location(world, 30, 64, 30);
		world.setSkyLight(roofed, 0);
		spawn(EntityType.CREEPER, 30, 64, 30);
		HostLiving creeper = spawn(EntityType.CREEPER, 5, 64, 5);
		server.tick(49);
		assertEquals(List.of(), world.happenings);
		creeper.location = new Location(world, 9, 64, 9);
		server.tick(1);
		assertEquals(List.of("lightning at " + creeper.location), world.happenings);
		assertFalse(creeper.powered);
	}

	@Test
	void aWolfBecomesAHoundThatCannotBeTamedBurnsItsPreyAndDropsOnlyExperience() throws Exception {
		start("modules.hound.spawnChance", 100);
		fullMoon();
		// Alex stands two blocks from the wolf and Steve twelve; the hound is expected to target
		// Alex.
		HostPlayer near = server.join("Alex", new Location(world, 10, 64, 0));
		HostLiving hound = spawn(EntityType.WOLF, 12, 64, 0);
		assertEquals(new ItemStack(Material.LEATHER_CHESTPLATE, 1), hound.equipment.getChestplate());
		assertEquals("\u00A74Hound", hound.customName);
		assertTrue(hound.angry);
		assertSame(near, hound.target);
		assertEquals("[FIRE_RESISTANCE:1:11000, INCREASE_DAMAGE:1:11000, SPEED:1:11000, DAMAGE_RESISTANCE:1:11000]",
				hound.effects.values().toString());

		// Interacting with the hound is cancelled, which keeps it from being tamed.
		PlayerInteractEntityEvent feed = new PlayerInteractEntityEvent(near, hound);
		server.getPluginManager().callEvent(feed);
		assertTrue(feed.isCancelled());

		// A hit from the hound sets 100 fire ticks on its prey.
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(hound, near, DamageCause.ENTITY_ATTACK));
		assertEquals(100, near.fireTicks);

		// Killed by a player, the hound is expected to lose its chestplate drop and give 10
		// experience instead of the 1 passed in.
		hound.lastDamageCause = new EntityDamageByEntityEvent(near, hound, DamageCause.ENTITY_ATTACK);
		EntityDeathEvent death = new EntityDeathEvent(hound, new ArrayList<>(List.of(hound.equipment.getChestplate())), 1);
		server.getPluginManager().callEvent(death);
		assertEquals(List.of(), death.getDrops());
		assertEquals(10, death.getDroppedExp());
	}

	@Test
	void outsideAFullMoonBedsAreAllowedAndMobsAndWolvesStayAsTheyAre() throws Exception {
		start("modules.hound.spawnChance", 100, "mobbuffs.zombie.weapon.chance", 1000);
		// 17 * 24000 + 13000 is night on day 17, and 17 % 8 is 1, so it is not a full-moon night.
		world.fullTime = 17 * 24000L + 13000L;
		server.tick(25);
		PlayerBedEnterEvent bed = new PlayerBedEnterEvent(player, world.getBlockAt(new Location(world, 3, 64, 0)));
		server.getPluginManager().callEvent(bed);
		assertFalse(bed.isCancelled());
		assertEquals(List.of(), player.messages);

		HostLiving zombie = spawn(EntityType.ZOMBIE, 5, 64, 5);
		assertTrue(zombie.effects.isEmpty());
		assertEquals(new ItemStack(Material.AIR, 1), zombie.equipment.items.get("mainhand"));
		HostLiving wolf = spawn(EntityType.WOLF, 5, 64, 5);
		assertNull(wolf.customName);
		assertEquals(new ItemStack(Material.AIR, 1), wolf.equipment.getChestplate());
	}
}
