// Stand-in for the Bukkit API: the player's items, counted by material.
package org.bukkit.inventory;

import java.util.EnumMap;
import org.bukkit.Material;

public class PlayerInventory extends EnumMap<Material, Integer> {
	public PlayerInventory() {
		super(Material.class);
	}

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			merge(item.getType(), 1, Integer::sum);
		}
	}
}
