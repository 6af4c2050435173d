// Stand-in for EasyPermissions (pub.devrel:easypermissions) EasyPermissions.PermissionCallbacks under
// its obfuscated name pub.devrel.easypermissions.a_2: the interface an activity implements to get
// the framework's permission request results (onRequestPermissionsResult, which every Activity has).
package pub.devrel.easypermissions;

import android.support.v4.app.ActivityCompat;

public interface a_2 extends ActivityCompat.OnRequestPermissionsResultCallback {
}
