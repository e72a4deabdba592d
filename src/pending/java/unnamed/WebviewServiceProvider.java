/*
 * InitProvider registered under an ARouter path. init2 sets up the web view layer through
 * WebViewInitializer with the given context, while init does nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.web.WebViewInitializer;

@Route(path = "/toolwebview/provider/webviewService")
public class WebviewServiceProvider implements InitProvider {
    @Override
    public void init2(Context context) {
        // Only this entry point does work, so the setup runs only when init2 is called.
        WebViewInitializer.init(context);
    }

    @Override
    public void init(Context context) {

    }
}
