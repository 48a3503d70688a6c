/*
 * Collects Thread objects, then submits each one as a plain Runnable to a fixed pool. The Thread
 * objects themselves are never started; their run bodies execute on the pool's worker threads, in
 * the order added and at most threadsNumber at once.
 */
package net.dratenix.parallel.processor.api.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.dratenix.parallel.processor.api.ThreadProcessor;

public class PooledThreadProcessor implements ThreadProcessor {

    private ExecutorService executor;

    private List<Thread> threadQueue;

    public PooledThreadProcessor(int threadsNumber) {
        // A threadsNumber of zero or less makes newFixedThreadPool throw IllegalArgumentException.
        this.executor = Executors.newFixedThreadPool(threadsNumber);
        this.threadQueue = new ArrayList<>();
    }

    @Override
    public void add(Thread t) {
        threadQueue.add(t);
    }

    @Override
    public void process() {

        for (int i = 0; i < threadQueue.size(); i++) {
            Runnable worker = threadQueue.get(i);
            executor.execute(worker);
        }

        // Submitted tasks still finish, but process returns without waiting for them. A second
        // call with any queued thread throws RejectedExecutionException from the shut-down
        // executor.
        executor.shutdown();
    }
}
