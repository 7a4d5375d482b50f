/*
 * Entry screen that hides the system bars and, without waiting for input, checks runtime
 * permissions before opening MainActivity. On API 23 and up, unless AppUtils.isAppRootV2() is
 * true, any of the four listed permissions not yet held are requested; MainActivity opens only if
 * all of them are granted, otherwise the activity finishes. The window-parameter panel starts
 * hidden. Its confirm and fullscreen buttons store width, height, x, y and a window type in shared
 * preferences, pass the size to TorsaniaPlayer and start WindowAdService, which reads those values
 * to place its overlay.
 */
package com.torsania.player;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torsania.player.sdk.TorsaniaPlayer;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.ScreenUtils;
import com.torsania.player.sdk.util.SharedPreferencesUtils;

import java.util.ArrayList;

public class SplashScreenActivity extends Activity {

    private LinearLayout paramLayout;
    private EditText widthEdit;
    private EditText heightEdit;
    private EditText xEdit;
    private EditText yEdit;
    private Button confirmButton;
    private Button fullscreenButton;

    /**
     * Checked one by one in requestPermissions2; only those not yet granted are requested.
     */
    private static final String[] requiredPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Calling finish() right after starting the service leaves only the overlay running, without
     * returning to this screen.
     */
    private void startWindowAdService() {
        startService(new Intent(SplashScreenActivity.this, WindowAdService.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hideSystemUi();
        super.onCreate(savedInstanceState);
        Logger.d("SplashScreenActivity", "onCreate: ");
        setContentView(R.layout.activity_splash_screen);
        SharedPreferencesUtils.getInstance().getString("beta_version_param_window_type");
        initViews();
        // Runs at once on creation, so launching MainActivity does not wait for the
        // window-parameter buttons.
        checkPermissionsThenLaunch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("SplashScreenActivity", "onDestroy: ");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 is the request code passed in requestPermissions2; other codes are ignored.
        if (requestCode == 100) {
            if (allPermissionsGranted(grantResults)) {
                Toast.makeText(SplashScreenActivity.this, "已获取权限", Toast.LENGTH_SHORT).show();
                launchMainActivity();
            } else {
                Toast.makeText(SplashScreenActivity.this, "未获取到相关权限，已退出", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }


    private void hideSystemUi() {
        // Same choice as MainActivity: API 12 to 18 hide the bars without immersive mode, API 19
        // and up add sticky immersive, and API 11 and below are left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        widthEdit = findViewById(R.id.et_width);
        heightEdit = findViewById(R.id.et_height);
        xEdit = findViewById(R.id.et_x);
        yEdit = findViewById(R.id.et_y);
        paramLayout = findViewById(R.id.layout_params);
        confirmButton = findViewById(R.id.btn_confirm);
        fullscreenButton = findViewById(R.id.btn_window);
        paramLayout.setVisibility(View.GONE);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String widthValue = widthEdit.getText().toString();
                String heightValue = heightEdit.getText().toString();
                String xValue = xEdit.getText().toString();
                String yValue = yEdit.getText().toString();
                // Width and height are required; a blank x or y defaults to 0 below.
                if (TextUtils.isEmpty(heightValue) || TextUtils.isEmpty(widthValue)) {
                    Toast.makeText(SplashScreenActivity.this,
                            getResources().getString(R.string.activity_splash_text_width_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Non-numeric or overflowing text makes valueOf throw NumberFormatException, which
                // nothing here catches.
                int width = Integer.valueOf(widthValue);
                int height = Integer.valueOf(heightValue);
                // Bounds are inclusive: on a 1920-pixel-wide screen, 0 and 1920 pass and 1921 is
                // rejected; height is checked the same way against the screen height.
                if (width < 0 || width > ScreenUtils.getScreenWidth()) {
                    Toast.makeText(SplashScreenActivity.this,
                            getResources().getString(R.string.activity_splash_text_illegal_parameter_width), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (height < 0 || height > ScreenUtils.getScreenHeight()) {
                    Toast.makeText(SplashScreenActivity.this,
                            getResources().getString(R.string.activity_splash_text_illegal_parameter_height), Toast.LENGTH_SHORT).show();
                    return;
                }
                int x = 0;
                int y = 0;
                if (!TextUtils.isEmpty(xValue)) {
                    x = Integer.parseInt(xValue);
                }
                if (!TextUtils.isEmpty(yValue)) {
                    y = Integer.parseInt(yValue);
                }
                // WindowAdService.addPlayerWindow reads width, height, x and y back from these
                // keys; the type key records which button was used.
                SharedPreferencesUtils.getInstance().put("beta_version_param_window_width", width);
                SharedPreferencesUtils.getInstance().put("beta_version_param_window_height", height);
                SharedPreferencesUtils.getInstance().put("beta_version_param_window_x", x);
                SharedPreferencesUtils.getInstance().put("beta_version_param_window_y", y);
                SharedPreferencesUtils.getInstance().put("beta_version_param_window_type", "window");

                setPlayerSize(width, height);
                startWindowAdService();
            }
        });

        fullscreenButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fullscreen stores the whole screen size at origin 0,0 with type activity, then
                // starts the same overlay service as the confirm button.
                SharedPreferencesUtils.getInstance().put("beta_version_param_window_width", ScreenUtils.getScreenWidth());
                SharedPreferencesUtils.getInstance().put("beta_version_param_window_height", ScreenUtils.getScreenHeight());
                SharedPreferencesUtils.getInstance().put("beta_version_param_window_x", 0);
                SharedPreferencesUtils.getInstance().put("beta_version_param_window_y", 0);
                SharedPreferencesUtils.getInstance().put("beta_version_param_window_type", "activity");

                setPlayerSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                startWindowAdService();
            }
        });
    }


    /**
     * Collects only the permissions still missing; when none are, the dialog is skipped and
     * MainActivity launches at once.
     */
    private void requestPermissions2() {
        ArrayList<String> permissionList = new ArrayList<String>();
        for (String p: requiredPermissions) {
            int ret = ContextCompat.checkSelfPermission(this, p);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(p);
            }
        }
        if (permissionList.size() > 0) {
            // Activity.requestPermissions needs API 23, which checkPermissionsThenLaunch ensures
            // before calling here; the result arrives in onRequestPermissionsResult with code 100.
            this.requestPermissions(permissionList.toArray(new String[permissionList.size()]), 100);
        } else {
            launchMainActivity();
        }
    }

    private void launchMainActivity() {
        MainActivity.start(SplashScreenActivity.this);
        // Finishing keeps the splash screen off the back stack behind MainActivity.
        finish();
    }

    private void checkPermissionsThenLaunch() {
        // When isAppRootV2() is true, or below API 23 where permissions are granted at install,
        // the runtime request is skipped.
        if (!AppUtils.isAppRootV2() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions2();
        } else {
            launchMainActivity();
        }
    }

    /**
     * An empty results array, as when the request is cancelled, counts as not granted.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }

        for (int i: grantResults) {
            // A single denial fails the whole set, so MainActivity launches only if every
            // requested permission was granted.
            if (i == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void setPlayerSize(int width, int height) {
        // Static setters, called in both button handlers just before startWindowAdService.
        TorsaniaPlayer.setHeight(height);
        TorsaniaPlayer.setWidth(width);
    }
}
