/*
 * Intercepts a runnable when a checker says so: the checker class comes from the ad core
 * parameters and is instantiated on first use. Without a checker or runnable, returns false.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreFacade;

public class LaunchPageGuard {

    private static Filter2<Runnable> checker;
    
    public static boolean interceptRunnable(Runnable runnable) {
        if (runnable != null) {
            // 懒加载
            if (checker == null &&
                    (AdCoreFacade.getAdParams() != null && AdCoreFacade.getAdParams().getLaunchPageChecker() != null)) {
                try {
                    checker = AdCoreFacade.getAdParams().getLaunchPageChecker().newInstance();
                } catch (Exception ignored) {
                }
            }

            if (checker != null) {
                return checker.test(runnable);
            }
        }

        return false;
    }
}
