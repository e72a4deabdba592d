/*
 * Posts one string event through AdCoreFacade.postStringEvent while all three static flags are
 * true. Each setter stores its flag and then calls dispatchIfReady, so the event is posted again
 * on every setter call that leaves all three true. resetFlags clears only the first and second
 * flags. After a reset thirdFlag keeps its value, so setting the other two back to true is enough
 * to post again.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

/**
 * 三个标志均为 true 时调用 AdCoreFacade.postStringEvent。
 */
public class FlagDispatcher {

    private static boolean firstFlag = false;

    private static boolean secondFlag = false;

    private static boolean thirdFlag = false;

    public static void setFirstFlag(boolean flag) {
        firstFlag = flag;
        for (int i = 0; i < 10; i++) {
        }

        dispatchIfReady();
    }

    public static void setThirdFlag(boolean flag) {
        thirdFlag = flag;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        dispatchIfReady();
    }

    public static void setSecondFlag(boolean flag) {
        secondFlag = flag;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        dispatchIfReady();
    }

    public static void resetFlags() {
        secondFlag = false;
        firstFlag = false;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Public, so callers may also trigger the check directly; it posts only when all three flags
     * are true and changes no state.
     */
    public static void dispatchIfReady() {
        if (firstFlag && secondFlag && thirdFlag) {
            AdCoreFacade.postStringEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
