/*
 * Runs background tasks on pools that are created on first use, one per ThreadType, each with
 * three daemon threads at that type's priority.
 */
package com.elrorio.library.utils.thread;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work: one small pool per ThreadType, whose threads run at that priority.
 */
public class ThreadUtils {
    private static final Map<ThreadType, ExecutorService> POOLS = new EnumMap<>(ThreadType.class);

    public static void execute(ThreadType type, Runnable runnable) {
        pool(type).execute(runnable);
    }

    /**
     * synchronized, so two first calls for the same type cannot create two pools.
     */
    private static synchronized ExecutorService pool(final ThreadType type) {
        ExecutorService pool = POOLS.get(type);
        if (pool == null) {
            final int priority = type == ThreadType.Low ? Thread.MIN_PRIORITY
                    : type == ThreadType.High ? Thread.MAX_PRIORITY : Thread.NORM_PRIORITY;
            // At most three tasks of one type run at once; the rest wait in the pool's unbounded
            // queue.
            pool = Executors.newFixedThreadPool(3, r -> {
                Thread thread = new Thread(r, "worker-" + type);
                // Daemon threads do not keep the process's JVM alive when other threads end.
                thread.setDaemon(true);
                thread.setPriority(priority);
                return thread;
            });
            POOLS.put(type, pool);
        }
        return pool;
    }
}
