package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The main module's service: values handed to it by the launch flow.
 */
public interface MainServiceProvider extends IProvider {
    void putValue(String key, String value);

    void refresh();
}
