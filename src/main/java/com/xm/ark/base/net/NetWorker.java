/*
 * Builds and hands out Volley request queues that cache to a directory under the app's cache
 * folder and send HTTP through HurlStack and BasicNetwork. There are two lazily created
 * singletons. getRequestQueue gives a queue with Volley's default response delivery, which is the
 * main thread. getRequeQueueRespondInAsyn gives a queue whose listeners run through
 * SERIAL_EXECUTOR instead. SERIAL_EXECUTOR runs one callback at a time, in submission order, on
 * threads of a shared pool. The Context only matters on the first call to each getter, because
 * later calls return the stored queue.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @description 网络请求调用类
 */
public class NetWorker {

    /**
     * Set on the first getRequeQueueRespondInAsyn call and reused afterwards; it is read and
     * written only under the class lock of that synchronized method.
     */
    private static RequestQueue sAsynRequestQueue;
    /**
     * Set on the first getRequestQueue call and reused afterwards, guarded the same way.
     */
    private static RequestQueue sRequestQueue;

    private NetWorker() {
    }

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors this gives a core size of 5 and a maximum of 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Idle threads above the core size are kept this many seconds, in the unit given to the pool
     * below.
     */
    private static final int KEEP_ALIVE = 1;

    /**
     * Each thread gets a shared name prefix followed by a counter that starts at 1.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode("") + mCount.getAndIncrement());
        }
    };

    /**
     * The pool only adds threads beyond the core size once this 128-slot queue is full. When the
     * queue is full and all maximum threads are busy, ThreadPoolExecutor's default policy throws
     * RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<>(128);

    /**
     * An {@link Executor} that executes tasks one at a time in serial
     * order.  This serialization is global to a particular process.
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * An {@link Executor} that can be used to execute tasks in parallel.
     */
    private static final Executor THREAD_POOL_EXECUTOR;

    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
                TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    private static int ASYN_QUEUE_THREAD_POOL_SIZE = 3;

    /**
     * Creates and starts a fresh queue on every call, with threadPoolSize network dispatcher
     * threads. Responses are delivered through SERIAL_EXECUTOR, so listeners run off the main
     * thread and never overlap.
     */
    public static RequestQueue getAsynRequeQueueRespond(Context context, int threadPoolSize) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));

        HttpStack stack = new HurlStack();

        Network network = new BasicNetwork(stack);

        RequestQueue mQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize, new ExecutorDelivery(SERIAL_EXECUTOR));

        // start launches the cache and network dispatcher threads; requests added to an unstarted
        // queue would never run.
        mQueue.start();
        return mQueue;
    }

    /**
     * Being synchronized means concurrent first calls still create only one queue.
     */
    public synchronized static RequestQueue getRequeQueueRespondInAsyn(Context context) {
        if (sAsynRequestQueue == null) {
            sAsynRequestQueue = getAsynRequeQueueRespond(context, ASYN_QUEUE_THREAD_POOL_SIZE);
        }
        return sAsynRequestQueue;
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = newRequestQueue(context);
        }
        return sRequestQueue;
    }

    private static RequestQueue newRequestQueue(Context context) {
        HttpStack httpStack = new HurlStack();
        Network network = new BasicNetwork(httpStack);

        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        // The dispatcher count stays between 4 and 6. With 1 CPU the maximum pool size is 3, so
        // max(3,4)=4. With 2 CPUs it is 5, giving 5. With 4 CPUs it is 9, capped to 6.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network,
                Math.min(6, Math.max(MAXIMUM_POOL_SIZE, 4)));
        queue.start();

        return queue;
    }


    /**
     * An {@link Executor} that executes tasks one at a time in serial
     * order.  This serialization is global to a particular process.
     */
    private static class SerialExecutor implements Executor {
        /**
         * Holds wrapped tasks waiting to run. mActive is the task most recently handed to the
         * pool, or null when the chain is idle.
         */
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
        Runnable mActive;

        public synchronized void execute(final Runnable r) {
            // The wrapper calls scheduleNext in finally, so the next task starts even if this one
            // throws.
            mTasks.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // A new chain is started only when idle; otherwise the running task's finally block
            // picks up this one.
            if (mActive == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            // poll returns null on an empty deque, which also resets mActive to null so the next
            // execute restarts the chain.
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }
}
