/*
 * Lets callers ask whether a view sits at its top or bottom edge, with each implementation
 * supplying the rule.
 */
package unnamed;

import android.view.View;

public interface ViewEdgeChecker {
    /**
     * 是否在最顶部
     */
    boolean isAtTop(View view);

    /**
     * 是否在最底部
     */
    boolean isAtBottom(View view);
}
