package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * EventBus event: a web container paused (what 0), with the unique flag of its page's bridge.
 */
public class WebNotifyEvent extends BaseEvent<String> {

    public WebNotifyEvent(int what, String data) {
        super(what, data);
    }
}
