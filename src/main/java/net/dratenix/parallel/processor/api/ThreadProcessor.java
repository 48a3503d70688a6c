/*
 * Collects threads through add, then runs the collected ones in process.
 */
package net.dratenix.parallel.processor.api;

public interface ThreadProcessor {

    public void process();

    public void add(Thread t);
}
