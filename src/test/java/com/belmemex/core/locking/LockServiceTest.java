/*
 * Tests the registered lock service. A second execute on a held key fails at once with
 * AllreadyInUseException instead of waiting, while other keys stay usable inside the handler. The
 * key is freed after a normal return and also after the handler throws.
 */
package com.belmemex.core.locking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belmemex.core.registry.SystemRegistry;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The registered LockService runs a handler under the key's exclusive lock.
 */
public class LockServiceTest {

    /**
     * Builds a handler that ignores its data and returns the given value, so each assertion can
     * tell which execute produced a result.
     */
    private static LockHandler returning(final Object value) {
        return new LockHandler() {
            public Object doSingleSynch(Map datas) {
                return value;
            }
        };
    }

    @Test
    public void runsHandlerUnderExclusiveLock() throws Exception {
        final LockService service = SystemRegistry.getLockService();
        assertTrue(service instanceof LockServiceBelmemex);
        Map datas = new HashMap();
        datas.put("a", "1");
        datas.put("b", "2");

        Object result = service.execute(datas, new LockHandler() {
            public Object doSingleSynch(Map d) throws Exception {
                try {
                    // The same key is refused even from the thread that already holds it, so the
                    // lock is not reentrant.
                    service.execute(d, returning("no"), "order");
                    fail("the key is busy");
                }
                catch (AllreadyInUseException expected) {
                }
                // The handler gets the map passed to the outer execute, so the result is "other
                // key " followed by "1" and "2".
                return "" + service.execute(d, returning("other key "), "other") + d.get("a") + d.get("b");
            }
        }, "order");
        assertEquals("other key 12", result);
        assertEquals("free again", service.execute(datas, returning("free again"), "order"));
    }

    @Test
    public void freesKeyWhenHandlerThrows() throws Exception {
        LockService service = SystemRegistry.getLockService();
        try {
            service.execute(null, new LockHandler() {
                public Object doSingleSynch(Map datas) throws Exception {
                    throw new IOException("boom");
                }
            }, "failing");
            fail();
        }
        catch (IOException expected) {
            assertEquals("boom", expected.getMessage());
        }
        // The handler's IOException reaches the caller unchanged. The key is free again
        // afterwards, and a null data map is accepted.
        assertEquals("after", service.execute(null, returning("after"), "failing"));
    }
}
