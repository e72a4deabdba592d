package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts the impressions of this process per ad position (the loader's position id), as each shown ad reports it.
 */
public class AdShowTracker {
    private static final AdShowTracker INSTANCE = new AdShowTracker();
    private final Map<String, Integer> showCounts = new ConcurrentHashMap<>();

    private AdShowTracker() {
    }

    public static AdShowTracker getInstance() {
        return INSTANCE;
    }

    public void recordShow(AdLoader loader) {
        if (loader == null || loader.getPositionId() == null) {
            return;
        }
        showCounts.merge(loader.getPositionId(), 1, Integer::sum);
    }
}
