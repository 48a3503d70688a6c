/*
 * Value passed between tasks; only its string form is read back.
 */
package net.dratenix.parallel.processor.api;

public interface Payload {

    public String toString();

}
