/*
 * Keeps string commands per channel id, for tasks to send, read and clear.
 */
package net.dratenix.parallel.processor.api;

public interface CommandPipeline {

    public String getCommand(String id);
    public void setCommand(String id, String payload);
    public void resetCommand(String id);

}
