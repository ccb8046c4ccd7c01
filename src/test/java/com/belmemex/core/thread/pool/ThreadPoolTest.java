package com.belmemex.core.thread.pool;

import static org.junit.Assert.assertEquals;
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
 * Job 15: BasicCoWorkers run on pool threads, with listeners and a bounded number of extra threads.
 */
public class ThreadPoolTest {

    static class Job implements BasicCoWorker {
        final CountDownLatch release;
        volatile String thread;

        Job(CountDownLatch release) {
            this.release = release;
        }

        public Object doAsynchron() {
            thread = Thread.currentThread().getName();
            try {
                release.await(10, TimeUnit.SECONDS);
            }
            catch (InterruptedException e) {
            }
            return thread;
        }

        public void setPriority(int prio) {
        }

        public int getPriority() {
            return Worker.NORMAL_PRIORITY;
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
        pool.addWorkerPool(1, BasicWorkerAdapter.class, 1);

        CountDownLatch release = new CountDownLatch(1);
        Job first = new Job(release);
        Job second = new Job(release);
        pool.performWork(first, BasicWorkerAdapter.class);
        pool.performWork(second, BasicWorkerAdapter.class);
        try {
            pool.performWork(new Job(release), BasicWorkerAdapter.class);
            fail("one pool thread and one extra thread are busy");
        }
        catch (NoMoreWorkerThreadsException expected) {
        }
        release.countDown();

        assertTrue(bothRun.await(10, TimeUnit.SECONDS));
        assertEquals("Worker#0", first.thread);
        assertTrue(second.thread, second.thread.startsWith("additional Worker"));
        assertEquals(Arrays.asList(first, second), activated);
        assertTrue(finished.containsAll(activated));

        try {
            pool.addWorkerPool(2, BasicWorkerAdapter.class, 0);
            fail();
        }
        catch (Exception expected) {
            assertEquals("WorkerClass already exists", expected.getMessage());
        }
    }
}
