/*
 * A plain data holder that fastjson serializes into an OpenRTB-style bid request. The nested
 * static classes mirror the JSON objects imp, video, app, device, geo and the two ext objects.
 * @JSONField maps the readable Java field names to the short OpenRTB keys, while unannotated
 * public fields keep their own names as keys.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A server-bidding request in the OpenRTB shape (sent as JSON): the impression with its video size, the app, the
 * device with its ids, and the buyer.
 */
public class BidRequest {
    public String id;
    /**
     * Impressions are a list because one request can carry several, written under the key imp.
     */
    @JSONField(name = "imp")
    public List<BidImp> imps;
    public BidApp app;
    public BidDevice device;
    public BidExt ext;

    public static class BidImp {
        public String id;
        public String bidfloorcur;
        public String tagid;
        public BidVideo video;

        public static class BidVideo {
            /**
             * On the video object, h and w are the player size; the same keys on the device carry
             * the screen size.
             */
            @JSONField(name = "h")
            public int height;
            @JSONField(name = "w")
            public int width;
        }
    }

    public static class BidApp {
        public String id;
        public String bundle;
        public String name;
    }

    public static class BidDevice {
        public String ua;
        @JSONField(name = "h")
        public int screenHeight;
        @JSONField(name = "w")
        public int screenWidth;
        @JSONField(name = "connectiontype")
        public int connectionType;
        public String imei;
        public String ifa;
        public String extra;
        public BidDeviceGeo geo;
        public String make;
        public String model;
        public String os;
        public String osv;
        @JSONField(name = "devicetype")
        public String deviceType;
        public String language;
        /**
         * The device's ext object carries the oaid and androidId, separate from the top-level ext
         * that holds the buyer.
         */
        @JSONField(name = "ext")
        public BidDeviceIds ids;

        public static class BidDeviceGeo {
            public String country;
        }

        public static class BidDeviceIds {
            public String oaid;
            public String androidId;
        }
    }

    public static class BidExt {
        public String buyerId;
    }
}
