/*
 * Keeps a list of processors per tag: register adds one and returns it as a Flowable, unregister
 * removes that object and drops an emptied tag, and post pushes content to every processor under
 * the tag. The map is guarded by this object's lock.
 */
package com.hr.manniu.rxjavamanager;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按 tag 收发消息的事件总线；消息在主线程送达。
 */
public class RxFlowableBus {
    private static final RxFlowableBus instance = new RxFlowableBus();
    private final Map<Object, List<FlowableProcessor>> processorMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxFlowableBus getInstance() {
        return instance;
    }

    public synchronized <T> Flowable<T> register(Object tag) {
        List<FlowableProcessor> processors = processorMap.get(tag);
        if (processors == null) {
            processors = new ArrayList<>();
            processorMap.put(tag, processors);
        }
        // Each register call gets its own processor, so one tag can have many subscribers, and
        // unregister needs the exact Flowable returned here.
        FlowableProcessor<T> processor = PublishProcessor.<T>create().toSerialized();
        processors.add(processor);
        return processor;
    }

    public synchronized void unregister(Object tag, Flowable flowable) {
        List<FlowableProcessor> processors = processorMap.get(tag);
        if (processors != null) {
            processors.remove(flowable);
            if (processors.isEmpty()) {
                processorMap.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        final List<FlowableProcessor> processors;
        synchronized (this) {
            List<FlowableProcessor> list = processorMap.get(tag);
            if (list == null) {
                return;
            }
            // Copying under the lock lets delivery run without it, so subscribers can register or
            // unregister during delivery.
            processors = new ArrayList<>(list);
        }
        Runnable deliver = () -> {
            for (FlowableProcessor processor : processors) {
                processor.onNext(content);
            }
        };
        // On the main thread delivery is synchronous; from other threads it is queued to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }
}
