package com.belmemex.core.util;

import com.belmemex.core.log.Log;
import com.belmemex.core.log.LogService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This class copy a input object.
 * It's a always a deep copy. This case is
 * necessary that copy the object will renewed in memory.
 */
public class ObjectCloner {
    private static Log logger = LogService.getLog(ObjectCloner.class);

    /**
     * Private Constructor for preventing from "instantiable"
     * 
     */
    private ObjectCloner(){}
    
    /**
     * This method copy the given @param{oldObj}.
     * The object is serialized and deserialized again, so the
     * copy is a totally new object that shares no reference
     * with the original.
     * 
     * @param oldObj
     *            the serializable object to copy
     * @return the copy
     */
    public static Object deepCopy(Object oldObj) throws Exception
    {
        // Declared outside the try so that the finally block can close whatever was opened.
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        try
        {
            ByteArrayOutputStream bos = 
                new ByteArrayOutputStream();
            // Every object reachable from oldObj must be Serializable, or writeObject throws
            // NotSerializableException. Transient fields come back with their default values in
            // the copy.
            oos = new ObjectOutputStream(bos);
            // serialize and pass the object
            oos.writeObject(oldObj);
            // Flushing first pushes any buffered data into bos before its bytes are taken.
            oos.flush();
            ByteArrayInputStream bin = 
                new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bin);
            // return the new object
            return ois.readObject();
        }
        catch(Exception e)
        {
            logger.error("deepCopy(): "+e.getMessage(), e);
            // The exception is logged and still rethrown, so callers must handle it themselves.
            throw e;
        }
        finally{
            if (oos != null) {
                oos.close();
            }
            if (ois != null) {
                ois.close();
            }
        }
    }
}
