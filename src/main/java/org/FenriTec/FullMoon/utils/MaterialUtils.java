package org.FenriTec.FullMoon.utils;

import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * An item named in the config, matched by its Bukkit material name.
 */
public class MaterialUtils {

	private final Material material;

	private MaterialUtils(Material material) {
		this.material = material;
	}

	/** Empty when no material has that name. */
	public static Optional<MaterialUtils> matchXMaterial(String name) {
		return Optional.ofNullable(Material.getMaterial(name)).map(MaterialUtils::new);
	}

	public ItemStack parseItem() {
		return new ItemStack(material, 1);
	}
}
