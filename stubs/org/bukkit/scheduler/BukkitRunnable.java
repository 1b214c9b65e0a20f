// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: a task that the server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private long wait, period;
	private boolean cancelled;

	/** Runs after delay ticks, then every period ticks, until cancelled. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.wait = delay;
		this.period = period;
		plugin.getServer().schedule(() -> {
			if(!cancelled && --wait <= 0) {
				wait = this.period;
				run();
			}
			return !cancelled;
		});
	}

	public void cancel() {
		cancelled = true;
	}
}
