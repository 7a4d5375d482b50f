/*
 * Base activity that checks four runtime permissions: phone state, coarse location, and reading
 * and writing external storage. It asks only for the missing ones, under request code 100, and
 * calls the subclass's onPermissionsReady once all are held. Any denial shows a toast and finishes
 * the activity. Subclasses start this flow by calling requestMissingPermissions.
 */
package com.torsania.player.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionActivity extends Activity {
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * An empty results array counts as not granted.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        // A single denial among the results fails the whole request.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    protected void requestMissingPermissions() {
        List<String> missList = new ArrayList<>();
        for (String requiredPermission : requiredPermissions) {
            //查看是否已经授权过这个权限，没有授权过才申请
            if (ContextCompat.checkSelfPermission(this, requiredPermission) != PackageManager.PERMISSION_GRANTED) {
                missList.add(requiredPermission);
            }
        }
        // When nothing is missing, onPermissionsReady runs at once within this call, with no
        // system prompt.
        if (missList.size() > 0) {
            requestPermissions(missList.toArray(new String[missList.size()]), 100);
        } else {
            onPermissionsReady();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches the code passed to requestPermissions above; results for any other code are
            // ignored here.
            case 100:
                if (allGranted(grantResults)) {
                    Toast.makeText(this, "已获取所有权限", Toast.LENGTH_SHORT).show();
                    onPermissionsReady();
                } else {
                    Toast.makeText(this, "未获取到相关权限，已退出", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    protected abstract void onPermissionsReady();

}
