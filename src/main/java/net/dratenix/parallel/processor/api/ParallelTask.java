/*
 * Base for user tasks run on the pool: subclasses implement run and use these helpers to exchange
 * data. Payloads go to the shared data store under "out:" plus the given key, and strings go
 * through the command pipeline keyed by channel. ThreadLoader sets the uuid before the task is
 * wrapped in a Thread.
 */
package net.dratenix.parallel.processor.api;

import net.dratenix.parallel.processor.api.impl.CommandPipelineImpl;
import net.dratenix.parallel.processor.api.impl.SharedDataImpl;

public abstract class ParallelTask implements Runnable {

    private static final String INPUT_PREFIX = "in:";
    private static final String OUTPUT_PREFIX = "out:";
    private static final SharedData sharedData = SharedDataImpl.getInstance();
    private static final CommandPipeline commandPipeline = CommandPipelineImpl.getInstance();

    String uuid = null;
    String output;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getInputString(String key) {

        Payload p = getInput(key);
        if (null != p) {
            return p.toString();
        }
        return null;
    }
    public Payload getInput(String key) {

        // Reads the same out-prefixed key that setOutput writes, so key "zero" looks up
        // "out:zero", and a null key looks up "out:" alone.
        StringBuffer buf = new StringBuffer( OUTPUT_PREFIX );
        if (null != key) {
            buf.append(key);
        }
        return sharedData.getData(buf.toString());
    }

    public String setOutput(String key, Payload payload) {
        StringBuffer buf = new StringBuffer( OUTPUT_PREFIX );
        if (null != key) {
            buf.append(key);
        }
        // A null payload stores nothing and leaves any earlier value in place.
        if (null != payload) {
            sharedData.setData(buf.toString(), payload);
        }

        return output;
    }

    public String readCommand(String channel) {

        return commandPipeline.getCommand(channel);
    }

    public void sendCommand(String channel, String command) {
        commandPipeline.setCommand(channel, command);
    }

}
