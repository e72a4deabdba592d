package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

/**
 * The optional modules of the app, reached through the router by their (hidden) paths: the config, fragment, task and drop
 * services and the pages of some main tabs. A module that is not in the app is null.
 */
public class ServiceRouter {
    private static final ServiceRouter INSTANCE = new ServiceRouter();

    public interface ConfigService extends IProvider {
        String getTabArgument();
    }

    public interface FragmentService extends IProvider {
        Fragment createFragment(String name);
    }

    public interface TaskService extends IProvider {
        String navigateFragment();

        /** The key that signs the app's report requests. */
        String getSignKey();
    }

    public interface DropService extends IProvider {
        void addDrop(Context context);
    }

    public static ServiceRouter getInstance() {
        return INSTANCE;
    }

    public ConfigService getConfigService() {
        return (ConfigService) navigate(StringDecoder.decode(""));
    }

    public FragmentService getFragmentService() {
        return (FragmentService) navigate(StringDecoder.decode(""));
    }

    public TaskService getTaskService() {
        return (TaskService) navigate(StringDecoder.decode(""));
    }

    public DropService getDropService() {
        return (DropService) navigate(StringDecoder.decode(""));
    }

    public Fragment getTab228Fragment() {
        return (Fragment) navigate(StringDecoder.decode(""));
    }

    public Fragment getTab229Fragment() {
        return (Fragment) navigate(StringDecoder.decode(""));
    }

    public Fragment getTab232Fragment() {
        return (Fragment) navigate(StringDecoder.decode(""));
    }

    private static Object navigate(String path) {
        return TextUtils.isEmpty(path) ? null : ARouter.getInstance().build(path).navigation();
    }
}
