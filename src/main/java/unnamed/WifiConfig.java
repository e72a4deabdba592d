/*
 * Wi-Fi connection settings mapped to JSON keys through fastjson annotations, with toString
 * joining every field, password included.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import com.obraren.step_obraren.StringDecoder;

public class WifiConfig {
    @JSONField(name = "SSID")
    public String ssid;
    @JSONField(name = "BSSID")
    public String bssid;
    @JSONField(name = "password")
    public String password;
    @JSONField(name = "timeOutMillis")
    public long timeoutMillis = 30000;

    @Override
    public String toString() {
        return StringDecoder.decode("") + ssid + '\'' +
                StringDecoder.decode("") + bssid + '\'' +
                StringDecoder.decode("") + password + '\'' +
                StringDecoder.decode("") + timeoutMillis +
                '}';
    }
}
