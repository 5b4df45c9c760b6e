package host;

// Server side of the stand-in (stubs/): plays the Minecraft server that runs FullMoon here; not for a real server.

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

/** A mob's items and drop chances by slot: mainhand, helmet, chestplate, leggings, boots; each slot starts as AIR. */
public class HostEquipment implements EntityEquipment {

	public final Map<String, ItemStack> items = new HashMap<>();
	/**
	 * Holds only chances the plugin set; a Bukkit mob has a chance for every slot from the start.
	 */
	public final Map<String, Float> dropChances = new HashMap<>();

	HostEquipment() {
		for (String slot : new String[] { "mainhand", "helmet", "chestplate", "leggings", "boots" }) {
			items.put(slot, new ItemStack(Material.AIR, 1));
		}
	}

	@Override
	public ItemStack getChestplate() {
		return items.get("chestplate");
	}

	@Override
	public void setChestplate(ItemStack item) {
		items.put("chestplate", item);
	}

	@Override
	public void setHelmet(ItemStack item) {
		items.put("helmet", item);
	}

	@Override
	public void setLeggings(ItemStack item) {
		items.put("leggings", item);
	}

	@Override
	public void setBoots(ItemStack item) {
		items.put("boots", item);
	}

	@Override
	public void setItemInMainHand(ItemStack item) {
		items.put("mainhand", item);
	}

	@Override
	public void setChestplateDropChance(float chance) {
		dropChances.put("chestplate", chance);
	}

	@Override
	public void setHelmetDropChance(float chance) {
		dropChances.put("helmet", chance);
	}

	@Override
	public void setLeggingsDropChance(float chance) {
		dropChances.put("leggings", chance);
	}

	@Override
	public void setBootsDropChance(float chance) {
		dropChances.put("boots", chance);
	}

	@Override
	public void setItemInMainHandDropChance(float chance) {
		dropChances.put("mainhand", chance);
	}
}
