// Stand-in for the Bukkit API: the sound that VallaRel plays.
package org.bukkit;

public enum Sound {
	ENTITY_ITEM_PICKUP
}
