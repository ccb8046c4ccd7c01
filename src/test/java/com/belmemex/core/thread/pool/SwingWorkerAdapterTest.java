/*
 * Checks that a SwingCoWorker handed to the pool runs doAsynchron on a pool thread and then runs
 * doSynchron with that result on the event dispatch thread. The seen array gathers the thread
 * name, the result and the dispatch-thread check, and the latch lets the test wait for the
 * callback.
 */
package com.belmemex.core.thread.pool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * doAsynchron on a pool thread, then doSynchron on the event dispatch thread.
 */
public class SwingWorkerAdapterTest {

    @Test
    public void callsBackOnEventDispatchThread() throws Exception {
        // Set before the pool is used, so AWT starts in headless mode and needs no display.
        System.setProperty("java.awt.headless", "true");
        ThreadPool.getInstance().addWorkerPool(1, SwingWorkerAdapter.class, 0);
        final CountDownLatch called = new CountDownLatch(1);
        final Object[] seen = new Object[3];

        ThreadPool.getInstance().performWork(new SwingCoWorker() {
            public Object doAsynchron() {
                seen[0] = Thread.currentThread().getName();
                return "result";
            }

            public void doSynchron(Object data) {
                seen[1] = data;
                seen[2] = Boolean.valueOf(SwingUtilities.isEventDispatchThread());
                called.countDown();
            }
        }, SwingWorkerAdapter.class);

        assertTrue(called.await(10, TimeUnit.SECONDS));
        assertArrayEquals(new Object[] {"Worker#0", "result", Boolean.TRUE}, seen);
    }
}
