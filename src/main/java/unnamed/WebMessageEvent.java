package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * EventBus event: a message for the open H5 pages (what 0), which each container hands to its page's callback.
 */
public class WebMessageEvent extends BaseEvent<WebMessageData> {

    public WebMessageEvent(int what, WebMessageData data) {
        super(what, data);
    }
}
