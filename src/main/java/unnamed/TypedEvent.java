/*
 * Event carrying only an integer type, passed straight to BaseEvent.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class TypedEvent extends BaseEvent {

    public TypedEvent(int type) {
        super(type);
    }
}
