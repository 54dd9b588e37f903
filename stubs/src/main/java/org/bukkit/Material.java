// Stand-in for the Bukkit API: the materials that VallaRel names and the console needs.
package org.bukkit;

public enum Material {
	AIR, STONE, COBBLESTONE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, REDSTONE_ORE, GLOWING_REDSTONE_ORE, COAL_ORE, LAPIS_ORE, EMERALD_ORE, REDSTONE, EMERALD
}
