package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A provider that the host app registers with the router (looked up by RouterServiceManager).
 */
public interface PackageManagerProvider extends IProvider {
}
