/*
 * Runs the launch gate before the main screen. onCreate sets up the window and a placeholder
 * layout, then defers the permission step until the root view is ready. On API 23 and up, the
 * inherited permission request ends in onPermissionsReady; below that it goes straight to the main
 * screen. onPermissionsReady skips the privacy popup once the persisted agreement flag is set.
 * Otherwise the popup decides: agreeing stores the flag and moves on, and disagreeing or backing
 * out closes the splash.
 */
package com.torsania.player.splash;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.torsania.player.binding.PlaceholderBinding;
import com.torsania.player.common.PermissionActivity;
import com.torsania.player.device.WindowUtils;
import com.torsania.player.main.MainActivity;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.Logger;

public class SplashScreenActivity extends PermissionActivity {
    private PlaceholderBinding binding;
    /**
     * Kept so onDestroy can dismiss a popup that is still showing before the activity window goes
     * away.
     */
    private PrivacyPolicyPopup privacyPopup;

    private void showPrivacyPolicy() {
        PrivacyPolicyPopup popup = new PrivacyPolicyPopup(
                this,
                new PrivacyPolicyPopup.PrivacyPolicyCallback() {
                    @Override
                    public void onAgree() {
                        // Written before leaving, so later launches read true in
                        // onPermissionsReady and skip the popup.
                        PreferenceCache.getPersistStore().putBoolean("agree_privacy_policy", true);
                        enterMainActivity();
                    }

                    @Override
                    public void onDisagree() {
                        finish();
                    }
                }
        );
        // Back dismisses the popup, and the splash then closes as on disagree; the dismissal in
        // onDestroy for a configuration change leaves the new splash to ask again.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isChangingConfigurations()) {
                    finish();
                }
            }
        });
        // Centered over the placeholder root with no offset; this needs the root attached to a
        // window, which the post in onCreate waits for.
        popup.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        privacyPopup = popup;
    }

    protected void enterMainActivity() {
        MainActivity.start(this);
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowUtils.applyWindow(getWindow());
        super.onCreate(savedInstanceState);
        Logger.d("SplashScreenActivity", "onCreate: ");

        binding = PlaceholderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        PreferenceCache.getMainStore().remove("beta_version_param_window_type");

        setupViews();

        // View.post runs once the root is attached, so later steps that show a popup have a window
        // to anchor to.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                int buildVersionSDK = Build.VERSION.SDK_INT;
                // API 23 is where runtime permission requests start; older versions grant them at
                // install.
                if (buildVersionSDK >= 23) {
                    requestMissingPermissions();
                } else {
                    enterMainActivity();
                }
            }
        });
    }

    private void setupViews() {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window is torn down, so the popup window does not outlive the
        // activity.
        if (privacyPopup != null && privacyPopup.isShowing()) {
            privacyPopup.dismiss();
        }
        super.onDestroy();
        Logger.d("SplashScreenActivity", "onDestroy: ");
    }

    @Override
    protected void onPermissionsReady() {
        // An unset flag reads false here, so a first launch always shows the popup.
        if (!PreferenceCache.getPersistStore().getBoolean("agree_privacy_policy")) {
            showPrivacyPolicy();
        } else {
            enterMainActivity();
        }
    }
}
