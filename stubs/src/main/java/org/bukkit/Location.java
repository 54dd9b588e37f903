// Stand-in for the Bukkit API: where a block is, as "X Y Z".
package org.bukkit;

public class Location {
	private final String place;

	public Location(String place) {
		this.place = place;
	}

	@Override
	public String toString() {
		return place;
	}
}
