// Stand-in for the Bukkit API: a player places a block, which holds the new material already.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockPlaceEvent extends BlockBreakEvent {
	public BlockPlaceEvent(Block block, Player player) {
		super(block, player);
	}
}
