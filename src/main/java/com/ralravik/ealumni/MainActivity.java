/*
 * Shows the account fragment in its container frame, then checks storage permission before
 * registering for push messages through NotificationHelper. If WRITE_EXTERNAL_STORAGE is already
 * granted, registration happens at once from onCreate. Otherwise an explanation dialog leads to a
 * system permission request, and onRequestPermissionsResult either registers or shows a dialog
 * whose only button finishes the activity. A counter field carries the outstanding request between
 * these two steps.
 */
package com.ralravik.ealumni;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ralravik.ealumni.databinding.ActivityMainBinding;
import com.ralravik.ealumni.includes.pushservices.NotificationHelper;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    /**
     * Counts permission requests still waiting for a grant. It is raised once in
     * requestPermissions, lowered on each granted result, and must be 0 before registration
     * happens.
     */
    private int numberOfPermissionRequested = 0;

    /**
     * Each value serves both as the dialog choice and as the request code passed back to
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_TYPE_READ_EXTERNAL_STORAGE = 1;
    public static final int PERMISSION_TYPE_WRITE_EXTERNAL_STORAGE = 2;

    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            numberOfPermissionRequested++;
            // On API 26 (O) and above, type 1 is shown, which requests WRITE_EXTERNAL_STORAGE.
            // Below API 26, type 2 is shown, which requests READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                showPermissionDialog(PERMISSION_TYPE_READ_EXTERNAL_STORAGE);
            } else {
                showPermissionDialog(PERMISSION_TYPE_WRITE_EXTERNAL_STORAGE);
            }
        } else {
            NotificationHelper.registerFCMService(this);
        }
    }

    private void showNoPermissionCloseAppDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so its button, which finishes the activity, is the only
        // way out.
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> finish());
        builder.setMessage(R.string.no_permission_close_app);
        builder.setCancelable(false);
        builder.create().show();
    }

    private void showPermissionDialog(int permissionType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The system request starts only after the user taps the button. Because the dialog cannot
        // be cancelled, it cannot be dismissed without making that request.
        builder.setPositiveButton(R.string.understand, (dialog, which) -> {
            switch (permissionType) {
                case PERMISSION_TYPE_READ_EXTERNAL_STORAGE:
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_TYPE_READ_EXTERNAL_STORAGE);
                    break;
                case PERMISSION_TYPE_WRITE_EXTERNAL_STORAGE:
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_TYPE_WRITE_EXTERNAL_STORAGE);
                    break;
            }
        });
        builder.setMessage(R.string.permission_storage_explanation);
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        AccountFragment fragment = AccountFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
            .add(R.id.container_frame_layout, fragment, "AccountFragment")
            .commit();
        requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, or a request code other than 1 or 2, leaves the counter
        // unchanged.
        if ((requestCode == PERMISSION_TYPE_READ_EXTERNAL_STORAGE || requestCode == PERMISSION_TYPE_WRITE_EXTERNAL_STORAGE) &&
                grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            numberOfPermissionRequested--;
        }
        // Example: the permission was missing, so the counter is 1. A grant brings it to 0 and
        // registers, while a denial keeps it at 1 and shows the closing dialog.
        if (numberOfPermissionRequested == 0) {
            NotificationHelper.registerFCMService(this);
        } else {
            showNoPermissionCloseAppDialog();
        }
    }
}
