/*
 * Strengthens hostile mobs as they spawn in a world whose full-moon metadata flag is true, and
 * strips potion effects from creepers when they explode. The constructor copies the numeric and
 * boolean buff settings from the plugin config into fields once. onCreatureSpawn reads those
 * fields, plus item-name lists fetched from the config on each spawn, and branches on the spawned
 * entity type. Depending on the type, it adds potion effects, random weapons and armor with drop
 * chances, an enchanted bow, a charge on a creeper, a mounted rider or an enderman target. Weapon
 * and armor chances use a 0–999 roll (per mille), while creeper charging, jockeys and enderman
 * targeting use a 0–99 roll (percent). onCreeperExplode acts on every creeper explosion, whatever
 * the moon phase.
 */
package org.FenriTec.FullMoon.mobbuff;

import java.util.List;
import java.util.Optional;
import java.util.Random;

import org.FenriTec.FullMoon.CheckPhase;
import org.FenriTec.FullMoon.FullMoon;
import org.FenriTec.FullMoon.event.LightningStrikeTask;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Drowned;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Husk;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Stray;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieVillager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import com.cryptomorin.xseries.XMaterial;

/**
 * Both handlers run only once an instance is registered as a Bukkit listener; the fields below are
 * filled once in the constructor and only read afterwards.
 */
public class MobBuff implements Listener {

    /**
     * Gives access to the config read in the constructor and to the per-world moon metadata
     * checked on each spawn.
     */
    private FullMoon plugin;
    /**
     * Zombie settings: strength, speed and resistance are potion amplifiers; the weapon and armor
     * chance values are out of 1000; the drop values are percentages, and a negative drop value
     * leaves the mob's own drop chance untouched.
     */
    private int zombieBuffStrength;
    private int zombieBuffSpeed;
    private int zombieBuffResistance;
    private int zombieBuffWeapon;
    private int zombieBuffWeaponDrop;
    private int zombieBuffArmor;
    private int zombieBuffArmorDrop;

    /**
     * Husk settings, used exactly like the zombie settings above: amplifiers, chances out of 1000,
     * and drop percentages where a negative value means no change.
     */
    private int huskBuffStrength;
    private int huskBuffSpeed;
    private int huskBuffResistance;
    private int huskBuffWeapon;
    private int huskBuffWeaponDrop;
    private int huskBuffArmor;
    private int huskBuffArmorDrop;

    /**
     * Drowned settings, read even on servers where the drowned branch can never be reached because
     * HAS_DROWNED is false.
     */
    private int drownedBuffStrength;
    private int drownedBuffSpeed;
    private int drownedBuffResistance;
    private int drownedBuffWeapon;
    private int drownedBuffWeaponDrop;
    private int drownedBuffArmor;
    private int drownedBuffArmorDrop;

    /**
     * Zombie villager settings, with the same meaning as the zombie settings: amplifiers, chances
     * out of 1000, and drop percentages.
     */
    private int zombievillagerBuffStrength;
    private int zombievillagerBuffSpeed;
    private int zombievillagerBuffResistance;
    private int zombievillagerBuffWeapon;
    private int zombievillagerBuffWeaponDrop;
    private int zombievillagerBuffArmor;
    private int zombievillagerBuffArmorDrop;

    /**
     * Percent chance (0–99 roll) that a creeper spawned under open sky gets charged, either
     * directly or through the delayed task.
     */
    private int creeperBuffLightning;
    /**
     * When true, the creeper is set powered at once; when false, LightningStrikeTask is scheduled
     * for it instead.
     */
    private boolean creeperWithoutLightning;
    private int creeperBuffResistance;
    private int creeperBuffRegen;
    private int creeperBuffSpeed;
    private int creeperBuffFireResist;

    /**
     * Skeleton bow enchantment levels for flame, punch and power, each passed to addEnchantment
     * only when above 0, plus a resistance amplifier and an armor chance and drop value like the
     * zombie ones.
     */
    private int skeletonBuffFire;
    private int skeletonBuffKnockback;
    private int skeletonBuffPower;
    private int skeletonBuffResistance;
    private int skeletonBuffArmor;
    private int skeletonBuffArmorDrop;

    /**
     * Stray settings, with the same meaning as the skeleton settings: bow enchantment levels,
     * resistance amplifier, and armor chance out of 1000.
     */
    private int strayBuffFire;
    private int strayBuffKnockback;
    private int strayBuffPower;
    private int strayBuffResistance;
    private int strayBuffArmor;
    private int strayBuffArmorDrop;

    /**
     * Spider resistance and fire-resistance amplifiers, and the percent chance of spawning a
     * skeleton rider.
     */
    private int spiderBuffResistance;
    private int spiderBuffSpiderJockey;
    private int spiderBuffFireResist;

    /**
     * Witch amplifiers, and the percent chance that the witch is put on a newly spawned spider.
     */
    private int witchBuffResistance;
    private int witchBuffRegeneration;
    private int witchBuffFireResist;
    private int witchBuffWitchJockey;

    /**
     * Half-size in blocks of the box searched for players around a new enderman; 0 or less turns
     * the feature off.
     */
    private int endermanBuffDetect;
    /**
     * Holds twice the configured value and is compared against a 0–99 roll.
     */
    private int endermanBuffChance;

    // KELP only exists on servers that also have drowned mobs
    private static final boolean HAS_DROWNED = Material.getMaterial("KELP") != null;

