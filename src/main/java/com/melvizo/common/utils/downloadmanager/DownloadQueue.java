package com.melvizo.common.utils.downloadmanager;

import com.melvizo.common.utils.development.Logging;

import java.util.Iterator;
import java.util.Vector;

/**
 * FIFO queue of pending theme downloads. Each method holds this object's lock, so each call is
 * atomic.
 */
public class DownloadQueue {

    private static final String TAG = DownloadQueue.class.getSimpleName();
    // Underlying data structure - vector
    private Vector<DownloadQueueItem> downloadQueueItems = new Vector<DownloadQueueItem>();

    // Appends the item to the end of the queue
    public synchronized void insert(DownloadQueueItem downloadQueueItem) {
        Logging.d(TAG, "inserting " + downloadQueueItem);
        downloadQueueItems.add(downloadQueueItem);
    }

    // Retrieves and removes the first item of the queue, or null if it is empty
    public synchronized DownloadQueueItem remove() {
        DownloadQueueItem tempDownloadQueueItem = null;
        if (!downloadQueueItems.isEmpty()) {
            tempDownloadQueueItem = downloadQueueItems.remove(0);
        }

        Logging.d(TAG, "removing " + tempDownloadQueueItem);
        return tempDownloadQueueItem;
    }


    //delete elements
    public void delete(DownloadQueueItem item) {
        // The lock is held across the whole iteration. Every equal entry is removed, not just the
        // first.
        synchronized (this) {
            if (!downloadQueueItems.isEmpty()) {
                Iterator<DownloadQueueItem> iterator = downloadQueueItems.iterator();
                while (iterator.hasNext()) {
                    DownloadQueueItem currItem = iterator.next();
                    if (currItem.equals(item)) {
                        iterator.remove();
                    }
                }
            }
            Logging.d(TAG, "removing " + item);
        }
    }


    /**
     * @return true if queue is empty; false otherwise
     */
    public synchronized boolean isEmpty() {
        return downloadQueueItems.isEmpty();
    }


    /**
     * Drops every pending item without any notification.
     */
    public synchronized void clearAll() {
        downloadQueueItems.clear();
    }

}
