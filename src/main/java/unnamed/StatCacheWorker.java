/*
 * Queues statistics work as handler messages and runs each message in handleMessage on the
 * handler's thread. Code 104 inserts a stat, 102 marks rows from parsed parameters as uploaded,
 * and 101 clears uploading marks and deletes uploaded rows. Code 103 uploads once the pending
 * count reaches a limit: inside a Room transaction, call() and takeStats read the pending rows and
 * mark them uploading, and StatBatchSender reports them. A locked database reschedules the same
 * message at most twice. Before each message the worker tries, until it succeeds, to wrap Room's
 * invalidation runnable so its exceptions are caught.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseProvider;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 数据存储
 *
 */
final class StatCacheWorker implements Handler.Callback, Callable {
    //延迟任务
    private final Handler handler;
    //数据上报器
    private final StatBatchSender statSink;

    //有缓存的统计数据时回调
    private final IntResultListener listener;

    //是否已经替换过runnable
    private volatile boolean hookInstalled = false;

    /**
     * The handler is built with this worker as its callback, so every enqueue method below ends up
     * in handleMessage.
     */
    StatCacheWorker(CacheFlushable cacheFlushable, IntResultListener listener) {
        statSink = new StatBatchSender(cacheFlushable);
        this.listener = listener;
        handler = DebugLog.createHandler(StringDecoder.decode(""), this);
    }

