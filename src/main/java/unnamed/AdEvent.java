/*
 * Typed event pairing a numeric code with an AdEventData payload for BaseEvent.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class AdEvent extends BaseEvent<AdEventData> {

    public AdEvent(int code, AdEventData adEventData) {
        super(code, adEventData);
    }

}
