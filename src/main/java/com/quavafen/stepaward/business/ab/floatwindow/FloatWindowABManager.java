/*
 * Singleton holding the float-window AB group and handing it to listeners. init creates
 * preference-backed storage, then fetches from the network when nothing was saved on the current
 * day of year, or else reads the cached bean. Both paths end in dispatchPending, which clears
 * isLoading and replays queued callbacks with bean. registerCallback queues callbacks while
 * loading and answers at once afterwards, so callbacks registered before init are held until the
 * first load ends. A network failure falls back to the cache; a success is written back and marked
 * as saved today.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.base.utils.PreferenceHelper;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * describe : 浮窗弹窗ab实验管理器
 */
public class FloatWindowABManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile FloatWindowABManager instance;

    private FloatWindowABBean bean;
    private FloatWindowABStorage storage;

    /**
     * Starts true so early registrations are queued; only dispatchPending changes it, and only to
     * false.
     */
    private boolean isLoading = true;
    private List<Callback2> pendingCallbacks = new ArrayList<>();

    public static final String KEY_AB_GROUP = StringDecoder.decode("");

    private FloatWindowABManager() {}

    /**
     * 获取单例
     */
    public static FloatWindowABManager getInstance() {
        // Checked again inside the lock so two racing threads create just one instance.
        if (instance == null) {
            synchronized (FloatWindowABManager.class) {
                if (instance == null) {
                    instance = new FloatWindowABManager();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

        return instance;
    }


    /**
     * 初始化
     */
    public void init(Context context) {
        // The application context is kept, not the caller's, so storage does not hold on to an
        // activity; calling init again replaces storage and may fetch again.
        storage = new FloatWindowABStorage(context.getApplicationContext());

        // 判断AB数据是否需要刷新
        if (needsRefresh()) {
            fetchFromNetwork(context);
        } else {
            loadFromCache();
        }
    }

    /**
     * 判断是否需要刷新（一天刷新一次）
     */
    private boolean needsRefresh() {
        // Despite its name, this local holds the negation: true when the stored day number differs
        // from today's or none was stored.
        boolean savedToday = !storage.isSavedToday();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");

        return savedToday;
    }

    /**
     * 从本地缓存获取AB数据，并分发给监听者
     */
    private void loadFromCache() {
        StringDecoder.decode("");
        // Listeners are released even when the cache holds nothing, with whatever readBean
        // produced.
        bean = storage.readBean();
        dispatchPending();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    /**
     * 从网络请求浮窗弹窗ab数据
     */
    private void fetchFromNetwork(Context context) {
        StringDecoder.decode("");
        // Asynchronous: init returns before either callback runs, so isLoading stays true until
        // onSuccess or onFailure.
        FloatWindowABFetcher.fetchFloatWindowAB(new IResponse<FloatWindowABBean>() {
            @Override
            public void onSuccess(FloatWindowABBean response) {
                // bean is set before saving and dispatching so queued callbacks receive the new
                // data.
                bean = response;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");

                saveBean(response);
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

                dispatchPending();
                for(int i = 0; i < 10;i++);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + errorCode + StringDecoder.decode("") + msg;
                // On failure the cached bean is used and queued callbacks are released; the day is
                // not marked, so the next init fetches again.
                loadFromCache();
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");

            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");

    }

    /**
     * 保存AB信息
     * @param bean AB实验网络数据
     */
    private void saveBean(FloatWindowABBean bean) {
        String message = StringDecoder.decode("") + bean.toJsonString();
        // The bean is written first, then the day is marked; the mark is what makes needsRefresh
        // false for the rest of that day.
        storage.writeBean(bean);
        storage.markSavedToday();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");

    }

    /**
     * 注册监听ab分组的回调
     */
    public void registerCallback(Callback2 callback) {
        // While loading, the callback waits in the queue; afterwards it is answered at once with
        // the current bean, which may be null.
        if (isLoading) {
            StringDecoder.decode("");
            pendingCallbacks.add(callback);
        } else {
            String message = StringDecoder.decode("") + bean;
            callback.onResult(bean);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");

    }

    /**
     * 分发ab信息
     */
    private void dispatchPending() {
        // Cleared before replaying so any later registerCallback answers directly instead of
        // queuing.
        isLoading = false;
        if (pendingCallbacks.size() > 0) {
            for (Callback2 callback : pendingCallbacks) {
                callback.onResult(bean);
            }
            // Emptied so each queued callback fires only once.
            pendingCallbacks.clear();
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");


    }

    /**
     * 判断ab是否为默认分组
     */
    public boolean isDefaultGroup(FloatWindowABBean abBean) {
        // A null bean counts as the default group; otherwise the group is compared
        // case-insensitively with a fixed value.
        if (abBean == null) {
            for(int i = 0; i < 10;i++);
            return true;
        }
        boolean equalsIgnoreCase = StringDecoder.decode("").equalsIgnoreCase(abBean.getGroup());
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");


        return equalsIgnoreCase;
    }

    /**
     * 判断ab是否为目标分组
     */
    public boolean isTargetGroup(FloatWindowABBean abBean) {
        // A null bean is never the target group; otherwise the group is compared
        // case-insensitively with a fixed value.
        if (abBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");

            return false;
        }
        boolean equalsIgnoreCase = StringDecoder.decode("").equalsIgnoreCase(abBean.getGroup());
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");


        return equalsIgnoreCase;
    }

    /**
     * Wraps a private preferences file holding the bean as JSON and the day number of the last
     * successful save under separate keys.
     */
    private static final class FloatWindowABStorage {
        private static final String KEY_BEAN = StringDecoder.decode("");
        private static final String KEY_SAVE_DATE = StringDecoder.decode("");
        private static final String KEY_TODAY = StringDecoder.decode("");

        private PreferenceHelper prefs;

        private FloatWindowABStorage(Context context) {
            prefs = PreferenceHelper.openPrefs(context, StringDecoder.decode(""), Context.MODE_PRIVATE);
        }

        /**
         * 读取ab数据（反序列化bean类）
         */
        private FloatWindowABBean readBean() {
            // Reads the same key writeBean writes, KEY_SAVE_DATE; when nothing was stored, parse
            // receives the default empty string.
            FloatWindowABBean floatWindowABBean = FloatWindowABBean.parse(prefs.getString(KEY_SAVE_DATE, ""));
            for(int i = 0; i < 10;i++);
            return floatWindowABBean;
        }

        /**
         * 保存ab数据（序列化bean类）
         */
        private void writeBean(FloatWindowABBean bean) {
            // apply writes to disk asynchronously, but later reads through the same preferences
            // see the new value.
            prefs.putString(KEY_SAVE_DATE, bean.toJsonString());
            prefs.apply();
            for(int i = 0; i < 10;i++);
        }

        /**
         * 判断ab数据是否为今日获取
         */
        private boolean isSavedToday() {
            // Only the day number is compared, not the year. The default -1 never matches a day of
            // year (1 to 366), so a fresh install always refreshes; saved on day 45, a check on
            // day 45 returns true, and on day 46 false.
            boolean date = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == prefs.getInt(KEY_BEAN, -1);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");

            return date;
        }


        /**
         * 标记ab分组在今日保存
         */
        private void markSavedToday() {
            // Stores today's day number under KEY_BEAN, the key isSavedToday reads back.
            int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            prefs.putInt(KEY_BEAN, day);
            prefs.apply();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");

        }
    }

    /**
     * 二次封装ab信息回调
     */
    public interface Callback2 {
        /**
         * 回调
         * @param bean ab实验网络数据
         */
        void onResult(FloatWindowABBean bean);
    }
}
