/*
 * Callbacks that ThreadPool makes before waking a thread and after its worker has run.
 */
package com.belmemex.core.thread.pool;

import java.util.EventListener;

/**
 * A listener of the <code>ThreadPool</code>.
 */
public interface ThreadPoolListener extends EventListener {
    public void workerWillBeActivated(ThreadPoolEvent e);
    public void afterRunWorker(WorkerEvent e);
}
