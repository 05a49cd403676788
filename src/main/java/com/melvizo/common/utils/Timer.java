package com.melvizo.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A timer advanced by hand: the owner passes each frame's delta to {@link #updateTime(float)}, and
 * a scheduled task runs once, on that thread, when the summed deltas reach its delay.
 */
public class Timer {

	public static abstract class Task {
		public abstract void run();
	}

	private static class Scheduled {
		private final Task task;
		private float remaining;

		private Scheduled(Task task, float delaySeconds) {
			this.task = task;
			this.remaining = delaySeconds;
		}
	}

	private final List<Scheduled> tasks = new ArrayList<Scheduled>();

	public void scheduleTask(Task task, float delaySeconds) {
		tasks.add(new Scheduled(task, delaySeconds));
	}

	public void updateTime(float delta) {
		// A copy, because a task may schedule or stop while running.
		for (Scheduled scheduled : new ArrayList<Scheduled>(tasks)) {
			if (!tasks.contains(scheduled)) {
				continue;
			}
			scheduled.remaining -= delta;
			if (scheduled.remaining <= 0) {
				tasks.remove(scheduled);
				scheduled.task.run();
			}
		}
	}

	/**
	 * Drops the tasks that have not run yet.
	 */
	public void stop() {
		tasks.clear();
	}
}
