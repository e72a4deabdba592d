/*
 * Receives a permission request's explain scope, the denied permissions, and whether all
 * permissions were granted.
 */
package unnamed;

import java.util.List;

public interface RequestResultCallback {

    /**
     * 请求返回结果回调
     */
    void onRequestResult(com.permissionx.guolindev.request.ExplainScope request, List<String> deniedList, boolean areAllGranted);
}
