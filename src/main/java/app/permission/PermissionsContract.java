/*
 * Requests several runtime permissions at once and reports, for each permission name, whether it
 * was granted. createIntent builds the request intent under the androidx multiple-permissions
 * action and extra keys. getSynchronousResult answers without launching anything when every
 * permission is already held. In every other case the answer comes from parseResult, which pairs
 * the returned permission names with their grant codes by position.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {

    @Override
    public Intent createIntent(Context context, String[] permissions) {
        return createRequestIntent(permissions);
    }

    /**
     * Static, so callers can build the request intent without a contract instance; the permission
     * array travels under the androidx permissions extra.
     */
    public static Intent createRequestIntent(String[] permissions) {
        return new Intent(RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions);
    }
    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        // A null or empty request needs no dialog, so an empty map is returned at once.
        if (input == null || input.length == 0) {
            return new SynchronousResult<>(Collections.emptyMap());
        }
        // Each permission is checked against its current grant state. For example, two permissions
        // with only one granted give one true and one false entry, and the method then returns
        // null.
        final Map<String, Boolean> results = new ArrayMap<>();
        boolean allPermissionsGranted = true;
        for (String p : input) {
            final int permissionStatus = ContextCompat.checkSelfPermission(context, p);
            boolean isGranted = permissionStatus == PackageManager.PERMISSION_GRANTED;
            results.put(p, isGranted);
            if (!isGranted) {
                allPermissionsGranted = false;
            }
        }
        if (allPermissionsGranted) {
            return new SynchronousResult<>(results);
        }
        // Returning null tells the launcher to start the intent and deliver the answer through
        // parseResult.
        return null;
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A cancelled result and a missing intent both become an empty map, the same value as a
        // request for zero permissions.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }
        if (intent == null) {
            return Collections.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS);
        int[] grantResults = intent.getIntArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS);
        if (grantResults != null && permissions != null) {
            final Map<String, Boolean> resultMap = new HashMap<>();
            // Entries are matched by index: permissions[i] counts as granted exactly when
            // grantResults[i] equals PERMISSION_GRANTED.
            for (int i = 0, size = permissions.length; i < size; i++) {
                String permission = permissions[i];
                boolean isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                resultMap.put(permission, isGranted);
            }
            return resultMap;
        }
        return Collections.emptyMap();
    }
}
