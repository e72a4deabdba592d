/*
 * Holds one scanned Wi-Fi network for fastjson mapping, with JSON names fixed by JSONField, plus a
 * signal-strength bucket that setLevel derives from level. toString joins every field, with the
 * bucket last.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.xm.wifi.SignalStrength;
import com.obraren.step_obraren.StringDecoder;

public class WifiItem{
    @JSONField(name = "SSID")
    public String ssid;
    @JSONField(name = "BSSID")
    public String bssid;
    @JSONField(name = "capabilities")
    public String capabilities;
    @JSONField(name = "level")
    public int level;
    /**
     * This field is not JSON-mapped and only setLevel assigns it, so writing level directly leaves
     * it stale or null.
     */
    private SignalStrength strength;
    // 是否已链接
    @JSONField(name = "connected")
    public boolean connected;
    // 是否开放(true表示开放)
    @JSONField(name = "open")
    public boolean open;
    // 是否保存(true表示已保存)
    @JSONField(name = "saved")
    public boolean saved;
    // 序号
    public int index;

    
    /**
     * Buckets: above -50 up to 0 is STRONG, above -70 up to -50 is STRONGER, above -80 up to -70
     * is WEAKER, and anything else, including positive values, is WEAK. For example, -65 gives
     * STRONGER and -80 gives WEAK.
     */
    public void setLevel(int level) {
        this.level = level;

        if (level > -50 && level <= 0) {
            strength = SignalStrength.STRONG;
        } else if(level > -70 && level <= -50) {
            strength = SignalStrength.STRONGER;
        } else if(level > -80 && level <= -70) {
            strength = SignalStrength.WEAKER;
        } else {
            strength = SignalStrength.WEAK;
        }       
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + ssid + StringDecoder.decode("") +
                bssid + StringDecoder.decode("") +
                capabilities + StringDecoder.decode("") +
                level + StringDecoder.decode("") +
                connected + StringDecoder.decode("") +
                open + StringDecoder.decode("") +
                saved + StringDecoder.decode("") +
                index + StringDecoder.decode("") +
                strength + "";
    }

}
