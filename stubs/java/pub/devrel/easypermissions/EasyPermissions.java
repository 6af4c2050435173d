// Stand-in for EasyPermissions (pub.devrel:easypermissions): only its PermissionCallbacks, the
// interface an activity implements to get the framework's permission request results
// (onRequestPermissionsResult, which every Activity has).
package pub.devrel.easypermissions;

import android.support.v4.app.ActivityCompat;

public class EasyPermissions {

    /**
     * Empty here, while the library's version also declares onPermissionsGranted and
     * onPermissionsDenied.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
    }
}
