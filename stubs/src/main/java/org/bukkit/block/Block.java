// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final Location location;
	private Material type = Material.AIR;

	public Block(World world, String place) {
		this.world = world;
		location = new Location(place);
	}

	public Material getType() {
		return type;
	}

	/**
	 * This only stores the type, unlike Bukkit, whose setType applies physics by default.
	 */
	public void setType(Material type) {
		this.type = type;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return world;
	}
}
