/*
 * Holds a filter group of three stages, built once per instance in the listed order, and
 * getPipeline returns that same group on every call.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CameraPipelineProvider extends BaseHolder {

    private final FilterGroup pipeline = FilterGroupFactory.build(
            new StageOne(),
            new StageTwo(),
            new StageThree()
    );

    @NonNull
    @Override
    public FilterGroup getPipeline() {
        return pipeline;
    }

}
