/*
 * Keyed payload store shared by all tasks, plus one input list whose size sets how many tasks run.
 */
package net.dratenix.parallel.processor.api;

import java.util.List;

public interface SharedData {

    public Payload getData(String id);

    public void setData(String id, Payload payload);

    public void loadInputList( List<Payload> input );

    public List<Payload> getInputList();

    public Payload popInputItem();
}
