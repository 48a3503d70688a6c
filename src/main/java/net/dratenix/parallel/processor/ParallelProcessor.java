/*
 * Runs one instance of a configured task class per item of an input list on a fixed-size thread
 * pool. The nested Builder sets pool size and class name on a single instance and loads the list
 * into the process-wide shared data store. process then reads that list, asks ThreadLoader for one
 * thread per item and hands them all to a PooledThreadProcessor. setInputVector must run before
 * process, because process reads the list from the shared store, not from this object.
 */
package net.dratenix.parallel.processor;

import java.util.List;

import net.dratenix.parallel.processor.api.CommandPipeline;
import net.dratenix.parallel.processor.api.Payload;
import net.dratenix.parallel.processor.api.SharedData;
import net.dratenix.parallel.processor.api.ThreadProcessor;
import net.dratenix.parallel.processor.api.impl.CommandPipelineImpl;
import net.dratenix.parallel.processor.api.impl.PooledThreadProcessor;
import net.dratenix.parallel.processor.api.impl.SharedDataImpl;
import net.dratenix.parallel.processor.api.impl.ThreadLoader;

public class ParallelProcessor {

    private static final int DEFAULT_POOL_SIZE = 3;


    static String strategy = "pool";

    private String fullClassname;

    private int poolSize;

    private static final SharedData sharedData = SharedDataImpl.getInstance();
    private static final CommandPipeline commandPipeline = CommandPipelineImpl.getInstance();

    public ParallelProcessor(int poolSize) {
        this.poolSize = poolSize;
    }

    public static class Builder {

        /**
         * The Builder changes this one instance and build returns it, so setters called after
         * build still change the built processor.
         */
        private ParallelProcessor mParallelProcessor;

        public Builder() {
            mParallelProcessor = new ParallelProcessor(DEFAULT_POOL_SIZE);
        }

        public ParallelProcessor build() { return mParallelProcessor; }

        public Builder setPoolSize(int poolSize) {
            mParallelProcessor.poolSize = poolSize;
            return this;
        }

        public Builder setClassName(String fullClassName) {
            mParallelProcessor.fullClassname = fullClassName;
            return this;
        }

        /**
         * Stores the list in the static shared store rather than on this instance, so every
         * processor and task in the JVM sees it.
         */
        public Builder setInputVector(List<Payload> inputDataArray) {
            sharedData.loadInputList(inputDataArray);
            return this;
        }
    }

    public void process() {

        ThreadProcessor processor;
        if (strategy.equals("pool")) {
            processor = new PooledThreadProcessor(poolSize);
        } else {
            processor = new PooledThreadProcessor(poolSize);
        }

        ThreadLoader loader = new ThreadLoader();

        // Items are only counted and not passed on: seven items give seven threads, and tasks read
        // their data from the shared store.
        sharedData.getInputList().stream().forEach(e -> this.addThread(processor, loader));

        processor.process();
    }

    private void addThread(ThreadProcessor processor, ThreadLoader loader) {
        Thread t = loader.load(fullClassname);
        processor.add(t);
    }

}