    /**
     * A key missing from the config reads as 0 through getInt and as false through getBoolean.
     * Because each buff checks for a value above 0, a missing key switches that buff off. A
     * missing drop key, however, reads as 0, which passes the >= 0 test, so the drop chance is set
     * to 0 rather than left alone.
     */
    public MobBuff(FullMoon fullmoon) {
        plugin = fullmoon;

        zombieBuffStrength = plugin.getConfig().getInt("mobbuffs.zombie.strength");
        zombieBuffSpeed = plugin.getConfig().getInt("mobbuffs.zombie.speed");
        zombieBuffResistance = plugin.getConfig().getInt("mobbuffs.zombie.resistance");
        zombieBuffWeapon = plugin.getConfig().getInt("mobbuffs.zombie.weapon.chance");
        zombieBuffWeaponDrop = plugin.getConfig().getInt("mobbuffs.zombie.weapon.drop");
        zombieBuffArmor = plugin.getConfig().getInt("mobbuffs.zombie.armor.chance");
        zombieBuffArmorDrop = plugin.getConfig().getInt("mobbuffs.zombie.armor.drop");

        huskBuffStrength = plugin.getConfig().getInt("mobbuffs.husk.strength");
        huskBuffSpeed = plugin.getConfig().getInt("mobbuffs.husk.speed");
        huskBuffResistance = plugin.getConfig().getInt("mobbuffs.husk.resistance");
        huskBuffWeapon = plugin.getConfig().getInt("mobbuffs.husk.weapon.chance");
        huskBuffWeaponDrop = plugin.getConfig().getInt("mobbuffs.husk.weapon.drop");
        huskBuffArmor = plugin.getConfig().getInt("mobbuffs.husk.armor.chance");
        huskBuffArmorDrop = plugin.getConfig().getInt("mobbuffs.husk.armor.drop");

        drownedBuffStrength = plugin.getConfig().getInt("mobbuffs.drowned.strength");
        drownedBuffSpeed = plugin.getConfig().getInt("mobbuffs.drowned.speed");
        drownedBuffResistance = plugin.getConfig().getInt("mobbuffs.drowned.resistance");
        drownedBuffWeapon = plugin.getConfig().getInt("mobbuffs.drowned.weapon.chance");
        drownedBuffWeaponDrop = plugin.getConfig().getInt("mobbuffs.drowned.weapon.drop");
        drownedBuffArmor = plugin.getConfig().getInt("mobbuffs.drowned.armor.chance");
        drownedBuffArmorDrop = plugin.getConfig().getInt("mobbuffs.drowned.armor.drop");

        zombievillagerBuffStrength = plugin.getConfig().getInt("mobbuffs.zombievillager.strength");
        zombievillagerBuffSpeed = plugin.getConfig().getInt("mobbuffs.zombievillager.speed");
        zombievillagerBuffResistance = plugin.getConfig().getInt("mobbuffs.zombievillager.resistance");
        zombievillagerBuffWeapon = plugin.getConfig().getInt("mobbuffs.zombievillager.weapon.chance");
        zombievillagerBuffWeaponDrop = plugin.getConfig().getInt("mobbuffs.zombievillager.weapon.drop");
        zombievillagerBuffArmor = plugin.getConfig().getInt("mobbuffs.zombievillager.armor.chance");
        zombievillagerBuffArmorDrop = plugin.getConfig().getInt("mobbuffs.zombievillager.armor.drop");

        creeperBuffLightning = plugin.getConfig().getInt("mobbuffs.creeper.chanceoflightning");
        creeperBuffResistance = plugin.getConfig().getInt("mobbuffs.creeper.resistance");
        creeperBuffRegen = plugin.getConfig().getInt("mobbuffs.creeper.regeneration");
        creeperBuffSpeed = plugin.getConfig().getInt("mobbuffs.creeper.speed");
        creeperBuffFireResist = plugin.getConfig().getInt("mobbuffs.creeper.fire-resistance");
        creeperWithoutLightning = plugin.getConfig().getBoolean("mobbuffs.creeper.chargewithoutlightning");

        skeletonBuffFire = plugin.getConfig().getInt("mobbuffs.skeleton.fire");
        skeletonBuffKnockback = plugin.getConfig().getInt("mobbuffs.skeleton.knockback");
        skeletonBuffPower = plugin.getConfig().getInt("mobbuffs.skeleton.power");
        skeletonBuffResistance = plugin.getConfig().getInt("mobbuffs.skeleton.resistance");
        skeletonBuffArmor = plugin.getConfig().getInt("mobbuffs.skeleton.armor.chance");
        skeletonBuffArmorDrop = plugin.getConfig().getInt("mobbuffs.skeleton.armor.drop");

        strayBuffFire = plugin.getConfig().getInt("mobbuffs.stray.fire");
        strayBuffKnockback = plugin.getConfig().getInt("mobbuffs.stray.knockback");
        strayBuffPower = plugin.getConfig().getInt("mobbuffs.stray.power");
        strayBuffResistance = plugin.getConfig().getInt("mobbuffs.stray.resistance");
        strayBuffArmor = plugin.getConfig().getInt("mobbuffs.stray.armor.chance");
        strayBuffArmorDrop = plugin.getConfig().getInt("mobbuffs.stray.armor.drop");

        spiderBuffResistance = plugin.getConfig().getInt("mobbuffs.spider.resistance");
        spiderBuffSpiderJockey = plugin.getConfig().getInt("mobbuffs.spider.spider-jockey");
        spiderBuffFireResist = plugin.getConfig().getInt("mobbuffs.spider.fire-resistance");

        witchBuffFireResist = plugin.getConfig().getInt("mobbuffs.witch.fire-resistance");
        witchBuffRegeneration = plugin.getConfig().getInt("mobbuffs.witch.regeneration");
        witchBuffResistance = plugin.getConfig().getInt("mobbuffs.witch.resistance");
        witchBuffWitchJockey = plugin.getConfig().getInt("mobbuffs.witch.witch-jockey");

        endermanBuffDetect = plugin.getConfig().getInt("mobbuffs.enderman.agrodistance");
        // The doubling means a configured 20 becomes 40, so the nextInt(100) roll succeeds 40% of
        // the time; any configured value of 50 or more makes the roll always succeed.
        endermanBuffChance = plugin.getConfig().getInt("mobbuffs.enderman.chanceagrospawn") * 2;

    }

