package org.bukkit.inventory;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	/** Refuses a level outside 1 to the enchantment's maximum. */
	public void addEnchantment(Enchantment enchantment, int level) {
		// Only the level range is checked here; Bukkit's ItemStack also refuses an enchantment
		// that cannot apply to the item's type.
		if (level < 1 || level > enchantment.getMaxLevel()) {
			throw new IllegalArgumentException("Level " + level + " is not valid for " + enchantment);
		}
		enchantments.put(enchantment, level);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && type == ((ItemStack) other).type && amount == ((ItemStack) other).amount
				&& enchantments.equals(((ItemStack) other).enchantments);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, enchantments);
	}

	@Override
	public String toString() {
		return amount + " " + type + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
