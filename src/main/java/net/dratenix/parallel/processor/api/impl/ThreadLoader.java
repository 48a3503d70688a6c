/*
 * Creates task threads by reflection: it loads the named class, builds it with its no-argument
 * constructor, casts it to ParallelTask, gives it a random UUID and wraps it in a new Thread.
 */
package net.dratenix.parallel.processor.api.impl;

import java.util.UUID;

import net.dratenix.parallel.processor.api.ParallelTask;

public class ThreadLoader {

    private static Class c;

    public Thread load(String packageName, String className) {

        // Joins the two parts with a dot, so ("net.dratenix.parallel.processor.client", "Worker0")
        // loads Worker0 from that package.
        return load( packageName + "." + className );
    }

    public Thread load(String fullClassName) {

        Thread customThread = null;

        try {
            c = Class.forName(fullClassName);
            ParallelTask runnableObject = (ParallelTask) c.newInstance();
            runnableObject.setUuid( UUID.randomUUID().toString() );
            customThread = new Thread(runnableObject);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Each of the three caught failures is printed and leaves null as the result; a class that
        // is not a ParallelTask throws ClassCastException to the caller instead.
        return customThread;
    }

}
