/*
 * Posts runnables to a Handler through wrappers that refer to them only weakly, so the Handler's
 * queue does not keep them alive. Each runnable is held strongly by a node in a doubly linked list
 * that starts at the sentinel queue. postDelayed prepends a new node and posts its wrapper.
 * removeCallbacks unlinks the first node holding the same runnable and removes that wrapper from
 * the Handler. A wrapper that runs unlinks its own node before running the task. One lock guards
 * the whole list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class RunnableScheduler {
    /**
     * The same lock instance is handed to the sentinel and to every node, so all link changes from
     * any thread are serialised on it.
     */
    private Lock lock = new ReentrantLock();

    @VisibleForTesting
    final CallbackNode queue = new CallbackNode(lock, null);

    private final Handler.Callback callback = null;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs the scheduler, and tasks run on that thread.
     */
    private final WeakCallbackHandler handler;

    public RunnableScheduler() {
        handler = new WeakCallbackHandler();
    }

    public final boolean postDelayed(Runnable runnable, long delayMills) {
        WeakRunnable weakRunnable = wrapRunnable(runnable);
        return handler.postDelayed(weakRunnable, delayMills);
    }

    /**
     * Prepend puts the newest node first and the search stops at the first match. So if one
     * runnable was posted twice, one call removes only the newest posting.
     */
    public final void removeCallbacks(Runnable runnable) {
        WeakRunnable weakRunnable = queue.findWrapper(runnable);
        if (weakRunnable != null) {
            handler.removeCallbacks(weakRunnable);
        }
    }


    private WeakRunnable wrapRunnable(@NonNull Runnable r) {
        if (r == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        // The node is linked in before the wrapper is posted, so the list keeps the runnable
        // reachable while the wrapper sits in the Handler queue.
        final CallbackNode callback = new CallbackNode(lock, r);
        queue.prepend(callback);
        return callback.wrapper;
    }


    /**
     * 双向链表节点
     */
    static class CallbackNode {
        @Nullable
        CallbackNode previous;
        @NonNull
        final Runnable runnable;
        @NonNull
        Lock lock;
        @Nullable
        CallbackNode next;
        @NonNull
        final WeakRunnable wrapper;

        public CallbackNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            wrapper = new WeakRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        //查找持有该Runnable的节点, 将其移除并返回包装对象
        @Nullable
        public WeakRunnable findWrapper(Runnable runnable) {
            lock.lock();
            try {
                CallbackNode current = next;
                while (current != null) {
                    if (current.runnable == runnable) {
                        return current.detach();
                    }
                    current = current.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }

        /**
         * Inserts directly after this node: with head→A, prepending B gives head→B→A.
         */
        public void prepend(@NonNull CallbackNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.previous = node;
                }
                node.next = next;
                next = node;
                node.previous = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * 将本节点从链表中移除
         */
        public WeakRunnable detach() {
            lock.lock();
            try {
                if (previous != null) {
                    previous.next = next;
                }

                if (next != null) {
                    next.previous = previous;
                }

                previous = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return wrapper;
        }
    }

    /**
     * Holds only weak references, so a wrapper left in the Handler queue does not keep its
     * runnable or node alive; the list's strong reference does that until the node is detached.
     */
    static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<CallbackNode> nodeRef;

        WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<CallbackNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // The runnable is taken into a local strong reference before detach, because detaching
            // drops the list's hold, after which the runnable could be collected before it runs.
            final Runnable run = runnableRef.get();
            CallbackNode node = nodeRef.get();
            if (node != null) {
                node.detach();
            }
            if (run != null) {
                run.run();
            }
        }
    }

    /**
     * Posted runnables still run, because Handler runs a message's runnable without calling
     * handleMessage; only plain messages reach the override below.
     */
    private static class WeakCallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef;

        WeakCallbackHandler() {
            super();
            callbackRef = null;
        }



        @Override
        public void handleMessage(@NonNull Message msg) {
            //callbackRef 永远为 null
            if (callbackRef == null) {
                return;
            }
            final Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            //永远不会达到的状态
            callback.handleMessage(msg);
        }
    }
}
