package org.bukkit.inventory;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public interface EntityEquipment {

	ItemStack getChestplate();

	void setChestplate(ItemStack item);

	void setHelmet(ItemStack item);

	void setLeggings(ItemStack item);

	void setBoots(ItemStack item);

	void setItemInMainHand(ItemStack item);

	void setChestplateDropChance(float chance);

	void setHelmetDropChance(float chance);

	void setLeggingsDropChance(float chance);

	void setBootsDropChance(float chance);

	void setItemInMainHandDropChance(float chance);
}
