/*
 * Sample task that prints the payload stored under "zero", sleeps three seconds, then stores
 * "test-payload" there.
 */
package net.dratenix.parallel.processor.client;

import net.dratenix.parallel.processor.api.ParallelTask;
import net.dratenix.parallel.processor.api.impl.PayloadImpl;

public class Worker0 extends ParallelTask {

    public void run() {

        // Prints null for tasks that start before any earlier task has stored its output, such as
        // the first two on a two-thread pool.
        String zero = this.getInputString("zero");

        System.out.printf("zero: %s\n", zero);

        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        setOutput( "zero", new PayloadImpl("test-payload") );
    }

}
