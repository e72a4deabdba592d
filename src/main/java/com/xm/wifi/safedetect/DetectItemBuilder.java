/*
 * Supplies the safety-check list rows: each of the six titles, decoded once at class load, becomes
 * a DetectItem starting at 0, in array order.
 */
package com.xm.wifi.safedetect;

import com.xm.wifi.safedetect.data.DetectItem;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DetectItemBuilder {
    private static final String[] itemTitles = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    /**
     * Returns a new list on each call, so each caller owns its copy.
     */
    public List<DetectItem> buildDetectItems() {
        List<DetectItem> result = new ArrayList<>();
        for (String title : itemTitles) {
            result.add(new DetectItem(title, 0));
        }
        return result;
    }
}
