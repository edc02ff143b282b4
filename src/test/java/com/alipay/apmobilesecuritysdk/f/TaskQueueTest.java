/*
 * Checks that the TaskQueue singleton runs posted tasks one at a time, in post order, on a single
 * worker thread. It also checks that a post made after that worker has drained its queue runs on a
 * new thread.
 */
package com.alipay.apmobilesecuritysdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TaskQueueTest {

    @Test
    public void tasksRunInOrderOnOneWorkerAndALaterPostStartsANewOne() throws Exception {
        TaskQueue queue = TaskQueue.getInstance();
        List<String> order = new CopyOnWriteArrayList<>();
        List<Thread> threads = new CopyOnWriteArrayList<>();
        CountDownLatch first = new CountDownLatch(1);
        queue.post(() -> {
            try {
                first.await(); // the next posts queue up behind this task
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            order.add("a");
            threads.add(Thread.currentThread());
        });
        for (String name : new String[]{"b", "c"}) {
            queue.post(() -> {
                order.add(name);
                threads.add(Thread.currentThread());
            });
        }
        // The worker is read while the first task is still blocked, so it is the thread that
        // serves all three tasks.
        Thread worker = queue.thread;
        first.countDown();
        // Waits up to five seconds for the worker to end after draining a, b and c.
        worker.join(5000);
        assertEquals(List.of("a", "b", "c"), order);
        assertTrue(threads.stream().allMatch(t -> t == worker));

        CountDownLatch later = new CountDownLatch(1);
        queue.post(() -> {
            threads.add(Thread.currentThread());
            later.countDown();
        });
        assertTrue(later.await(5, TimeUnit.SECONDS));
        // Index 3 is the first thread recorded after a, b and c.
        assertNotSame(worker, threads.get(3));
    }
}
