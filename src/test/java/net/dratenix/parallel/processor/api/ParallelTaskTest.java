/*
 * Checks that two separate task instances share payloads and commands through process-wide
 * singletons: a value one writes, the other reads. It also covers a null key, a null payload, a
 * null channel or command, and a command reset. The singletons keep state between tests, so each
 * test uses its own key or channel.
 */
package net.dratenix.parallel.processor.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import net.dratenix.parallel.processor.api.impl.CommandPipelineImpl;
import net.dratenix.parallel.processor.api.impl.PayloadImpl;
import net.dratenix.parallel.processor.api.impl.SharedDataImpl;

class ParallelTaskTest {

    /**
     * The smallest concrete task; run does nothing because only the inherited storage methods are
     * used.
     */
    static class Task extends ParallelTask {
        public void run() {
        }
    }

    /**
     * Two instances show that storage is not kept per task.
     */
    private final ParallelTask writer = new Task();
    private final ParallelTask reader = new Task();

    @Test
    void payloadWrittenByOneTaskIsReadByAnother() {
        Payload payload = new PayloadImpl("shared-value");
        writer.setOutput("share", payload);
        assertSame(payload, reader.getInput("share"));
        assertEquals("shared-value", reader.getInputString("share"));
    }

    @Test
    void keyNeverWrittenReadsAsNull() {
        assertNull(reader.getInputString("never-written"));
    }

    @Test
    void nullPayloadStoresNothing() {
        Payload payload = new PayloadImpl("kept");
        writer.setOutput("kept", payload);
        // A null payload is expected to leave the earlier value in place.
        writer.setOutput("kept", null);
        assertSame(payload, reader.getInput("kept"));
    }

    @Test
    void nullKeyStoresUnderPrefixAlone() {
        Payload payload = new PayloadImpl("no-key");
        writer.setOutput(null, payload);
        // With a null key the value is expected under the bare "out:" prefix, not "out:null".
        assertSame(payload, SharedDataImpl.getInstance().getData("out:"));
        assertSame(payload, reader.getInput(null));
    }

    @Test
    void commandSentByOneTaskIsReadByAnotherUntilReset() {
        writer.sendCommand("channel-a", "stop");
        assertEquals("stop", reader.readCommand("channel-a"));
        // The reset goes through the singleton directly, not through a task.
        CommandPipelineImpl.getInstance().resetCommand("channel-a");
        assertNull(reader.readCommand("channel-a"));
    }

    @Test
    void nullChannelOrCommandThrows() {
        assertThrows(NullPointerException.class, () -> writer.sendCommand(null, "stop"));
        // A null command is rejected as well as a null channel.
        assertThrows(NullPointerException.class, () -> writer.sendCommand("channel-b", null));
    }
}
