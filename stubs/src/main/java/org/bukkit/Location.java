// Stand-in for the Bukkit API: where a block is, as "X Y Z".
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private final Block block;
	private final String place;

	public Location(Block block, String place) {
		this.block = block;
		this.place = place;
	}

	public Block getBlock() {
		return block;
	}

	@Override
	public String toString() {
		return place;
	}
}
