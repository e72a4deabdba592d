package unnamed;

import java.util.List;

public interface PermissionRequestCallback {
    void onRequestResult(com.permissionx.guolindev.request.o0oo0o scope, List<String> deniedList);
}
