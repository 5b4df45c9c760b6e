package host;

// Server side of the stand-in (stubs/): plays the Minecraft server that runs FullMoon here; not for a real server.

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Delayed and repeating tasks, run on the server's ticks in the order they were scheduled. */
public class HostScheduler implements BukkitScheduler {

	private static class Task {
		final Runnable runnable;
		final long period;
		long due;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new TreeMap<>();
	private int nextId = 1;
	private long now;

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		// Plugin is ignored here; in Bukkit its tasks are cancelled when that plugin is disabled.
		tasks.put(nextId, new Task(task, now + delay, Math.max(1, period)));
		return nextId++;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.put(nextId, new Task(task, now + delay, 0));
		return nextId++;
	}

	@Override
	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	void tick() {
		now++;
		for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
			Task task = entry.getValue();
			if (task.due > now || tasks.get(entry.getKey()) != task) {
				continue;
			}
			if (task.period == 0) {
				tasks.remove(entry.getKey());
			} else {
				task.due = now + task.period;
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Logger.getLogger("Server").log(Level.WARNING, "Task " + entry.getKey() + " failed", e);
			}
		}
	}
}
