/*
 * Process-wide singleton store: payloads live in a static ConcurrentHashMap, and the input list
 * lives in a static AtomicReference that loadInputList replaces.
 */
package net.dratenix.parallel.processor.api.impl;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import net.dratenix.parallel.processor.api.Payload;
import net.dratenix.parallel.processor.api.SharedData;

public class SharedDataImpl implements SharedData {

    private static ConcurrentHashMap<String, Payload> commonData;

    /**
     * Null until loadInputList runs, so calling getInputList or popInputItem before that throws
     * NullPointerException.
     */
    private static AtomicReference<List<Payload>> inputDataArray;

    private static SharedData instance;

    public Payload popInputItem() {
        // Takes the first element, then removes the first element equal to it; with the list [a,
        // b], pop returns a and leaves [b]. An empty list makes get throw NoSuchElementException.
        Payload inputItem = inputDataArray.get().stream().findFirst().get();
        inputDataArray.get().remove(inputItem);
        return inputItem;
    }

    public void loadInputList( List<Payload> inputDataArray ) {
        // Holds the caller's list itself, so popInputItem removes items from that same list.
        SharedDataImpl.inputDataArray = new AtomicReference<>(inputDataArray);
    }

    public List<Payload> getInputList() {
        return inputDataArray.get();
    }

    public static SharedData getInstance() {

        if (null == instance) {
            instance = new SharedDataImpl();
        }

        return instance;
    }

    private SharedDataImpl() {

        commonData = new ConcurrentHashMap<>();
    }

    @Override
    public Payload getData(String id) {

        return commonData.get(id);
    }

    @Override
    public void setData(String id, Payload payload) {
        // Null ids or payloads are dropped quietly, because ConcurrentHashMap would throw on them.
        if (id != null && payload != null) {
            commonData.put(id, payload);
        }
    }

}
