// Stand-in for the Bukkit API: a world of blocks, AIR where none was set; sounds are printed.
package org.bukkit;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.block.Block;

public class World {
	private final Map<String, Block> blocks = new HashMap<>();
	private final PrintStream out;

	public World(PrintStream out) {
		this.out = out;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, place -> new Block(this, place));
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println("sound " + sound + " at " + location);
	}
}
