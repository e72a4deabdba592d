/*
 * Contract for a router-discoverable ad module: it is started with a context and a filter
 * callback, then released.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdModuleProvider extends IProvider {
    void initWithCallback(Context context, ActivityFilter callback);

    void release();
}
