/*
 * Checks that the lock object provider hands out one object per key, keeps those objects in a map
 * bounded by a system property, and rejects null, empty and blank keys.
 */
package com.belmemex.core.locking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * One lock object per key, in an LRU map bounded by lock.provider.size.initial.
 */
public class LockObjectProviderTest {

    @Test
    public void handsOutOneObjectPerKeyInBoundedMap() {
        System.setProperty("lock.provider.size.initial", "2");

        Object a = LockObjectProvider.getLockObject("a");
        Object b = LockObjectProvider.getLockObject("b");
        assertSame(a, LockObjectProvider.getLockObject("a"));
        assertNotSame(a, b);
        // With a bound of 2 and "a" used after "b", adding "c" drops "b". The status then lists
        // "a" and "c", "a" keeps its object, and a later "b" gets a new one.
        LockObjectProvider.getLockObject("c");
        assertEquals("a\nc\n", LockObjectProvider.getStatus());
        assertEquals(2, LockObjectProvider.getCurrentSize());
        assertEquals(2, LockObjectProvider.getMaxSize());
        assertSame(a, LockObjectProvider.getLockObject("a"));
        assertNotSame(b, LockObjectProvider.getLockObject("b"));
        assertEquals("lock.provider.size.initial=2\nlock.provider.size.max=2\nlock.provider.size.current=2",
                     LockObjectProvider.getState());

        String[] blank = {null, "", "  "};
        for (int i = 0; i < blank.length; i++) {
            try {
                LockObjectProvider.getLockObject(blank[i]);
                fail("[" + blank[i] + "]");
            }
            catch (IllegalArgumentException expected) {
            }
        }
    }
}
