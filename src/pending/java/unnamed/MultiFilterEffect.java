/*
 * Supplies one FilterGroup for devices at API 21 or above. The group is built once in the
 * constructor from three filters passed in fixed order, and every call returns that same instance.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class MultiFilterEffect extends BaseHolder {

    private final FilterGroup filterGroup;

    public MultiFilterEffect() {
        filterGroup = FilterGroupFactory.create(
                new FilterStepOne(),
                new FocusAreaAction(),
                new FilterStepThree());
    }

    @NonNull
    @Override
    public FilterGroup getFilterGroup() {
        return filterGroup;
    }
}
