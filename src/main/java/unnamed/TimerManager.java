/*
 * Posts empty Handler messages after a delay, using one Timer per handler and what pair. The
 * timers are kept in a static map so a pair can be cancelled or replaced. A new post for the same
 * pair cancels the earlier timer, and cancelMessage cancels the pair's timer and removes its
 * entry.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {

    /**
     * Entries remain after their timer fires; that timer has already cancelled itself, so
     * cancelling it again changes nothing.
     */
    private static Map<HandlerKey, Timer> timers = new HashMap<>();

    public static void cancelMessage(Handler handler, int what) {
        if (handler != null) {
            HandlerKey handlerKey = new HandlerKey(handler, what);
            Timer timer = timers.get(handlerKey);
            if (timer != null) {
                timer.cancel();
            }
            timers.remove(handlerKey);
        }
    }

    public static void postMessageDelayed(Handler handler, int what, long delay) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(what);
                }
                timer.cancel(); // its one task has run: the timer's thread ends
            }
        }, delay);

        HandlerKey key = new HandlerKey(handler, what);
        // Replacing an existing entry cancels its timer, so only the latest delay posted for a
        // pair delivers a message.
        Timer replaced = timers.put(key, timer);
        if (replaced != null) {
            replaced.cancel();
        }
    }

    static class HandlerKey {
        public Handler handler;
        public int what;

        public HandlerKey(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HandlerKey)) return false;
            HandlerKey other = (HandlerKey) o;
            // Handlers compare by reference and what by value; hashCode uses the same two fields,
            // so equal keys hash alike.
            return what == other.what && handler == other.handler;
        }

        @Override
        public int hashCode() {
            return Objects.hash(handler, what);
        }
    }
}
