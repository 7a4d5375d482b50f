/*
 * Robolectric tests for SplashScreenActivity's start-up. The activity requests permissions first.
 * If they are granted and no consent is stored, it shows a consent popup whose buttons open
 * MainActivity, close the app, or show the policy texts in dialogs. A stored consent skips the
 * popup, and a denied permission ends the activity with a toast. setUp clears the stored consent
 * so each test starts expecting the popup.
 */
package com.torsania.player.splash;

import android.app.Application;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.torsania.player.R;
import com.torsania.player.main.MainActivity;
import com.torsania.player.sdk.store.PreferenceCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.torsania.player.Steps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SplashScreenActivity splash;

    @Before
    public void setUp() {
        PreferenceCache.getPersistStore().putBoolean("agree_privacy_policy", false);
    }

    /** Launches the splash and answers its permission request as the user would. */
    private void launch(boolean allow) {
        // Building and idling the activity lets it issue its permission request before the request
        // is read back.
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // When allowing, results stay all zero, which equals PERMISSION_GRANTED; the grant is also
        // recorded on the application so later permission checks pass.
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) {
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The result callback is invoked by hand, because Robolectric does not answer permission
        // requests on its own.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(getMainLooper()).idle();
    }

    private void tapOnPopup(int id) {
        // Takes the most recently shown popup, clicks the button, and idles the looper so the
        // button's action has run.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void consentGivenOpensThePlayer() {
        launch(true);
        tapOnPopup(R.id.btnAgree);

        assertTrue(started(MainActivity.class));
        assertTrue(splash.isFinishing());
        // Agreeing stores the consent, which the last-but-one test shows makes a later launch skip
        // the popup.
        assertTrue(PreferenceCache.getPersistStore().getBoolean("agree_privacy_policy"));
    }

    @Test
    public void consentRefusedClosesTheApp() {
        launch(true);
        tapOnPopup(R.id.btnDisAgree);

        assertTrue(splash.isFinishing());
        assertFalse(started(MainActivity.class));
        assertFalse(PreferenceCache.getPersistStore().getBoolean("agree_privacy_policy"));
    }

    @Test
    public void backOnThePopupClosesTheAppAsRefusing() {
        launch(true);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView().getRootView();
        // Back is sent as a down and up pair to the popup's root view, and is expected to dismiss
        // it and finish the activity like a refusal.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();

        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(started(MainActivity.class));
    }

    @Test
    public void thePopupShowsThePrivacyPolicyAndTheUserAgreement() {
        launch(true);
        tapOnPopup(R.id.btnPrivacyPolicy);
        assertEquals(app.getString(R.string.text_privacy_policy), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        tapOnPopup(R.id.btnUserPolicy);
        assertEquals(app.getString(R.string.text_user_agreement), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Viewing the policy texts leaves the activity running, and the second tap asserts that
        // the popup is still showing.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aGivenConsentGoesStraightToThePlayer() {
        PreferenceCache.getPersistStore().putBoolean("agree_privacy_policy", true);
        launch(true);

        // With consent already stored, no popup is ever created, so the latest popup is null.
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertTrue(started(MainActivity.class));
    }

    @Test
    public void aDeniedPermissionClosesTheApp() {
        launch(false);

        assertEquals("未获取到相关权限，已退出", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // A denied permission ends start-up before the consent popup is created.
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertFalse(started(MainActivity.class));
    }
}