    private void dispatchMessage(Message msg) {
        //消息的具体区分
        switch (msg.what) {
            // Uploading marks are cleared before uploaded rows are deleted, so rows left
            // mid-upload are kept rather than removed.
            case 101:
                StatDatabaseProvider.getStatDao().resetUploading();
                StatDatabaseProvider.getStatDao().deleteUploaded();
                DebugLog.log(StringDecoder.decode(""));
                break;
            case 102:
                //存储参数信息
                Object obj = msg.obj;
                // After a lock retry, msg.obj is a MessageWrapper, so the payload is unwrapped
                // first; the same applies in cases 103 and 104.
                JSONObject param = obj instanceof  MessageWrapper? (JSONObject)((MessageWrapper) obj).payload: (JSONObject) obj;
                //数据为空则不存储
                List params = DebugLog.parseParams(param);
                // Null or empty parsed params mark nothing.
                if (params == null || params.isEmpty()) {
                    break;
                }
                StatDatabaseProvider.getStatDao().markUploaded(params);
                DebugLog.log(StringDecoder.decode("") + params);
                break;
            case 103:
                //进行upload到外部
                DebugLog.log(StringDecoder.decode(""));

                // The limit comes from processUpload; requestUploadAll passes 0.
                int limitCount = msg.obj instanceof MessageWrapper ? (int) ((MessageWrapper) msg.obj).payload : (int) msg.obj;
                //缓存的统计条数
                int statCount = 0;
                try {
                    // If counting fails, statCount stays 0, so neither the listener nor the upload
                    // runs for this message.
                    statCount = StatDatabaseProvider.getStatDao().countPending();
                }catch (Exception e) {
                    StringDecoder.decode("");
                }
                // Any pending stat triggers code 2, even when the count is below the limit and
                // nothing is uploaded.
                if (this.listener != null && statCount != 0) {
                    listener.onResultCode(2);
                }
                // Example: with limit 10 and 7 pending, nothing is sent; with limit 0 and 1
                // pending, the upload runs. The statCount != 0 check keeps limit 0 from uploading
                // an empty table.
                if (statCount != 0 && statCount >= limitCount) {
                    IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
                    // When this flag is set, pending rows stay pending and are not marked
                    // uploading.
                    if (iModuleSceneAdService.isDisableAndroidId()) {
                        DebugLog.log(StringDecoder.decode(""));

                        break;
                    }
                    try {
                        // runInTransaction(this) calls call(), so reading pending rows and marking
                        // them uploading happen in one transaction.
                        List<Stat> stats = (List<Stat>) StatDatabaseProvider.getDatabase().runInTransaction(this);
                        //上面获得需要上传的统计数据
                        statSink.report(stats);
                        DebugLog.log(StringDecoder.decode("")+stats);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 104:
                Stat stat = msg.obj instanceof MessageWrapper ? (Stat) ((MessageWrapper) msg.obj).payload : (Stat) msg.obj;
                try {
                    StatDatabaseProvider.getStatDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                DebugLog.log(StringDecoder.decode("")+ stat);
                break;
            default:
                break;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public Object call() throws Exception {
        List<Stat> stats = takeStats();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return stats;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        // Runs on every message until the hook succeeds once.
        hookInvalidationTracker();
        try {
            //去执行相关的操作
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // A copy is taken because the Looper recycles the delivered message after
            // handleMessage returns. The copy shares msg.obj, so the wrapper's attempt count
            // carries over.
            retryOnLocked(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    /**
     * First lock: the payload is wrapped with attempt 1 and the message is resent after 3000 ms.
     * Second lock: attempt becomes 2 and it is resent after 5000 ms. Third lock: the exception is
     * rethrown.
     */
    private void retryOnLocked(Message msg, SQLiteDatabaseLockedException exception) {
        Object origin = msg.obj;
        if (origin instanceof MessageWrapper) {
            if (((MessageWrapper) origin).attempt == 1) {
                ((MessageWrapper) origin).attempt++;
                // Any transaction still open on the database is ended before the retry is
                // scheduled.
                if (StatDatabaseProvider.getDatabase().inTransaction()) {
                    StatDatabaseProvider.getDatabase().endTransaction();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                handler.sendMessageDelayed(msg, 5000);
            } else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw exception;
            }
        } else {
            MessageWrapper wrapper = new MessageWrapper();
            wrapper.attempt = 1;
            wrapper.payload = origin;
            msg.obj = wrapper;
            StringDecoder.decode("");
            StringDecoder.decode("");
            handler.sendMessageDelayed(msg, 3000);
        }
        for (int i = 0; i < 10; i++) {
        }
    }


    /**
     * 替换 androidx.room.InvalidationTracker 中的 runnable，捕获其运行时抛出的异常
     */
    private void hookInvalidationTracker() {
        // The flag is set only after a successful swap, so a failure or a null runnable leads to
        // another attempt on the next message.
        if (hookInstalled) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        try {
            InvalidationTracker invalidationTracker = StatDatabaseProvider.getDatabase().getInvalidationTracker();
            Class clazz = invalidationTracker.getClass();
            // If the field is missing or inaccessible, the catch below leaves hookInstalled false.
            Field refreshRunnableField = clazz.getDeclaredField(StringDecoder.decode(""));
            refreshRunnableField.setAccessible(true);
            final Runnable refreshRunnable = (Runnable) refreshRunnableField.get(invalidationTracker);
            if (refreshRunnable == null) {
                for (int i = 0; i < 10; i++) {
                }
                return;
            }
            // The replacement runs the original runnable and swallows any Exception it throws, so
            // refresh failures do not escape that runnable.
            refreshRunnableField.set(invalidationTracker, new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshRunnable.run();
                    } catch (Exception e) {
                        StringDecoder.decode("");
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            hookInstalled = true;
        } catch (Exception e) {
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The Stat is built on the caller's thread; only the insert runs on the handler thread.
     */
    void enqueueStat(String session, JSONObject jsonObject) {
        Stat cacheStat = DebugLog.buildStat(session, jsonObject);
        Message message = handler.obtainMessage(104, cacheStat);
        handler.sendMessage(message);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    void resetCache() {
        Message message = handler.obtainMessage(101);
        handler.sendMessage(message);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    /**
     * Uploaded rows are deleted first, then the pending rows are read; if reading fails, an empty
     * list is returned and nothing is marked. Each stat's sessionId is collected, repeats
     * included, and those sessions are marked uploading. Meant to run inside the transaction
     * started from case 103.
     */
    public List<Stat> takeStats() throws  Exception {
        StatDatabaseProvider.getStatDao().deleteUploaded();
        //从数据库中获得统计数据
        List<Stat> stats = null;
        try {
            stats = StatDatabaseProvider.getStatDao().getPendingStats();
        } catch (Exception e) {
            stats = new ArrayList<>();
            StringDecoder.decode("");
        }
        List<String> sessions = new ArrayList<>();
        //如果没有具体的信息时
        if (stats.isEmpty()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return stats;
        }
        //收集每条统计的sessionId
        for (Stat stat : stats) {
            sessions.add(stat.sessionId);
        }
        StatDatabaseProvider.getStatDao().markUploading(sessions);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return stats;
    }
    /**
     * The parameters are parsed on the caller's thread before being queued as code 102.
     */
    void enqueueParams(JSONObject param) {
        //解析参数信息
        JSONObject parsed = NetSeverUtils.parseParamJsonObject(param);
        Message message = handler.obtainMessage(102, parsed);
        handler.sendMessage(message);
        for (int i = 0; i < 10; i++) {
        }
    }



    /**
     * The int is boxed into msg.obj and read back by the cast in case 103.
     */
    void processUpload(int limitCount) {
        Message message = handler.obtainMessage(103, limitCount);
        handler.sendMessage(message);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A limit of 0 means any nonzero pending count is uploaded.
     */
    void requestUploadAll() {
        //将所有消息进行上传
        processUpload(0);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Carries the original payload across lock retries; attempt is 1 after the first retry and 2
     * after the second.
     */
    private static class MessageWrapper {
        Object payload;
        int attempt;
    }
}
