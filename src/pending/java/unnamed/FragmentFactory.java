/*
 * Lazily created singleton that resolves ARouter providers by path and caches them, plus helpers
 * that build fragments straight from routes. Each typed getter passes a fixed path to getProvider
 * and casts the result to its service interface. Only getFragmentService substitutes a no-op
 * implementation when no provider is found. The other getters return whatever getProvider yields,
 * including null. The fragment helpers bypass the cache and navigate anew on each call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * 创建Fragment类工程
 */
public class FragmentFactory {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile FragmentFactory instance = null;
    /**
     * Cache keyed by route path. A path whose navigation throws is not stored and is retried on
     * the next call. A null result that does not throw is stored and returned thereafter.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    public static FragmentFactory getInstance() {
        if (instance == null) {
            synchronized (FragmentFactory.class) {
                if (instance == null) {
                    instance = new FragmentFactory();
                }
            }
        }
        return instance;
    }

    /**
     * When getProvider returns null, callers get an anonymous service whose getFragment returns
     * null and whose init and prepare do nothing.
     */
    @NonNull
    public FragmentService getFragmentService(){
        // 找不到服务时返回一个空实现
        if (getProvider(StringDecoder.decode("")) == null) {
            return new FragmentService() {
                @Override
                public BaseFragment getFragment(String path) {
                    return null;
                }

                @Override
                public void init(Context context) {
                }

                @Override
                public void prepare(Context context) {
                }
            };
        }
        return (FragmentService) getProvider(StringDecoder.decode(""));
    }

    /**
     * Returns null when no provider resolves, and a provider of another type throws
     * ClassCastException at this cast; the same holds for the getters below.
     */
    @NonNull
    public TaskService getTaskService() {

        return (TaskService) getProvider(StringDecoder.decode(""));
    }

    @NonNull
    public UserService getUserService() {

        return (UserService) getProvider(StringDecoder.decode(""));
    }

    @NonNull
    public AdService getAdService() {

        return (AdService) getProvider(StringDecoder.decode(""));
    }

    public ModuleProvider getLoginService(){

        return (ModuleProvider) getProvider(StringDecoder.decode(""));
    }

    @SuppressWarnings("unchecked")
    public <T extends IProvider> T getProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (providers.containsKey(path)) {
            return (T) providers.get(path);
        }
        IProvider provider = null;
        try {
            provider = (IProvider) ARouter.getInstance().build(path).navigation();
            providers.put(path,provider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (T) provider;
    }



    /**
     * Each call builds a new fragment through ARouter without caching, and the cast throws if the
     * route yields something other than a BaseFragment.
     */
    public BaseFragment navigateFragment() {
        BaseFragment fragmentService = (BaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .navigation();
        return fragmentService;
    }

    public BaseFragment openFragment() {
        BaseFragment fragmentService = (BaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .navigation();
        return fragmentService;
    }

    public BaseFragment loadFragment() {
        BaseFragment fragmentService = (BaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .navigation();
        return fragmentService;
    }
}
