package unnamed;

import android.content.Context;

/**
 * The launch chain's second link, between the web-page link and the dialog link. The tree names no launch type of
 * its own, so it hands every launch JSON on to the next link.
 */
public class SecondaryLaunchHandler extends ActionHandler {
    @Override
    public boolean handleLaunch(Context context, String launchJson) {
        return false;
    }
}
