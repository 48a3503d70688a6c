/*
 * Tests drive the processor and the thread loader from outside. The first test starts five gated
 * tasks on a pool of two and checks that none has finished while the gate is closed. It then
 * releases them and checks that each got its own non-null uuid and that no more than two ever ran
 * at once. The loader tests cover a package joined to a nested class name, a class that cannot be
 * found, and a class that is not a task.
 */
package net.dratenix.parallel.processor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import net.dratenix.parallel.processor.api.ParallelTask;
import net.dratenix.parallel.processor.api.Payload;
import net.dratenix.parallel.processor.api.impl.PayloadImpl;
import net.dratenix.parallel.processor.api.impl.ThreadLoader;

class ParallelProcessorTest {

    /** Counts how many instances run at once, and holds each one until the gate opens. */
    public static class GatedTask extends ParallelTask {
        /**
         * A synchronized set, since pool threads add to it at once; a duplicate uuid would shrink
         * the size below five.
         */
        static final Set<String> uuids = Collections.synchronizedSet(new HashSet<>());
        static final AtomicInteger running = new AtomicInteger();
        static final AtomicInteger mostRunning = new AtomicInteger();
        static final CountDownLatch gate = new CountDownLatch(1);
        static final CountDownLatch done = new CountDownLatch(5);

        public void run() {
            uuids.add(getUuid());
            // Keeps the peak of the live count: if running steps 1, 2, 1, then mostRunning ends at
            // 2.
            mostRunning.accumulateAndGet(running.incrementAndGet(), Math::max);
            try {
                // The ten-second timeout keeps a task from blocking forever if the gate never
                // opens; its result is ignored, so the task ends either way.
                gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared when it threw.
                Thread.currentThread().interrupt();
            }
            running.decrementAndGet();
            done.countDown();
        }
    }

    /** Keeps the last instance that ran. */
    public static class LastRunTask extends ParallelTask {
        static ParallelTask last;

        public void run() {
            last = this;
        }
    }

    @Test
    void runsOneNewTaskPerInputEntryOnTheSizedPool() throws Exception {
        List<Payload> input = List.of(new PayloadImpl("1"), new PayloadImpl("2"), new PayloadImpl("3"),
                new PayloadImpl("4"), new PayloadImpl("5"));
        new ParallelProcessor.Builder().setPoolSize(2).setInputVector(input)
                .setClassName(GatedTask.class.getName()).build().process();

        // With the gate shut, no task can reach countDown, so the count is five whether or not
        // process returned before any task started.
        assertEquals(5, GatedTask.done.getCount());
        GatedTask.gate.countDown();
        assertTrue(GatedTask.done.await(10, TimeUnit.SECONDS));
        assertEquals(5, GatedTask.uuids.size());
        assertFalse(GatedTask.uuids.contains(null));
        // The pool size is two, so a third task should never enter while two wait at the gate.
        assertTrue(GatedTask.mostRunning.get() <= 2);
    }

    @Test
    void loaderJoinsPackageAndClassName() {
        // The nested class's binary name uses "$"; run is called here on the test thread, so the
        // plain static field is read on the same thread.
        new ThreadLoader().load(getClass().getPackageName(), "ParallelProcessorTest$LastRunTask").run();
        assertSame(LastRunTask.class, LastRunTask.last.getClass());
    }

    @Test
    void loaderReturnsNullForMissingClass() {
        // A class that cannot be found is expected to give null, not an exception.
        assertNull(new ThreadLoader().load("net.dratenix.parallel.processor.NoSuchTask"));
    }

    @Test
    void loaderRejectsClassThatIsNoTask() {
        // Object can be loaded but is not a ParallelTask, so the cast inside the loader is
        // expected to fail.
        assertThrows(ClassCastException.class, () -> new ThreadLoader().load("java.lang.Object"));
    }
}
