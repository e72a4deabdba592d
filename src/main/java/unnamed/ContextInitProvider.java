/*
 * Provider contract for a one-time setup step that receives an Android Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ContextInitProvider extends IProvider {
    void setup(Context context);
}
