/*
 * Process-wide singleton that holds commands in a static ConcurrentHashMap, created when
 * getInstance first builds the instance.
 */
package net.dratenix.parallel.processor.api.impl;

import java.util.concurrent.ConcurrentHashMap;

import net.dratenix.parallel.processor.api.CommandPipeline;

public class CommandPipelineImpl implements CommandPipeline {

    /**
     * ConcurrentHashMap rejects null keys and values, so setCommand with a null id or payload, and
     * getCommand with a null id, throw NullPointerException.
     */
    private static ConcurrentHashMap<String, String> commonCommands;

    private static CommandPipelineImpl instance;

    public static CommandPipelineImpl getInstance() {

        if (null == instance) {
            instance = new CommandPipelineImpl();
        }

        return instance;
    }

    private CommandPipelineImpl() {

        commonCommands = new ConcurrentHashMap<>();
    }

    @Override
    public String getCommand(String id) {

        return commonCommands.get(id);
    }

    @Override
    public void setCommand(String id, String payload) {

        commonCommands.put(id, payload);
    }

    @Override
    public void resetCommand(String id) {

        // After removal getCommand returns null for this id until it is set again.
        commonCommands.remove(id);
    }

}
