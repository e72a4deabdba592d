/*
 * Contract to load an AdLoader with a callback that receives a position id, to cancel by callback,
 * and to report a count.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public interface AdLoadController {

    void load(AdLoader adLoader, Callback2 callback2);

    void cancel(Callback2 callback2);

    int size();


    interface Callback2 {
        void onResult(String positionId);
    }

}
