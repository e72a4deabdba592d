/*
 * Declares a single test that accepts or rejects an OverlayBuilder.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface EventFilter {
    boolean accept(@NonNull OverlayBuilder overlayBuilder);
}
