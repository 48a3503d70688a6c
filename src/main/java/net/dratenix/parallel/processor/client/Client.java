/*
 * Demo entry point that runs seven Worker0 tasks on a pool of two threads, one task per input
 * item.
 */
package net.dratenix.parallel.processor.client;

import java.util.ArrayList;
import java.util.List;

import net.dratenix.parallel.processor.ParallelProcessor;
import net.dratenix.parallel.processor.api.Payload;

public class Client {

    public static void main(String[] args) {
        System.out.println("START");

        Client client = new Client();
        List<Payload> list = client.populateInput();

        ParallelProcessor.Builder builder = new ParallelProcessor.Builder();
        // Each Worker0 sleeps 3000 ms, so 7 tasks on 2 threads run in ceil(7/2) = 4 rounds, about
        // 12 seconds. main returns right after submitting, and the pool threads keep working until
        // they finish.
        ParallelProcessor processor = builder.setPoolSize(2).setInputVector(list).setClassName("net.dratenix.parallel.processor.client.Worker0").build();
        processor.process();
    }

    private List<Payload> populateInput() {
        List<Payload> list = new ArrayList<>();
        list.add(new Data("a"));
        list.add(new Data("b"));
        list.add(new Data("z"));
        // The repeated "z" entries are separate objects, and each adds its own task.
        list.add(new Data("z"));
        list.add(new Data("z"));
        list.add(new Data("z"));
        list.add(new Data("z"));
        return list;
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing Client, which is why main
     * creates one before populateInput.
     */
    class Data implements Payload {

        private String name;

        public Data( String name ) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

}
