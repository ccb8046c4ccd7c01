/*
 * Tours the library's core services from one main method and prints each result to standard
 * output. It logs a line, runs a handler under the exclusive lock of a key, hands a job to a pool
 * thread and waits for its result, moves a date by work days, then calls the interval, e-mail and
 * Base64 helpers. The pool step needs its worker pool registered before performWork. The run ends
 * through System.exit because the pool's threads keep waiting for work.
 */
import com.belmemex.core.locking.LockHandler;
import com.belmemex.core.log.Log;
import com.belmemex.core.log.LogService;
import com.belmemex.core.registry.SystemRegistry;
import com.belmemex.core.thread.pool.BasicCoWorker;
import com.belmemex.core.thread.pool.BasicWorkerAdapter;
import com.belmemex.core.thread.pool.ThreadPool;
import com.belmemex.core.util.EncodeUtilities;
import com.belmemex.core.util.SimpleDate;
import com.belmemex.core.util.StringUtilities;
import com.belmemex.core.validation.EmailValidator;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * A short tour of belmemex core, run with the JDK's source launcher (see README.md).
 */
public class Example {

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        // logging through the library's own log4j setup
        Log log = LogService.getLog(Example.class);
        log.info("hello from the example");

        // an exclusive lock around a handler
        Map datas = new HashMap();
        datas.put("name", "belmemex");
        // The lock service calls the handler while it holds the lock for "example.key" and returns
        // the handler's result from execute, so this prints the name taken from datas.
        Object locked = SystemRegistry.getLockService().execute(datas, new LockHandler() {
            public Object doSingleSynch(Map d) {
                return "handled " + d.get("name") + " under the lock";
            }
        }, "example.key");
        System.out.println("lock service: " + locked);

        // a job on a pool thread
        final BlockingQueue done = new ArrayBlockingQueue(1);
        ThreadPool pool = ThreadPool.getInstance();
        // Registers two threads for BasicWorkerAdapter with no extra threads; performWork below
        // names the same adapter class, so the registration has to come first.
        pool.addWorkerPool(2, BasicWorkerAdapter.class, 0);
        pool.performWork(new BasicCoWorker() {
            public Object doAsynchron() {
                Object result = "6 * 7 = " + (6 * 7) + " on " + Thread.currentThread().getName();
                done.add(result);
                return result;
            }
            public void setPriority(int prio) {
            }
            public int getPriority() {
                return Thread.NORM_PRIORITY;
            }
        }, BasicWorkerAdapter.class);
        // take waits until doAsynchron has run, so the printed text carries the pool thread's
        // name.
        System.out.println("thread pool: " + done.take());

        // dates
        SimpleDate date = new SimpleDate("20.12.2024");
        // Work days skip Saturday and Sunday, so three work days from a Friday land on the
        // Wednesday after.
        date.addWorkDays(3);
        System.out.println("20.12.2024 plus 3 work days: " + date.getDateAsString());

        // helpers
        System.out.println("1h 30m 15s in ms: " + StringUtilities.getIntervalStringAsMillis("1h 30m 15s"));
        System.out.println("info@belmemex.com is an e-mail address: " + EmailValidator.validateEmail("info@belmemex.com"));
        String encoded = EncodeUtilities.encode("hello world");
        System.out.println("Base64: " + encoded + " -> " + EncodeUtilities.decode(encoded));

        // the pool's threads wait for more work, so end here
        System.exit(0);
    }
}
