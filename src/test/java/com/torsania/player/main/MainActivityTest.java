/*
 * Drives MainActivity with touch and key events and checks what its exit menu does: which popup
 * window shows, which activity or broadcast it starts, what its dialogs store, and how the
 * window-mode dialog checks its fields. Each test gets the server set up, a cleared popup in the
 * ExitPopupWindowManager instance, one app task in the ActivityManager shadow and a freshly set-up
 * activity. The helpers share one pattern: act, then idle the main looper so posted work runs
 * before the check. press opens the menu with the menu key only when no popup shows, and dialog()
 * finds the dialog fragment the manager adds under its own tag.
 */
package com.torsania.player.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.torsania.player.R;
import com.torsania.player.StandIns;
import com.torsania.player.device.PlayerUtils;
import com.torsania.player.global.ExitPopupWindow;
import com.torsania.player.global.ExitPopupWindowManager;
import com.torsania.player.global.MacConfigDialogFragment;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.view.playerinfo.MenuPopupWindow;
import com.torsania.player.sdk.view.playerinfo.PlanPopupWindow;
import com.torsania.player.sdk.view.playerinfo.WrapPopupWindow;
import com.torsania.player.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static com.torsania.player.Steps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player screen and its exit menu, driven by touch and the remote. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The only app task the activity manager reports; the exit test checks that it was finished
     * and removed.
     */
    private ActivityManager.AppTask task;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIns.server();
        // ExitPopupWindowManager.getInstance() outlives each activity, so a popup kept from the
        // last test is cleared before this test's activity is built and opens its own.
        ReflectionHelpers.setField(ExitPopupWindowManager.getInstance(), "popupWindow", null);
        task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tapExitButton() {
        View button = main.findViewById(R.id.exitButton);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the view's own (5, 5), both stamped now, count as one tap.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private PopupWindow shownPopup() {
        // Only the latest popup is checked, and one that was dismissed counts as none, so a test
        // reads null once a menu closes.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private void press(int button) {
        // The menu key is sent only when no popup shows, so a press while the exit menu is open
        // reuses it; the button is then found in that popup's content view.
        if (shownPopup() == null) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        }
        shownPopup().getContentView().findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private AlertDialog dialog() {
        // Idles first because the fragment manager adds the dialog fragment in posted work;
        // without it findFragmentByTag would not see the dialog yet.
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ExitPopupWindowManager")).getDialog();
    }

    private static void type(AlertDialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aTripleTapOpensTheExitMenu() {
        tapExitButton();
        tapExitButton();
        assertNull(shownPopup());
        tapExitButton();
        assertTrue(shownPopup() instanceof ExitPopupWindow);
    }

    @Test
    public void theMenuKeyOpensTheExitMenuAndBackIsSwallowed() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(shownPopup() instanceof ExitPopupWindow);
        press(R.id.btnCancel);
        assertNull(shownPopup());
    }

    @Test
    public void exitEndsTheAppAndItsSelfStart() {
        press(R.id.btnExit);
        assertNull(shownPopup());
        // Shadow.extract reaches the shadow of the task registered in setUp, which records
        // finishAndRemoveTask.
        assertTrue(((ShadowAppTask) Shadow.extract(task)).isFinishedAndRemoved());
        assertFalse(TorsaNiaFileUtil.isAllowAppSelfStart());
    }

    @Test
    public void powerOffAsksTheBoardToShutDown() {
        press(R.id.btnPowerOff);
        boolean sent = false;
        // Every broadcast sent since the test began is in this list, and any one with the action
        // counts.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent |= "wits.com.simahuan.shutdown".equals(intent.getAction());
        }
        assertTrue(sent);
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        // Drains the activities started while the activity was set up, so the check below only
        // sees what the settings button starts.
        started(SettingActivity.class);
        press(R.id.btnSetting);
        assertTrue(started(SettingActivity.class));
    }

    @Test
    public void theInfoButtonsShowThePlayersInfoMenuAndPlanWindows() {
        press(R.id.btnPlayerInfo);
        assertTrue(shownPopup() instanceof WrapPopupWindow);
        shownPopup().dismiss();
        press(R.id.btnLookMenu);
        assertTrue(shownPopup() instanceof MenuPopupWindow);
        shownPopup().dismiss();
        press(R.id.btnLookPlan);
        assertTrue(shownPopup() instanceof PlanPopupWindow);
    }

    @Test
    public void theRemoteCodeOnExitOpensThePlayerCodeDialog() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        View exit = shownPopup().getContentView().findViewById(R.id.btnExit);
        // Each key goes straight to the exit button as a down then an up event, and the whole
        // sequence, including the DPAD_DOWN between the digits, is what opens the code dialog.
        for (int key : new int[] {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1,
                KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_5}) {
            exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ExitPopupWindowManager") instanceof MacConfigDialogFragment);

        // Spaces around the code check that both the stored value and PlayerUtils.getDeviceCode()
        // come back trimmed.
        type(dialog(), R.id.etPlayerCode, " CAFE0001 ");
        ok(dialog());
        assertEquals("CAFE0001", PreferenceCache.getPersistStore().getString("mac_or_address"));
        assertEquals("CAFE0001", PlayerUtils.getDeviceCode());
    }

    @Test
    public void theWindowModeGeometryAppliesAfterARestart() {
        press(R.id.btnWindowModeSetting);
        AlertDialog dialog = dialog();
        ((Switch) dialog.findViewById(R.id.switchButton)).setChecked(true);
        type(dialog, R.id.etScreenWidth, "200");
        type(dialog, R.id.etScreenHeight, "150");
        type(dialog, R.id.etMarginLeft, "10");
        type(dialog, R.id.etMarginTop, "20");
        ok(dialog);
        // The success toast is compared as a literal, not through a resource, so changing that
        // string in the app breaks this check.
        assertEquals("设置成功,重启app生效", ShadowToast.getTextOfLatestToast());

        // A second activity is built after the save because the geometry only applies at a start;
        // its layout params and PlayerController's ad size must both carry the typed values.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) restarted.findViewById(R.id.torsaniaPlayerView).getLayoutParams();
        assertEquals(200, params.width);
        assertEquals(150, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(200, PlayerController.getInstance().getAdWidth());
        assertEquals(150, PlayerController.getInstance().getAdHeight());
    }

    @Test
    public void aWindowWiderThanTheScreenIsNotSaved() {
        // Seeding -1 lets the check below tell that a rejected save left the stored width as it
        // was.
        PreferenceCache.getMainStore().putInt("beta_version_param_window_width", -1);
        press(R.id.btnWindowModeSetting);
        AlertDialog dialog = dialog();
        // 100000 is wider than the screen; the next attempt, 99999999999, does not even fit an
        // int, and both must end in the same too-wide toast without saving.
        type(dialog, R.id.etScreenWidth, "100000");
        type(dialog, R.id.etScreenHeight, "150");
        ok(dialog);
        assertEquals(app.getString(R.string.activity_splash_text_illegal_parameter_width), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, PreferenceCache.getMainStore().getInt("beta_version_param_window_width"));

        press(R.id.btnWindowModeSetting);
        // dialog() is looked up again for every call, so each step works on the dialog the
        // fragment shows now, not the one from the earlier attempt.
        type(dialog(), R.id.etScreenWidth, "99999999999");
        type(dialog(), R.id.etScreenHeight, "150");
        ok(dialog());
        assertEquals(app.getString(R.string.activity_splash_text_illegal_parameter_width), ShadowToast.getTextOfLatestToast());

        press(R.id.btnWindowModeSetting);
        // An empty width gets its own toast, distinct from the too-wide one.
        type(dialog(), R.id.etScreenWidth, "");

        ok(dialog());
        assertEquals(app.getString(R.string.activity_splash_text_width_empty), ShadowToast.getTextOfLatestToast());
    }
}
