/*
 * Keeps one FIFO list per DialogPriority. insert appends to its priority's list, and remove takes
 * the head of the highest non-empty list, so a HIGH item queued after NORMAL ones still comes out
 * first.
 */
package com.melvizo.common.view.dialogs.managed.base;

import java.util.EnumMap;
import java.util.LinkedList;

/**
 * Dialog requests waiting to be shown. remove() gives the oldest item of the highest priority.
 */
public class DialogQueue {

	private final EnumMap<DialogPriority, LinkedList<DialogQueueItem>> queues = new EnumMap<DialogPriority, LinkedList<DialogQueueItem>>(DialogPriority.class);

	public DialogQueue() {
		// Every priority gets a list up front, so get never returns null in the other methods.
		for (DialogPriority priority : DialogPriority.values()) {
			queues.put(priority, new LinkedList<DialogQueueItem>());
		}
	}

	public void insert(DialogQueueItem item, DialogPriority priority) {
		queues.get(priority).addLast(item);
	}

	/**
	 * Returns null when the queue is empty.
	 */
	public DialogQueueItem remove() {
		DialogPriority[] priorities = DialogPriority.values();
		// Walks from the last constant down, so HIGH is checked before NORMAL.
		for (int i = priorities.length - 1; i >= 0; i--) {
			if (!queues.get(priorities[i]).isEmpty()) {
				return queues.get(priorities[i]).removeFirst();
			}
		}
		return null;
	}

	public boolean isEmpty() {
		for (LinkedList<DialogQueueItem> queue : queues.values()) {
			if (!queue.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	public void clearAll() {
		for (LinkedList<DialogQueueItem> queue : queues.values()) {
			queue.clear();
		}
	}
}
