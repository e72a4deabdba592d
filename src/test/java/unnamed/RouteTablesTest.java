/*
 * Resolves ARouter paths through LogisticsCenter.completion, which looks each path up in the
 * registered route tables and fills in the postcard's destination class. It also checks that
 * navigation returns ARouter's interceptor service. A known path yields its class, and an unknown
 * path must throw NoRouteFoundException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.xm.trafficcike.CiKeHomeFragment;
import com.zensaza.traffic.fragment.FiveGFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's route tables, registered at start-up, resolve the tree's route paths; ARouter's own services too. */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    private static Class<?> destination(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        // For a path that no table holds, completion throws instead of returning, and the last
        // check relies on that.
        LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }

    @Test
    public void routesOfTheBuildResolveAndOthersDoNot() {
        assertEquals(CiKeHomeFragment.class, destination("/cike/CikeHomeFragment"));
        assertEquals(FiveGFragment.class, destination("/traffic/FiveGFragment"));
        assertNotNull(ARouter.getInstance().navigation(InterceptorService.class));
        try {
            destination("/traffic/NoSuchFragment");
            // Reached only if resolution succeeded, because NoRouteFoundException jumps past it.
            throw new AssertionError("a path that no table registers resolved");
        } catch (NoRouteFoundException expected) {
            // no group's table has it
        }
    }
}
