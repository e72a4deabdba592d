package unnamed;

/** Runs once the permission that it waits for is granted. */
public interface PermissionCallback {
    void onGranted();
}
