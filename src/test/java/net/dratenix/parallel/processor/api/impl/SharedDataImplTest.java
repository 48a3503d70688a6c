/*
 * Tests that the shared-data singleton keeps the caller's own input list rather than a copy, pops
 * entries from its front, and throws when popping an empty list.
 */
package net.dratenix.parallel.processor.api.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

import net.dratenix.parallel.processor.api.Payload;
import net.dratenix.parallel.processor.api.SharedData;

class SharedDataImplTest {

    /**
     * A singleton, so each test loads its own list before using it.
     */
    private final SharedData sharedData = SharedDataImpl.getInstance();

    @Test
    void keepsCallersListAndPopsItsFirstEntry() {
        Payload first = new PayloadImpl("first");
        Payload second = new PayloadImpl("second");
        // A mutable copy, because popping removes from the list and List.of would be unchangeable.
        List<Payload> list = new ArrayList<>(List.of(first, second));
        sharedData.loadInputList(list);
        assertSame(list, sharedData.getInputList());
        assertSame(first, sharedData.popInputItem());
        // The pop is expected to shrink the caller's list itself.
        assertEquals(List.of(second), list);
    }

    @Test
    void popOnEmptyListThrows() {
        sharedData.loadInputList(new ArrayList<>());
        // An empty list is expected to throw, not return null.
        assertThrows(NoSuchElementException.class, sharedData::popInputItem);
    }
}
