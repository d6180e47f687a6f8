/* Stand-in for Bukkit's scheduler: runs each task once the server has ticked as often as it was asked to wait. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private long tick;
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		// The same Runnable again replaces its earlier run; Bukkit would run both.
		tasks.put(task, tick + delay);
	}

	//Ticks the given number of times, running the tasks that fall due.
	public void advance(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			List<Runnable> due = new ArrayList<>();
			tasks.entrySet().removeIf(task -> task.getValue() <= tick && due.add(task.getKey()));
			due.forEach(Runnable::run);
		}
	}
}
