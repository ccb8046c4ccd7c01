/*
 * Tests the thread pool with jobs that block on a latch, which keeps a chosen number of threads
 * busy. Each test registers its own adapter class, because registering a class twice is refused.
 * The tests check which thread ran a job, that the listener sees activations and finished runs,
 * that extra threads stay within the bound given to addWorkerPool, and that performWork throws
 * NoMoreWorkerThreadsException when every thread is busy.
 */
package com.belmemex.core.thread.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * BasicCoWorkers run on pool threads, with listeners and a bounded number of extra threads.
 */
public class ThreadPoolTest {

    /**
     * Records its thread, waits up to ten seconds on the latch so that no test can hang, and
     * returns the thread's name; a latch at zero returns at once.
     */
    static class Job implements BasicCoWorker {
        final CountDownLatch release;
        /**
         * Volatile because a pool thread writes it and the test thread polls it.
         */
        volatile Thread runner;

        Job(CountDownLatch release) {
            this.release = release;
        }

        public Object doAsynchron() {
            runner = Thread.currentThread();
            try {
                release.await(10, TimeUnit.SECONDS);
            }
            catch (InterruptedException e) {
            }
            return runner.getName();
        }

        public void setPriority(int prio) {
        }

        public int getPriority() {
            return Worker.NORMAL_PRIORITY;
        }
    }

    public static class BoundAdapter extends BasicWorkerAdapter {
    }

    public static class WakeAdapter extends BasicWorkerAdapter {
    }

    /** runs a job that ends at once and waits until its thread is idle again or gone */
    static Thread runDone(ThreadPool pool, Class worker) throws Exception {
        Job job = new Job(new CountDownLatch(0));
        pool.performWork(job, worker);
        while (job.runner == null) {
            Thread.sleep(5);
        }
        // An idle pool thread waits, and an extra thread ends, so either state means the job is
        // over and its thread is free.
        while (job.runner.isAlive() && job.runner.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }
        return job.runner;
    }

    /** expects the next job to find no free thread, then lets the held jobs end */
    static void assertAllBusy(ThreadPool pool, Class worker, CountDownLatch release) throws Exception {
        try {
            pool.performWork(new Job(release), worker);
            fail("all threads are busy");
        }
        catch (NoMoreWorkerThreadsException expected) {
        }
        finally {
            // Released in finally, so the held jobs end even when the assertion fails.
            release.countDown();
        }
    }

    @Test
    public void runsCoWorkersOnPoolThreads() throws Exception {
        ThreadPool pool = ThreadPool.getInstance();
        final List<Object> activated = Collections.synchronizedList(new ArrayList<Object>());
        final List<Object> finished = Collections.synchronizedList(new ArrayList<Object>());
        final CountDownLatch bothRun = new CountDownLatch(2);
        pool.addThreadPoolListener(new ThreadPoolListener() {
            public void workerWillBeActivated(ThreadPoolEvent e) {
                activated.add(e.getData());
            }

            public void afterRunWorker(WorkerEvent e) {
                finished.add(e.getData());
                bothRun.countDown();
            }
        });
        // One pool thread plus at most one extra thread. The listener is added first so that both
        // activations are recorded.
        pool.addWorkerPool(1, BasicWorkerAdapter.class, 1);

        CountDownLatch release = new CountDownLatch(1);
        Job first = new Job(release);
        Job second = new Job(release);
        pool.performWork(first, BasicWorkerAdapter.class);
        pool.performWork(second, BasicWorkerAdapter.class);
        // Both jobs hold their threads on the shared latch, so a third job finds none.
        assertAllBusy(pool, BasicWorkerAdapter.class, release);

        assertTrue(bothRun.await(10, TimeUnit.SECONDS));
        assertEquals("Worker#0", first.runner.getName());
        assertTrue(second.runner.getName(), second.runner.getName().startsWith("additional Worker"));
        assertEquals(Arrays.asList(first, second), activated);
        assertTrue(finished.containsAll(activated));

        try {
            // BasicWorkerAdapter is already registered above, so this registration is refused.
            pool.addWorkerPool(2, BasicWorkerAdapter.class, 0);
            fail();
        }
        catch (Exception expected) {
            assertEquals("WorkerClass already exists", expected.getMessage());
        }
    }

    @Test
    public void keepsExtraThreadsWithinBound() throws Exception {
        ThreadPool pool = ThreadPool.getInstance();
        pool.addWorkerPool(1, BoundAdapter.class, 1);
        CountDownLatch release = new CountDownLatch(1);
        pool.performWork(new Job(release), BoundAdapter.class);
        // the extra thread and the one after it finish while the pool thread is busy
        runDone(pool, BoundAdapter.class);
        // With the pool thread held, each runDone needs the one allowed extra thread, so the
        // second can only run because the first extra thread gave up its place.
        runDone(pool, BoundAdapter.class);
        pool.performWork(new Job(release), BoundAdapter.class);
        // The pool thread and a new extra thread are busy, so the bound is reached again.
        assertAllBusy(pool, BoundAdapter.class, release);
    }

    @Test
    public void idleThreadWokenWithoutDataStaysIdle() throws Exception {
        ThreadPool pool = ThreadPool.getInstance();
        pool.addWorkerPool(1, WakeAdapter.class, 0);
        Thread idle = runDone(pool, WakeAdapter.class);
        // notify needs the thread's monitor. It wakes the idle worker without giving it data, and
        // the worker must keep waiting rather than end.
        synchronized (idle) {
            idle.notify();
        }
        Thread.sleep(100);
        CountDownLatch release = new CountDownLatch(1);
        Job held = new Job(release);
        // If the woken thread had lost its place, this job would not run or the next would not be
        // refused.
        pool.performWork(held, WakeAdapter.class);
        assertAllBusy(pool, WakeAdapter.class, release);
        for (int i = 0; i < 500 && held.runner == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull("the job ran", held.runner);
    }
}