    /**
     * Runs at HIGHEST, so it sees the spawn after lower-priority listeners have acted. Exactly one
     * mob type is handled per event. An item name that XMaterial cannot match returns from the
     * whole handler, so any slots after it stay as they were for that spawn.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        // Spawns in worlds with no value under CheckPhase.MOON_HASH_KEY fall straight through
        // untouched; the second lookup then reads the same key as a Boolean, and only true enables
        // the buffs.
        if (plugin.getMetadata(event.getEntity().getWorld(), CheckPhase.MOON_HASH_KEY) != null) {
            // Only one of the else-if branches below runs for a given spawn, chosen by the entity
            // type.
            if ((Boolean) plugin.getMetadata(event.getEntity().getWorld(), CheckPhase.MOON_HASH_KEY)) {

                // ZOMBIE
                if (event.getEntityType() == EntityType.ZOMBIE) {

                    // Unlike the numbers cached in the constructor, these lists are fetched from
                    // the config anew on every zombie spawn.
                    final List<String> weapons = plugin.getConfig()
                            .getStringList("mobbuffs.zombie.weapon.type");
                    final List<String> helmets = plugin.getConfig()
                            .getStringList("mobbuffs.zombie.armor.type.helmet");
                    final List<String> chestplates = plugin.getConfig()
                            .getStringList("mobbuffs.zombie.armor.type.chestplate");
                    final List<String> leggings = plugin.getConfig()
                            .getStringList("mobbuffs.zombie.armor.type.leggings");
                    final List<String> boots = plugin.getConfig()
                            .getStringList("mobbuffs.zombie.armor.type.boots");

                    // One name is picked uniformly from each list before any chance is rolled.
                    // Every list must therefore hold at least one entry, because nextInt(0) throws
                    // IllegalArgumentException, and this happens even when the weapon and armor
                    // chances are 0.
                    String weapon = weapons.get(new Random().nextInt(weapons.size()));
                    String helmet = helmets.get(new Random().nextInt(helmets.size()));
                    String chestplate = chestplates.get(new Random().nextInt(chestplates.size()));
                    String legging = leggings.get(new Random().nextInt(leggings.size()));
                    String boot = boots.get(new Random().nextInt(boots.size()));

                    // The cast matches the ZOMBIE type check that selected this branch.
                    Zombie zombie = (Zombie) event.getEntity();

                    if (zombieBuffStrength > 0) {
                        zombie.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 11000, zombieBuffStrength));
                    }
                    if (zombieBuffSpeed > 0) {
                        zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 11000, zombieBuffSpeed));
                    }
                    if (zombieBuffResistance > 0) {
                        zombie.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 11000, zombieBuffResistance));
                    }

                    // nextInt(1000) returns 0–999, so a setting of 150 succeeds for rolls 0–149,
                    // which is 15% of spawns; any setting of 1000 or more always succeeds.
                    if (zombieBuffWeapon > 0 && new Random().nextInt(1000) < zombieBuffWeapon) {
                        // An empty Optional returns from the whole handler, so an unknown weapon
                        // name also skips the armor rolls below for this spawn.
                        Optional<XMaterial> opt = XMaterial.matchXMaterial(weapon);
                        if (!opt.isPresent()) {
                            return;
                        }
                        zombie.getEquipment().setItemInMainHand(opt.get().parseItem());
                        // The percentage becomes a fraction, so 25 becomes 0.25f and 100 becomes
                        // 1.0f; a negative value skips the call and keeps the mob's existing drop
                        // chance.
                        if (zombieBuffWeaponDrop >= 0) {
                            zombie.getEquipment().setItemInMainHandDropChance(zombieBuffWeaponDrop / 100f);
                        }
                    }
                    // The drop fraction is worked out once and shared by all four slots, while
                    // each slot below makes its own roll. With a setting of 200, each piece
                    // appears 20% of the time, and a full set appears with a chance of 0.2^4 =
                    // 0.0016.
                    if (zombieBuffArmor > 0) {
                        float armorDrop = 0;
                        boolean isArmorDropValid = zombieBuffArmorDrop >= 0;
                        if (isArmorDropValid) {
                            armorDrop = zombieBuffArmorDrop / 100f;
                        }
                        // The helmet roll comes first, so if its name fails to match, the return
                        // below also prevents the chestplate, leggings and boots from being tried.
                        if (new Random().nextInt(1000) < zombieBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(helmet);
                            if (!opt.isPresent()) {
                                return;
                            }
                            zombie.getEquipment().setHelmet(opt.get().parseItem());
                            if (isArmorDropValid) {
                                zombie.getEquipment().setHelmetDropChance(armorDrop);
                            }
                        }
                        // This is a fresh roll, independent of the helmet roll; a chestplate can
                        // appear without a helmet.
                        if (new Random().nextInt(1000) < zombieBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(chestplate);
                            if (!opt.isPresent()) {
                                return;
                            }
                            zombie.getEquipment().setChestplate(opt.get().parseItem());
                            if (isArmorDropValid) {
                                zombie.getEquipment().setChestplateDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < zombieBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(legging);
                            if (!opt.isPresent()) {
                                return;
                            }
                            zombie.getEquipment().setLeggings(opt.get().parseItem());
                            if (isArmorDropValid) {
                                zombie.getEquipment().setLeggingsDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < zombieBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(boot);
                            if (!opt.isPresent()) {
                                return;
                            }
                            zombie.getEquipment().setBoots(opt.get().parseItem());
                            if (isArmorDropValid) {
                                zombie.getEquipment().setBootsDropChance(armorDrop);
                            }
                        }
                    }
                }

                // HUSK
                else if (event.getEntityType() == EntityType.HUSK) {

                    // Follows the same steps as the zombie branch, but reads the husk keys and the
                    // husk fields.
                    final List<String> weapons = plugin.getConfig()
                            .getStringList("mobbuffs.husk.weapon.type");
                    final List<String> helmets = plugin.getConfig()
                            .getStringList("mobbuffs.husk.armor.type.helmet");
                    final List<String> chestplates = plugin.getConfig()
                            .getStringList("mobbuffs.husk.armor.type.chestplate");
                    final List<String> leggings = plugin.getConfig()
                            .getStringList("mobbuffs.husk.armor.type.leggings");
                    final List<String> boots = plugin.getConfig()
                            .getStringList("mobbuffs.husk.armor.type.boots");

                    // As with zombies, every husk list must be non-empty, since an entry is picked
                    // before any chance is checked.
                    String weapon = weapons.get(new Random().nextInt(weapons.size()));
                    String helmet = helmets.get(new Random().nextInt(helmets.size()));
                    String chestplate = chestplates.get(new Random().nextInt(chestplates.size()));
                    String legging = leggings.get(new Random().nextInt(leggings.size()));
                    String boot = boots.get(new Random().nextInt(boots.size()));

                    Husk husk = (Husk) event.getEntity();

                    // The three effects are applied independently; for example, strength 0 with
                    // speed 2 gives only Speed III.
                    if (huskBuffStrength > 0) {
                        PotionEffect potionEffect = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 11000, huskBuffStrength);
                        husk.addPotionEffect(potionEffect);
                    }
                    if (huskBuffSpeed > 0) {
                        PotionEffect potionEffect = new PotionEffect(PotionEffectType.SPEED, 11000, huskBuffSpeed);
                        husk.addPotionEffect(potionEffect);
                    }
                    if (huskBuffResistance > 0) {
                        PotionEffect potionEffect = new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 11000, huskBuffResistance);
                        husk.addPotionEffect(potionEffect);
                    }

                    // The husk weapon chance is out of 1000, just like the zombie chance.
                    if (huskBuffWeapon > 0 && new Random().nextInt(1000) < huskBuffWeapon) {
                        Optional<XMaterial> opt = XMaterial.matchXMaterial(weapon);
                        if (!opt.isPresent()) {
                            return;
                        }
                        husk.getEquipment().setItemInMainHand(opt.get().parseItem());
                        if (huskBuffWeaponDrop >= 0) {
                            husk.getEquipment().setItemInMainHandDropChance(huskBuffWeaponDrop / 100f);
                        }
                    }
                    // Here too, a failed name match in any armor slot returns and leaves the later
                    // slots empty.
                    if (huskBuffArmor > 0) {
                        float armorDrop = 0;
                        boolean isArmorDropValid = huskBuffArmorDrop >= 0;
                        if (isArmorDropValid) {
                            armorDrop = huskBuffArmorDrop / 100f;
                        }
                        if (new Random().nextInt(1000) < huskBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(helmet);
                            if (!opt.isPresent()) {
                                return;
                            }
                            husk.getEquipment().setHelmet(opt.get().parseItem());
                            if (isArmorDropValid) {
                                husk.getEquipment().setHelmetDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < huskBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(chestplate);
                            if (!opt.isPresent()) {
                                return;
                            }
                            husk.getEquipment().setChestplate(opt.get().parseItem());
                            if (isArmorDropValid) {
                                husk.getEquipment().setChestplateDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < huskBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(legging);
                            if (!opt.isPresent()) {
                                return;
                            }
                            husk.getEquipment().setLeggings(opt.get().parseItem());
                            if (isArmorDropValid) {
                                husk.getEquipment().setLeggingsDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < huskBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(boot);
                            if (!opt.isPresent()) {
                                return;
                            }
                            husk.getEquipment().setBoots(opt.get().parseItem());
                            if (isArmorDropValid) {
                                husk.getEquipment().setBootsDropChance(armorDrop);
                            }
                        }
                    }
                }

                // DROWNED, only on servers that have them
                else if (HAS_DROWNED && event.getEntityType() == EntityType.DROWNED) {

                    // The && checks HAS_DROWNED first, so EntityType.DROWNED is only touched on
                    // servers where the KELP material was found when the class loaded.
                    final List<String> weapons = plugin.getConfig()
                            .getStringList("mobbuffs.drowned.weapon.type");
                    final List<String> helmets = plugin.getConfig()
                            .getStringList("mobbuffs.drowned.armor.type.helmet");
                    final List<String> chestplates = plugin.getConfig()
                            .getStringList("mobbuffs.drowned.armor.type.chestplate");
                    final List<String> leggings = plugin.getConfig()
                            .getStringList("mobbuffs.drowned.armor.type.leggings");
                    final List<String> boots = plugin.getConfig()
                            .getStringList("mobbuffs.drowned.armor.type.boots");

                    // Each drowned list needs at least one entry, for the same nextInt reason as
                    // in the zombie branch.
                    String weapon = weapons.get(new Random().nextInt(weapons.size()));
                    String helmet = helmets.get(new Random().nextInt(helmets.size()));
                    String chestplate = chestplates.get(new Random().nextInt(chestplates.size()));
                    String legging = leggings.get(new Random().nextInt(leggings.size()));
                    String boot = boots.get(new Random().nextInt(boots.size()));

                    // The cast matches the DROWNED type check that selected this branch.
                    Drowned drowned = (Drowned) event.getEntity();

                    if (drownedBuffStrength > 0) {
                        drowned.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 11000, drownedBuffStrength));
                    }
                    if (drownedBuffSpeed > 0) {
                        drowned.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 11000, drownedBuffSpeed));
                    }
                    if (drownedBuffResistance > 0) {
                        drowned.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 11000, drownedBuffResistance));
                    }

                    // On a successful roll, the config weapon replaces whatever the drowned
                    // spawned holding.
                    if (drownedBuffWeapon > 0 && new Random().nextInt(1000) < drownedBuffWeapon) {
                        Optional<XMaterial> opt = XMaterial.matchXMaterial(weapon);
                        if (!opt.isPresent()) {
                            return;
                        }
                        drowned.getEquipment().setItemInMainHand(opt.get().parseItem());
                        if (drownedBuffWeaponDrop >= 0) {
                            drowned.getEquipment().setItemInMainHandDropChance(drownedBuffWeaponDrop / 100f);
                        }
                    }

                    // The armor roll and drop rules are the same as in the zombie branch, using
                    // the drowned fields.
                    if (drownedBuffArmor > 0) {
                        float armorDrop = 0;
                        boolean isArmorDropValid = drownedBuffArmorDrop >= 0;
                        if (isArmorDropValid) {
                            armorDrop = drownedBuffArmorDrop / 100f;
                        }
                        if (new Random().nextInt(1000) < drownedBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(helmet);
                            if (!opt.isPresent()) {
                                return;
                            }
                            drowned.getEquipment().setHelmet(opt.get().parseItem());
                            if (isArmorDropValid) {
                                drowned.getEquipment().setHelmetDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < drownedBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(chestplate);
                            if (!opt.isPresent()) {
                                return;
                            }
                            drowned.getEquipment().setChestplate(opt.get().parseItem());
                            if (isArmorDropValid) {
                                drowned.getEquipment().setChestplateDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < drownedBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(legging);
                            if (!opt.isPresent()) {
                                return;
                            }
                            drowned.getEquipment().setLeggings(opt.get().parseItem());
                            if (isArmorDropValid) {
                                drowned.getEquipment().setLeggingsDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < drownedBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(boot);
                            if (!opt.isPresent()) {
                                return;
                            }
                            drowned.getEquipment().setBoots(opt.get().parseItem());
                            if (isArmorDropValid) {
                                drowned.getEquipment().setBootsDropChance(armorDrop);
                            }
                        }
                    }
                }

                // ZOMBIE VILLAGER
                else if (event.getEntityType() == EntityType.ZOMBIE_VILLAGER) {

                    // Same steps as the zombie branch, reading the zombievillager keys.
                    final List<String> weapons = plugin.getConfig()
                            .getStringList("mobbuffs.zombievillager.weapon.type");
                    final List<String> helmets = plugin.getConfig()
                            .getStringList("mobbuffs.zombievillager.armor.type.helmet");
                    final List<String> chestplates = plugin.getConfig()
                            .getStringList("mobbuffs.zombievillager.armor.type.chestplate");
                    final List<String> leggings = plugin.getConfig()
                            .getStringList("mobbuffs.zombievillager.armor.type.leggings");
                    final List<String> boots = plugin.getConfig()
                            .getStringList("mobbuffs.zombievillager.armor.type.boots");

                    // Each list must be non-empty, because a name is picked from every list before
                    // the chances are checked.
                    String weapon = weapons.get(new Random().nextInt(weapons.size()));
                    String helmet = helmets.get(new Random().nextInt(helmets.size()));
                    String chestplate = chestplates.get(new Random().nextInt(chestplates.size()));
                    String legging = leggings.get(new Random().nextInt(leggings.size()));
                    String boot = boots.get(new Random().nextInt(boots.size()));

                    // The cast matches the ZOMBIE_VILLAGER type check that selected this branch.
                    ZombieVillager zombievillager = (ZombieVillager) event.getEntity();

                    if (zombievillagerBuffStrength > 0) {
                        zombievillager.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 11000, zombievillagerBuffStrength));
                    }
                    if (zombievillagerBuffSpeed > 0) {
                        zombievillager.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 11000, zombievillagerBuffSpeed));
                    }
                    if (zombievillagerBuffResistance > 0) {
                        zombievillager.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 11000, zombievillagerBuffResistance));
                    }

                    // The weapon chance is out of 1000; the weapon drop chance is only set when a
                    // weapon is actually given.
                    if (zombievillagerBuffWeapon > 0 && new Random().nextInt(1000) < zombievillagerBuffWeapon) {
                        Optional<XMaterial> opt = XMaterial.matchXMaterial(weapon);
                        if (!opt.isPresent()) {
                            return;
                        }
                        zombievillager.getEquipment().setItemInMainHand(opt.get().parseItem());
                        if (zombievillagerBuffWeaponDrop >= 0) {
                            zombievillager.getEquipment().setItemInMainHandDropChance(zombievillagerBuffWeaponDrop / 100f);
                        }
                    }
                    // Each of the four armor slots makes its own roll against the same per-mille
                    // setting.
                    if (zombievillagerBuffArmor > 0) {
                        float armorDrop = 0;
                        boolean isArmorDropValid = zombievillagerBuffArmorDrop >= 0;
                        if (isArmorDropValid) {
                            armorDrop = zombievillagerBuffArmorDrop / 100f;
                        }
                        if (new Random().nextInt(1000) < zombievillagerBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(helmet);
                            if (!opt.isPresent()) {
                                return;
                            }
                            zombievillager.getEquipment().setHelmet(opt.get().parseItem());
                            if (isArmorDropValid) {
                                zombievillager.getEquipment().setHelmetDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < zombievillagerBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(chestplate);
                            if (!opt.isPresent()) {
                                return;
                            }
                            zombievillager.getEquipment().setChestplate(opt.get().parseItem());
                            if (isArmorDropValid) {
                                zombievillager.getEquipment().setChestplateDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < zombievillagerBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(legging);
                            if (!opt.isPresent()) {
                                return;
                            }
                            zombievillager.getEquipment().setLeggings(opt.get().parseItem());
                            if (isArmorDropValid) {
                                zombievillager.getEquipment().setLeggingsDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < zombievillagerBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(boot);
                            if (!opt.isPresent()) {
                                return;
                            }
                            zombievillager.getEquipment().setBoots(opt.get().parseItem());
                            if (isArmorDropValid) {
                                zombievillager.getEquipment().setBootsDropChance(armorDrop);
                            }
                        }
                    }
                }

                // SKELETON
                else if (event.getEntityType() == EntityType.SKELETON) {

                    // Skeletons have no weapon list; they get a bow built below, so only the four
                    // armor lists are read, and each must be non-empty.
                    final List<String> helmets = plugin.getConfig()
                            .getStringList("mobbuffs.skeleton.armor.type.helmet");
                    final List<String> chestplates = plugin.getConfig()
                            .getStringList("mobbuffs.skeleton.armor.type.chestplate");
                    final List<String> leggings = plugin.getConfig()
                            .getStringList("mobbuffs.skeleton.armor.type.leggings");
                    final List<String> boots = plugin.getConfig()
                            .getStringList("mobbuffs.skeleton.armor.type.boots");

                    String helmet = helmets.get(new Random().nextInt(helmets.size()));
                    String chestplate = chestplates.get(new Random().nextInt(chestplates.size()));
                    String legging = leggings.get(new Random().nextInt(leggings.size()));
                    String boot = boots.get(new Random().nextInt(boots.size()));

                    Skeleton skeleton = (Skeleton) event.getEntity();
                    // A fresh bow is made for each spawn, so the enchantments added to it affect
                    // only this skeleton.
                    ItemStack bow = new ItemStack(Material.BOW, 1);

                    if (skeletonBuffFire > 0) {
                        // addEnchantment checks the level against the enchantment's allowed range,
                        // so config levels must fit that range.
                        bow.addEnchantment(Enchantment.ARROW_FIRE, skeletonBuffFire);
                    }
                    if (skeletonBuffKnockback > 0) {
                        bow.addEnchantment(Enchantment.ARROW_KNOCKBACK, skeletonBuffKnockback);
                    }
                    if (skeletonBuffPower > 0) {
                        bow.addEnchantment(Enchantment.ARROW_DAMAGE, skeletonBuffPower);
                    }
                    // The bow replaces the main-hand item on every skeleton spawn that reaches
                    // this branch, even when no enchantment was added.
                    skeleton.getEquipment().setItemInMainHand(bow);

                    // Resistance is the only potion effect skeletons receive here.
                    if (skeletonBuffResistance > 0) {
                        skeleton.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 11000, skeletonBuffResistance));
                    }

                    // The armor chance is out of 1000 per slot, and an unmatched name returns and
                    // leaves the later slots as they were.
                    if (skeletonBuffArmor > 0) {
                        float armorDrop = 0;
                        boolean isArmorDropValid = skeletonBuffArmorDrop >= 0;
                        if (isArmorDropValid) {
                            armorDrop = skeletonBuffArmorDrop / 100f;
                        }
                        if (new Random().nextInt(1000) < skeletonBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(helmet);
                            if (!opt.isPresent()) {
                                return;
                            }
                            skeleton.getEquipment().setHelmet(opt.get().parseItem());
                            if (isArmorDropValid) {
                                skeleton.getEquipment().setHelmetDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < skeletonBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(chestplate);
                            if (!opt.isPresent()) {
                                return;
                            }
                            skeleton.getEquipment().setChestplate(opt.get().parseItem());
                            if (isArmorDropValid) {
                                skeleton.getEquipment().setChestplateDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < skeletonBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(legging);
                            if (!opt.isPresent()) {
                                return;
                            }
                            skeleton.getEquipment().setLeggings(opt.get().parseItem());
                            if (isArmorDropValid) {
                                skeleton.getEquipment().setLeggingsDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < skeletonBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(boot);
                            if (!opt.isPresent()) {
                                return;
                            }
                            skeleton.getEquipment().setBoots(opt.get().parseItem());
                            if (isArmorDropValid) {
                                skeleton.getEquipment().setBootsDropChance(armorDrop);
                            }
                        }
                    }
                }

                // STRAY
                else if (event.getEntityType() == EntityType.STRAY) {

                    // Mirrors the skeleton branch using the stray keys; only the four armor lists
                    // are read, and each must hold an entry.
                    final List<String> helmets = plugin.getConfig()
                            .getStringList("mobbuffs.stray.armor.type.helmet");
                    final List<String> chestplates = plugin.getConfig()
                            .getStringList("mobbuffs.stray.armor.type.chestplate");
                    final List<String> leggings = plugin.getConfig()
                            .getStringList("mobbuffs.stray.armor.type.leggings");
                    final List<String> boots = plugin.getConfig()
                            .getStringList("mobbuffs.stray.armor.type.boots");

                    String helmet = helmets.get(new Random().nextInt(helmets.size()));
                    String chestplate = chestplates.get(new Random().nextInt(chestplates.size()));
                    String legging = leggings.get(new Random().nextInt(leggings.size()));
                    String boot = boots.get(new Random().nextInt(boots.size()));

                    // The bow is made fresh for this stray, separate from any skeleton's.
                    ItemStack bow = new ItemStack(Material.BOW, 1);
                    Stray stray = (Stray) event.getEntity();

                    // The enchantment levels go through addEnchantment, so they must be within
                    // each enchantment's allowed range.
                    if (strayBuffFire > 0) {
                        bow.addEnchantment(Enchantment.ARROW_FIRE, strayBuffFire);
                    }
                    if (strayBuffKnockback > 0) {
                        bow.addEnchantment(Enchantment.ARROW_KNOCKBACK, strayBuffKnockback);
                    }
                    if (strayBuffPower > 0) {
                        bow.addEnchantment(Enchantment.ARROW_DAMAGE, strayBuffPower);
                    }
                    // The main-hand item is always the new bow, whether or not any enchantment was
                    // added.
                    stray.getEquipment().setItemInMainHand(bow);

                    if (strayBuffResistance > 0) {
                        stray.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 11000, strayBuffResistance));
                    }

                    // Same per-slot rolls and shared drop fraction as the skeleton armor.
                    if (strayBuffArmor > 0) {
                        float armorDrop = 0;
                        boolean isArmorDropValid = strayBuffArmorDrop >= 0;
                        if (isArmorDropValid) {
                            armorDrop = strayBuffArmorDrop / 100f;
                        }
                        if (new Random().nextInt(1000) < strayBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(helmet);
                            if (!opt.isPresent()) {
                                return;
                            }
                            stray.getEquipment().setHelmet(opt.get().parseItem());
                            if (isArmorDropValid) {
                                stray.getEquipment().setHelmetDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < strayBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(chestplate);
                            if (!opt.isPresent()) {
                                return;
                            }
                            stray.getEquipment().setChestplate(opt.get().parseItem());
                            if (isArmorDropValid) {
                                stray.getEquipment().setChestplateDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < strayBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(legging);
                            if (!opt.isPresent()) {
                                return;
                            }
                            stray.getEquipment().setLeggings(opt.get().parseItem());
                            if (isArmorDropValid) {
                                stray.getEquipment().setLeggingsDropChance(armorDrop);
                            }
                        }
                        if (new Random().nextInt(1000) < strayBuffArmor) {
                            Optional<XMaterial> opt = XMaterial.matchXMaterial(boot);
                            if (!opt.isPresent()) {
                                return;
                            }
                            stray.getEquipment().setBoots(opt.get().parseItem());
                            if (isArmorDropValid) {
                                stray.getEquipment().setBootsDropChance(armorDrop);
                            }
                        }
                    }
                }

                // CREEPER
                else if (event.getEntityType() == EntityType.CREEPER) {

                    // Creepers get no gear; they can only be charged and given potion effects.
                    final Creeper creeper = (Creeper) event.getEntity();

                    // Sky light above 0 at the creeper's block means it spawned where sky light
                    // reaches. The chance is out of 100, so a setting of 30 succeeds for rolls
                    // 0–29. Creepers in fully enclosed spots are never charged, but the potion
                    // effects below still apply.
                    if (creeper.getWorld().getBlockAt(creeper.getLocation()).getLightFromSky() > 0 && creeperBuffLightning > 0
                            && new Random().nextInt(100) < creeperBuffLightning) {
                        if (creeperWithoutLightning) {
                            creeper.setPowered(true);
                        } else {
                            // The creeper is handed to LightningStrikeTask, which runs once 50
                            // ticks later, about 2.5 seconds at 20 ticks per second.
                            new LightningStrikeTask(creeper).runTaskLater(plugin, 50);
                        }
                    }
                    // These effects last 11000 ticks, and onCreeperExplode strips them again when
                    // the creeper explodes.
                    if (creeperBuffResistance > 0) {
                        creeper.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 11000, creeperBuffResistance));
                    }
                    if (creeperBuffRegen > 0) {
                        creeper.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 11000, creeperBuffRegen));
                    }
                    if (creeperBuffSpeed > 0) {
                        creeper.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 11000, creeperBuffSpeed));
                    }
                    if (creeperBuffFireResist > 0) {
                        creeper.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 11000, creeperBuffFireResist));
                    }
                }

                // WITCH
                else if (event.getEntityType() == EntityType.WITCH) {

                    // Witches get only potion effects here, plus the optional spider mount below.
                    final Witch witch = (Witch) event.getEntity();
                    if (witchBuffResistance > 0) {
                        witch.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 11000, witchBuffResistance));
                    }
                    if (witchBuffFireResist > 0) {
                        witch.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 11000, witchBuffFireResist));
                    }
                    if (witchBuffRegeneration > 0) {
                        witch.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 11000, witchBuffRegeneration));
                    }
                    // This is a percent roll; a setting of 25 puts about a quarter of witches on a
                    // spider.
                    if (witchBuffWitchJockey > 0 && new Random().nextInt(100) < witchBuffWitchJockey) {
                        final World world = event.getEntity().getWorld();
                        // spawnEntity raises its own CreatureSpawnEvent, so this handler can run
                        // again for the new spider. That spider may then get the spider buffs,
                        // including its own skeleton rider roll.
                        Spider spider = (Spider) world.spawnEntity(witch.getLocation(), EntityType.SPIDER);
                        // The witch becomes the spider's passenger, keeping the spider's location
                        // from spawnEntity.
                        spider.addPassenger(witch);
                    }

                }

                // SPIDER
                else if (event.getEntityType() == EntityType.SPIDER) {

                    // The spider's resistance and fire resistance are applied separately, one
                    // before and one after the rider roll.
                    final Spider spider = (Spider) event.getEntity();
                    if (spiderBuffResistance > 0) {
                        spider.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 11000, spiderBuffResistance));
                    }
                    // This is a percent roll, checked only when the setting is above 0.
                    if (spiderBuffSpiderJockey > 0 && new Random().nextInt(100) < spiderBuffSpiderJockey) {
                        final World world = event.getEntity().getWorld();
                        // The skeleton spawned here also raises a spawn event, so it can receive
                        // the skeleton branch's bow and armor.
                        Skeleton skeleton = (Skeleton) world.spawnEntity(spider.getLocation(), EntityType.SKELETON);
                        spider.addPassenger(skeleton);
                    }
                    if (spiderBuffFireResist > 0) {
                        spider.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 11000, spiderBuffFireResist));
                    }
                }

                // ENDERMAN
                else if (event.getEntityType() == EntityType.ENDERMAN) {

                    // Both conditions must hold: a search size above 0 and a roll below the
                    // doubled chance. For example, a configured chance of 10 gives a 20% chance.
                    if (endermanBuffDetect > 0 && new Random().nextInt(100) < endermanBuffChance) {
                        final Enderman enderman = (Enderman) event.getEntity();
                        // getNearbyEntities takes half-sizes, so a setting of 16 searches a
                        // 32×32×32 box centred on the enderman.
                        for (Entity closeEntity : enderman.getNearbyEntities(endermanBuffDetect, endermanBuffDetect,
                                                                             endermanBuffDetect)) {
                            if (closeEntity.getType() == EntityType.PLAYER) {
                                final Player player = (Player) closeEntity;
                                // Only creative mode is excluded; players in every other game mode
                                // can be picked.
                                if (player.getGameMode() != GameMode.CREATIVE) {
                                    // The player must stand where sky light is above 0 and at
                                    // block Y 62 or higher; a player underground or below Y 62 is
                                    // passed over.
                                    if (player.getWorld().getBlockAt(player.getLocation()).getLightFromSky() > 0
                                            && player.getLocation().getBlockY() >= 62) {
                                        // The first player in the entity list that meets the
                                        // conditions becomes the target, and the return ends the
                                        // search, so no later player can replace it.
                                        enderman.setTarget(player);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Vanilla creepers that carry potion effects leave a lingering effect cloud when they explode.
     * Removing the effects here keeps the long spawn buffs out of that cloud. There is no moon
     * check, so this applies to every creeper, buffed or not.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCreeperExplode(EntityExplodeEvent event) {
        // Explosions can come from non-living entities such as primed TNT; those fail this test
        // and are left alone.
        if (event.getEntity() instanceof LivingEntity) {
            LivingEntity entity = (LivingEntity) event.getEntity();
            if (entity instanceof Creeper) {
                Creeper creeper = (Creeper) entity;
                // The effect types are collected from the active effects and removed one by one,
                // leaving the creeper with no effects as the explosion goes ahead.
                creeper.getActivePotionEffects()
                        .stream()
                        .map(PotionEffect::getType)
                        .forEach(creeper::removePotionEffect);
            }
        }
    }
}
