/*
 * Hands out monitor objects keyed by name from two static pools. getLockObject shares one object
 * per key from a bounded LRU map, so callers with the same key synchronize on the same object
 * while that key stays cached. getSingelLockObject and removeLock claim and release a key in an
 * unbounded map, where a second claim on a held key fails. The remaining methods report on or
 * resize the LRU pool.
 */
package com.belmemex.core.locking;

import com.belmemex.core.util.ClassProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LRUMap;

public class LockObjectProvider {

    private static int initialSize = 1024;

    /**
     * Once full, adding a key evicts the least recently used one, and a later request for an
     * evicted key gets a new object.
     */
    private static Map entries = null;
    /**
     * Holds each claimed key until removeLock is called for it.
     */
    private static Map singleEntries = null;

    static {
        // we are initing with 1024
        // Initial LRU capacity comes from the class property lock.provider.size.initial, with 1024
        // used when it is not set.
        ClassProperties properties = ClassProperties.getClassProperties(LockObjectProvider.class, "lock.provider", true);
        initialSize = properties.getInteger("size.initial", initialSize);

        entries = new LRUMap(initialSize);
        singleEntries = new HashMap();
    }

    private LockObjectProvider() {

    }

    public static Object getLockObject(String key) {
        if(key == null || key.trim().length() == 0) {
            throw new IllegalArgumentException(new StringBuffer("given key is not valid").append(key).toString());
        }

        Object lockObj = null;

        // Lookup and insert share one lock so two threads asking for a new key get the same
        // object.
        synchronized (LockObjectProvider.class) {
            lockObj = entries.get(key);
            if(lockObj == null) {
                lockObj = new Object();
                entries.put(key, lockObj);
            }
        }
        return lockObj;
    }

    protected static Object getSingelLockObject(String key) throws AllreadyInUseException {
        if(key == null || key.trim().length() == 0) {
            throw new IllegalArgumentException("given key is not valid");
        }

        Object lockObj = null;

        synchronized (singleEntries) {
            lockObj = singleEntries.get(key);
            if(lockObj != null) {
                // An existing entry means the key is claimed; the caller fails at once instead of
                // waiting.
                throw new AllreadyInUseException(new StringBuffer("Lock object for ").append(key).append(" allready in use").toString());
            }
            lockObj = new Object();
            singleEntries.put(key, lockObj);
        }
        return lockObj;
    }

    protected static void removeLock(String key) {
        synchronized (singleEntries) {
            singleEntries.remove(key);
        }
    }

    public static String getState() {
        StringBuffer buffer = new StringBuffer(128);
        buffer.append("lock.provider.size.initial=");
        buffer.append(initialSize);
        buffer.append("\nlock.provider.size.max=");
        buffer.append(((LRUMap)entries).maxSize());
        buffer.append("\nlock.provider.size.current=");
        buffer.append(entries.size());
        return buffer.toString();
    }

    /**
     * Compares against the current entry count, not the maximum: with maximum 1024 and 10 entries,
     * resize(512) lowers the maximum to 512 while resize(5) does nothing. Existing pairs are
     * copied so holders keep their monitors.
     */
    static void resize(int newSize) {
        Map tmp;
        synchronized (LockObjectProvider.class) {
            int size = entries.size();
            if(newSize > size) {
                tmp = new LRUMap(newSize);
                tmp.putAll(entries);
                entries.clear();
                entries = tmp;
            }
        }
    }

    static String getNames() {
        List names = new ArrayList();
        synchronized (LockObjectProvider.class) {
            // Keys are copied under the lock and sorted after releasing it.
            names.addAll(entries.keySet());
        }
        Collections.sort(names);

        StringBuffer buffer = new StringBuffer(512);
        Iterator iter = names.iterator();
        while (iter.hasNext()) {
            String name = (String) iter.next();
            buffer.append(name);
            buffer.append('\n');
        }
        return buffer.toString();
    }

    public static String getStatus() {
        return LockObjectProvider.getNames();
    }

    public static int getCurrentSize() {
        return entries.size();
    }

    public static int getMaxSize() {
        return ((LRUMap)entries).maxSize();
    }
}
