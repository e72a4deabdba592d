package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Description:模块的IProvider
 */

public interface ModuleProvider extends IProvider,ActivityTracker.Callback {
}
