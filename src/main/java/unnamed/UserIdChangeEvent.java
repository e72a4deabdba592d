package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * EventBus event: the signed-in user changed (what 1: signed in); web containers reload their page if it asked to.
 */
public class UserIdChangeEvent extends BaseEvent<Object> {

    public UserIdChangeEvent(int what, Object data) {
        super(what, data);
    }
}
