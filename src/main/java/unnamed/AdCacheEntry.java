package unnamed;

import lombok.Data;

/**
 * An ad whose app the user may install, as the install tracker keeps it: the app's package, when the ad was clicked
 * and the ad's statistics record (JSON). An install counts within a day of the click; older entries have expired.
 */
@Data
public class AdCacheEntry {
    private String packageName;
    private long createTime;
    private String adBean;

    private static final long LIFETIME = 24 * 60 * 60 * 1000L;

    public boolean isExpired() {
        return System.currentTimeMillis() - createTime > LIFETIME;
    }
}
