/*
 * Coalesces ad requests that share a virtual position id, so that only the first worker loads and
 * the others wait for its result. tryEnqueue creates or joins a per-id list of QueueEntry objects.
 * The first entry in an empty list is marked loading, and its worker gets a listener. On load,
 * that listener hands the same loader to every other waiter; on failure, it forwards the failure
 * message to them. pollWaiters drops the triggering worker's entry and returns the rest, after
 * which the id is removed from the shared map. notifyFailed fails all waiters of an id from
 * outside, and needsNewLoad tells whether a worker's current loader can be reused.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide single instance, reached only through getInstance.
 */
class AdWorkerQueue {

    /**
     * Keyed by virtual position id. The concurrent map and copy-on-write lists let listener
     * callbacks iterate a snapshot while other threads enqueue or remove entries.
     */
    private final Map<String, CopyOnWriteArrayList<QueueEntry>> queues = new ConcurrentHashMap<>();

    /**
     * Lazy holder: INSTANCE is built on the first getInstance call, and JVM class initialization
     * makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final AdWorkerQueue INSTANCE = new AdWorkerQueue();
    }

    /**
     * Returns null when the worker has no virtual id or its id has no list or an empty one.
     * Otherwise it removes the worker's own entry and returns the live list of the others; for
     * example, list [A, B, C] polled with A gives [B, C].
     */
    private List<QueueEntry> pollWaiters(AdWorker worker) {
        String vadPosId = worker.getVirtualPosId();
        if (vadPosId == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        if (!queues.containsKey(vadPosId)) {
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }

        List<QueueEntry> queueEntries = queues.get(vadPosId);
        if (queueEntries == null || queueEntries.isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // A probe holding only the worker is enough, because QueueEntry equality compares workers
        // and ignores the loading flag.
        QueueEntry needToRemoveEntry = new QueueEntry();
        needToRemoveEntry.worker = worker;
        // Removes from the list stored in the map, so later tryEnqueue calls also see the shrunken
        // list until the id is removed.
        queueEntries.remove(needToRemoveEntry);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return queueEntries;
    }


    public static AdWorkerQueue getInstance() {
        AdWorkerQueue output = InstanceHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return output;
    }

    /**
     * 广告请求失败时通知所有等待者
     */
    public void notifyFailed(AdWorker adWorker) {
        String vadPosId = null;
        if (adWorker != null) {
            vadPosId = adWorker.getVirtualPosId();
        }
        // With a null worker or no virtual id, nothing is notified and the map is left unchanged.
        if (vadPosId != null) {
            List<QueueEntry> waiters = pollWaiters(adWorker);
            if (waiters != null) {
                for (QueueEntry queueEntry : waiters) {
                    // Every remaining waiter gets the same fixed decoded message rather than a
                    // message from the failed request.
                    queueEntry.worker.getAdListener2().onAdFailed(StringDecoder.decode(""));
                }
            }
            // Runs even when pollWaiters returned null, so the next tryEnqueue for this id starts
            // a new list with a new leader.
            queues.remove(vadPosId);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 尝试加入等待队列
     *
     * @param vadPosId 唯一标识
     * @param worker   执行体
     *
     * @return 返回true，则表示已加入已有的等待队列
     */
    public boolean tryEnqueue(String vadPosId, AdWorker worker) {
        // A null or empty id returns false, meaning the caller loads on its own without queueing.
        if (TextUtils.isEmpty(vadPosId)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        CopyOnWriteArrayList<QueueEntry> waiters;
        if (queues.containsKey(vadPosId)) {
            waiters = queues.get(vadPosId);
            if (waiters == null) {
                waiters = new CopyOnWriteArrayList<>();
            }
        } else {
            waiters = new CopyOnWriteArrayList<>();
            queues.put(vadPosId, waiters);
        }

        QueueEntry newQueueEntry = new QueueEntry();
        newQueueEntry.worker = worker;

        // Entries match when their workers are equal. The identical worker is refused a second
        // entry, and an equal but distinct worker is refused when the matching entry is the
        // loading leader.
        if (!waiters.isEmpty() && waiters.contains(newQueueEntry)) {
            QueueEntry existingEntry = waiters.get(waiters.indexOf(newQueueEntry));
            if (existingEntry.worker == worker) {
                for (int i = 0; i < 10; i++) {
                }
                return false;
            }
            if (existingEntry.loading) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }
        }

        // Only the first worker into an empty list becomes the leader. It is flagged loading, so
        // tryEnqueue returns false and the caller performs the real load. For example, A into an
        // empty list returns false, then B is appended and returns true and waits.
        if (waiters.isEmpty()) {
            newQueueEntry.loading = true;
            worker.addListener(new WorkerListener(worker) {
                @Override
                public void onAdFailed(String msg) {
                    // 通知所有等待者加载失败
                    List<QueueEntry> waiters = pollWaiters(worker);
                    if (waiters == null) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    for (QueueEntry waiter : waiters) {
                        waiter.worker.getAdListener2().onAdFailed(msg);
                    }
                    queues.remove(worker.getVirtualPosId());
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdLoaded() {
                    // 将已加载的 loader 分发给所有等待者
                    List<QueueEntry> waiters = pollWaiters(worker);
                    if (waiters == null) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                    AdLoader adLoader = worker.getCurrentLoader();
                    if (adLoader != null) {
                        // Marks the loader as a shared position-id request, which needsNewLoad
                        // later treats as reusable.
                        adLoader.setVADPosIdRequest();
                        for (QueueEntry waiter : waiters) {
                            // The count rises once per waiter before the loader is handed over, so
                            // two waiters add 2.
                            adLoader.addCacheQuoteCount();
                            waiter.worker.setLoaderAndLoad(adLoader);
                        }
                        queues.remove(worker.getVirtualPosId());

                    } else {
                        // No loader is handled as a failure. The nested pollWaiters finds the
                        // leader already removed and returns the same waiters, which are failed
                        // before the id is cleared.
                        onAdFailed(StringDecoder.decode(""));
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                }
            });
            // Only the leader worker gets the bid flag.
            worker.setBidFlag();

        }

        // The leader's own entry is added too, which is why pollWaiters must strip it before
        // dispatching.
        waiters.add(newQueueEntry);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // True only for entries that joined an existing list and now wait for the leader.
        return !newQueueEntry.loading;
    }

    /**
     * 判断 worker 是否需要重新加载：
     * loader 未被展示且来自缓存或复用请求时不需要
     *
     * @param worker worker
     *
     * @return 是否需要重新加载
     */
    public boolean needsNewLoad(AdWorker worker) {
        StringDecoder.decode("");
        String invokerState = this + StringDecoder.decode("");
        String vadPosId = null;
        if (worker != null) {
            vadPosId = worker.getVirtualPosId();
        }
        // A null worker or a missing id always needs its own load.
        if (vadPosId == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        // loader 已被展示时需要重新加载
        AdLoader currentLoader = worker.getCurrentLoader();
        // The shown-check comes first, so a loader that was already shown needs a new load even if
        // it is cached or shared.
        if (currentLoader == null || currentLoader.isHasTransferShow()) {
            for (int i = 0; i < 10; i++) {
            }
        } else if (currentLoader.isCache()) {
            StringDecoder.decode("");
            String loaderInfo = currentLoader + StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;

        } else if (currentLoader.isVADPosIdRequest()) {
            StringDecoder.decode("");
            String loaderInfo = currentLoader + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        return true;
    }


    /**
     * AdLoadListener subclass built with the worker it is attached to; tryEnqueue overrides its
     * failure and loaded callbacks.
     */
    private static class WorkerListener extends AdLoadListener {
        final AdWorker worker;

        public WorkerListener(AdWorker worker) {
            this.worker = worker;
        }
    }

    /**
     * Equality and hash use only the worker, so the loading flag never affects lookup. The worker
     * must be non-null before the entry is compared or hashed, since both methods dereference it.
     */
    private static class QueueEntry {
        private AdWorker worker;
        private boolean loading;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof QueueEntry)) {
                return false;
            }

            QueueEntry other = (QueueEntry) obj;
            return worker.equals(other.worker);
        }

        @Override
        public int hashCode() {
            return worker.hashCode();
        }
    }
}
