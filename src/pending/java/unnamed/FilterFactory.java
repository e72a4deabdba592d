/*
 * Contract for creating a Filter from a Context and an OverlayBuilder.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface FilterFactory {
  @NonNull
  Filter create(@NonNull Context context, @NonNull OverlayBuilder overlayParam);
}
