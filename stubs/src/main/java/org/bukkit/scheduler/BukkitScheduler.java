// Stand-in for the Bukkit API: tasks that run once, a number of ticks later, as ticks are let pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private long tick;

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + delay, key -> new ArrayList<>()).add(task);
	}

	public void advance(long ticks) {
		for (long end = tick + ticks; tick < end; ) {
			tick++;
			while (!tasks.isEmpty() && tasks.firstKey() <= tick) {
				tasks.pollFirstEntry().getValue().forEach(Runnable::run);
			}
		}
	}
}
