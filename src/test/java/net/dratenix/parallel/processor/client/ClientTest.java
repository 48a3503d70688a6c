/*
 * Runs the demo client's main with standard output captured, then waits up to a minute for seven
 * lines starting "zero:". It compares the exact output to START, then two null lines, then five
 * payload lines, and restores System.out afterwards.
 */
package net.dratenix.parallel.processor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class ClientTest {

    @Test
    void demoPrintsStartThenSevenWorkerLines() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream original = System.out;
        // Autoflush makes each printed line reach the buffer at once, so the polling loop can see
        // it.
        System.setOut(new PrintStream(out, true));
        try {
            // main returns before the tasks end, so wait for their lines.
            Client.main(new String[0]);
            long deadline = System.currentTimeMillis() + 60_000;
            // Polls every 100 ms; on timeout the loop stops and the final comparison fails.
            while (out.toString().lines().filter(l -> l.startsWith("zero:")).count() < 7
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
            }
        } finally {
            System.setOut(original);
        }
        String payload = "zero: test-payload";
        // An ordered, exact comparison, so an extra, missing or reordered line fails.
        assertEquals(List.of("START", "zero: null", "zero: null", payload, payload, payload, payload, payload),
                out.toString().lines().toList());
    }
}
