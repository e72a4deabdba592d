/*
 * Callback receiving PermissionX's ForwardScope together with the list of denied permission names.
 */
package unnamed;

import java.util.List;

public interface PermissionRequestCallback {
    void onRequestResult(com.permissionx.guolindev.request.ForwardScope scope, List<String> deniedList);
}
