package unnamed;

import android.content.Context;

/**
 * One link of a launch chain: handles a launch JSON it knows, else hands it to the next link.
 */
public abstract class ActionHandler {
    private ActionHandler nextHandler;

    public void setNextHandler(ActionHandler nextHandler) {
        this.nextHandler = nextHandler;
    }

    /** @return whether this link or one after it handled the launch */
    public boolean doLaunch(Context context, String launchJson) {
        if (handleLaunch(context, launchJson)) {
            return true;
        }
        return nextHandler != null && nextHandler.doLaunch(context, launchJson);
    }

    /** @return whether this link handled the launch */
    public abstract boolean handleLaunch(Context context, String launchJson);
}
