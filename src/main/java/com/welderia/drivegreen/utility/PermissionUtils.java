/*
 * Requests Android runtime permissions through the Permiso library and reports the outcome to a
 * PermissionUiHandler, or sends the user to the app's system settings page instead. askPermissions
 * does the work. The location and Bluetooth wrappers pass it fixed permission sets, the
 * app-settings message and openAppSettings false. The isXGranted checks read the current grant
 * state through ActivityCompat without prompting, so a caller can check first and request only
 * when something is missing.
 */
package com.welderia.drivegreen.utility;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.greysonparrelli.permiso.Permiso;
import com.welderia.drivegreen.R;
import com.welderia.drivegreen.core.ui.PermissionUiHandler;

import java.util.Map;

public class PermissionUtils {

  private static final String URI_SCHEME = "package";


  /**
   * With openAppSettings true, no permission request is made: the denied message is toasted and
   * the settings screen opens, and the handler is not called on that path.
   */
  public static void askPermissions(Context context,
                                    String rationaleString,
                                    String deniedMessage,
                                    boolean openAppSettings,
                                    final PermissionUiHandler handler,
                                    String... permissions) {

    if (!openAppSettings) {
      Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
        @Override
        public void onPermissionResult(Permiso.ResultSet resultSet) {
          // The handler hears permissionAllow only when every requested permission is granted. It
          // hears permissionDeny only when at least one is permanently denied, so an ordinary
          // denial calls neither method.
          if (resultSet.areAllPermissionsGranted()) {
            handler.permissionAllow();
          } else {
            boolean permanentlyDenied = isAnyPermissionPermanentlyDenied(resultSet.toMap());
            if (permanentlyDenied) {
              handler.permissionDeny();
            }
          }
        }

        // Permiso asks for an explanation before re-requesting. The dialog uses the
        // permission_denied string as its title and the caller's rationale text, and it gets
        // Permiso's callback so the request can continue after the dialog closes.
        @Override
        public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {

          Permiso.getInstance().showRationaleInDialog(
                  context.getString(R.string.permission_denied),
                  rationaleString,
                  null,
                  callback);
        }
      }, permissions);
    } else {
      Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
      Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      // The "package:<name>" URI selects this app's own details page in system settings.
      Uri uri = Uri.fromParts(URI_SCHEME, context.getPackageName(), null);
      intent.setData(uri);
      context.startActivity(intent);
    }
  }

  public static void askForLocationPermission(Context context, String rationaleString, final PermissionUiHandler handler) {
    askPermissions(context, rationaleString, context.getString(R.string.text_app_settings), false,
      handler, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  /**
   * True only when both fine and coarse location are granted. Either one missing gives false.
   */
  public static boolean isLocationPermissionsGranted(Context context) {
    return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
      == PackageManager.PERMISSION_GRANTED &&
      ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Requests coarse location only, not fine, which is the same set that
   * isBluetoothAndLocationPermissionsGranted checks.
   */
  public static void askForBluetoothAndLocationPermission(Context context, String rationaleString, final PermissionUiHandler handler) {
    askPermissions(context, rationaleString, context.getString(R.string.text_app_settings), false,
      handler, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  public static boolean isBluetoothAndLocationPermissionsGranted(Context context) {
    return ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH)
      == PackageManager.PERMISSION_GRANTED &&
      ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN)
        == PackageManager.PERMISSION_GRANTED &&
      ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  private static boolean isAnyPermissionPermanentlyDenied(Map<String, Permiso.Result> permisoResults) {
    // Scans the map's values, so one PERMANENTLY_DENIED entry among several granted ones is
    // enough.
    return permisoResults.containsValue(Permiso.Result.PERMANENTLY_DENIED);
  }

}
