/*
 * A lazily created singleton that fans events out to a fixed chain of two handlers: a
 * FrequencyLimiter first, then a DailyCapController. dispatchLayout hands each handler its own
 * part of one configuration. resolveCode asks the handlers in order and stops at the first
 * positive answer. The other dispatch methods forward to every handler. The constructor is public,
 * so any extra instance gets its own separate handler list.
 */
package unnamed;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {

    // 单例持有的实例
    private static volatile EventDispatcher instance;

    // 事件处理器队列
    private ArrayList<EventReporter> handlers = new ArrayList<>();

    /**
     * 获取事件分发器单例
     *
     * @return 事件分发器实例
     */
    public static EventDispatcher getInstance() {
        // Double-checked locking: the volatile field lets most calls skip the lock, and the second
        // null check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (instance == null) {
            try {
                synchronized (EventDispatcher.class) {
                    if (instance == null) {
                        instance = new EventDispatcher();
                    }
                }
            } catch (Throwable e) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                throw e;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * 构造函数，初始化事件处理器队列
     */
    public EventDispatcher() {
        // Insertion order sets the order of every loop below, so the frequency limiter's answer
        // takes precedence in resolveCode.
        handlers.add(new FrequencyLimiter());
        handlers.add(new DailyCapController());
    }

    /**
     * 配置事件分发器，更新各处理器的配置
     */
    public void dispatchLayout(int globalCases, int globalMinute, int dailyLimit, List<String> blacklist) {
        // Each handler picks out only its own settings by type: the limiter takes the count and
        // minute window, and the cap controller takes the daily limit and blacklist. Handlers of
        // any other type get no configuration.
        for (EventReporter handler : handlers) {
            if (handler instanceof FrequencyLimiter) {
                ((FrequencyLimiter) handler).configure(globalCases, globalMinute);
            } else if (handler instanceof DailyCapController) {
                ((DailyCapController) handler).setConfig(dailyLimit, blacklist);
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 依次询问各处理器，返回第一个大于 0 的结果，否则返回 0
     */
    public int resolveCode(String major, String minor, String payload, boolean requiresImmediacy, boolean skipCapCheck) {
        // Example: if the limiter returns 0 and the cap controller returns 2, the result is 2. If
        // the limiter returns 1, the cap controller is never asked. If neither returns a positive
        // value, the result is 0.
        for (EventReporter handler : handlers) {
            int outcome = handler.reportWithResult(major, minor, payload, requiresImmediacy, skipCapCheck);
            if (outcome > 0) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return outcome;
            }
        }

        for (int i = 0; i < 10; i++) {}
        return 0;
    }

    /**
     * 仅拼接标签，结果不被使用
     */
    public void tagMessage(String tag, String message) {
        String destination = StringDecoder.decode("");
        String tagged = destination + tag;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 分发事件，不返回结果
     */
    public void dispatchTriple(String eventName, String eventCategory, String eventLabel) {
        // Every handler receives the event; no handler can stop the others from seeing it.
        for (EventReporter handler : handlers) {
            handler.reportEvent(eventName, eventCategory, eventLabel);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 上报事件
     */
    public void dispatchReport(String dimension, String route, String coupling, int earliest, String latest) {
        // Same fan-out as dispatchTriple, carrying an extra int argument through to each handler's
        // reportWithCount.
        for (EventReporter handler : handlers) {
            handler.reportWithCount(dimension, route, coupling, earliest, latest);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
