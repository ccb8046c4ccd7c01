/*
 * Builds a key-to-object table once, when the class loads, by instantiating each class name listed
 * in the 'register' class properties under its key. getLockService reads the entry under the lock
 * service key and reflectively creates a new instance of that entry's class. Each call therefore
 * gets a separate object, and the registered one serves only as a template.
 */
package com.belmemex.core.registry;

import com.belmemex.core.locking.LockService;
import com.belmemex.core.log.Log;
import com.belmemex.core.log.LogService;
import com.belmemex.core.util.ClassProperties;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SystemRegistry {

    private static final String LOCK_SERVICE_KEY = "factory.lockservice";

    private static final Log log = LogService.getLog(SystemRegistry.class);
    /**
     * Declared before the static block, so the logger and registry already exist when the block
     * fills the map.
     */
    private static final SystemRegistry registry = new SystemRegistry();

    private Map registeredObjects = new HashMap();

    // private constructor
    private SystemRegistry() {
    }

    public synchronized static LockService getLockService() {
        LockService lockService = (LockService) registry.registeredObjects
                .get(LOCK_SERVICE_KEY);
        try {
            // Needs a public no-argument constructor; a missing entry or a failed construction
            // ends in IllegalStateException.
            return lockService.getClass().newInstance();
        } catch (Exception e) {
            log.error("getLockService", e);
            throw new IllegalStateException(
                    "getLockService() could not created!");
        }
    }

    static {
        // instantiate every class listed in the 'register' class properties
        ClassProperties properties = ClassProperties.getClassProperties(SystemRegistry.class, "register", true);
        
        Iterator iter = properties.keySet().iterator();
        String key;
        String classname;
        Object obj;

        while (iter.hasNext()) {
            key = (String) iter.next();
            classname = properties.getProperty(key);
            obj = null;

            try {
                obj = Class.forName(classname).newInstance();
                registry.registeredObjects.put(key, obj);
            } catch (Exception e) {
                log.error("can't instantiate an object for class '"
                        + classname + "'", e);
            }
        }
    }

}
