/*
 * Minimal payload wrapping one string, which toString returns unchanged, null included.
 */
package net.dratenix.parallel.processor.api.impl;

import net.dratenix.parallel.processor.api.Payload;

public class PayloadImpl implements Payload {

    private String stringValue;

    public PayloadImpl(String s) {
        stringValue = s;
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
