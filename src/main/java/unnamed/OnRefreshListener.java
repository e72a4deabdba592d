package unnamed;

import androidx.annotation.NonNull;

/**
 * What a pull-to-refresh layout runs when the user pulls it.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull OverlayBuilder refreshLayout);
}
