/*
 * Robolectric tests for SettingActivity on a player that is not yet bound. The create form and the
 * serial form each send a bind request; success is checked through the "is_bind" preference and a
 * myInfo.json file appearing for this player code. Other tests cover input checks, a refused bind,
 * the extra buttons and the screen shown when a bound player's status is 1. setUp resets the bind
 * flag, provides a network location fix and starts the activity with an explicit intent.
 */
package com.torsania.player.setting;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsania.player.R;
import com.torsania.player.StandIns;
import com.torsania.player.plan.OnPutPlanActivity;
import com.torsania.player.playerinfo.PlayerInfoActivity;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.dataRepository.local.PlayerCleanIntentService;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.store.PreferenceCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.torsania.player.Steps.started;
import static com.torsania.player.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen of a player the server does not know yet. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File players;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        // A bound player is detected by a file under this directory of the server root.
        players = new File(StandIns.server(), "players");
        PreferenceCache.getMainStore().putBoolean("is_bind", false);
        PreferenceCache.getMainStore().remove("beta_version_param_window_type");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Enables the network provider and simulates a fix before the activity starts, so a
        // location is already available when it is first read.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(locations).simulateLocation(fix);
        settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        // Idles so that work the activity posted during setup has run before any assertion.
        shadowOf(getMainLooper()).idle();
    }

    private void type(int field, String text) {
        ((EditText) settings.findViewById(field)).setText(text);
    }

    /**
     * Clicks, then drains the main looper so the click's posted work, toasts included, is visible
     * to the next assertion.
     */
    private void click(int id) {
        settings.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The file lives at players/<playerCode>/myInfo.json, so it exists only after a bind for this
     * device's code.
     */
    private File boundOnServer() {
        return new File(players, PlayerController.getInstance().getPlayerCode() + "/myInfo.json");
    }

    @Test
    public void theCreateFormBindsThePlayerWhereItStands() throws Exception {
        assertNotNull(((ImageView) settings.findViewById(R.id.qrCodeImageView)).getDrawable());
        type(R.id.phoneNumOfCreate, "13800000000");
        type(R.id.positionName, "Lobby");
        click(R.id.createPlayerButton);
        // The button is disabled right after the click while the request is pending.
        assertFalse(settings.findViewById(R.id.createPlayerButton).isEnabled());

        // until polls the condition, because the bind completes asynchronously.
        assertTrue(until(() -> PreferenceCache.getMainStore().getBoolean("is_bind")));
        assertTrue(boundOnServer().exists());
    }

    @Test
    public void theSerialFormBindsThePlayerToAPosition() throws Exception {
        // Switches from the create form to the serial form.
        click(R.id.radioButtonBind);
        type(R.id.phoneNumOfBind, "13800000000");
        type(R.id.positionSerial, "7001");
        click(R.id.bindButton);

        assertTrue(until(() -> PreferenceCache.getMainStore().getBoolean("is_bind")));
        assertTrue(boundOnServer().exists());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        click(R.id.createPlayerButton);
        // An empty phone number stops the create form with a toast and leaves the button enabled.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.findViewById(R.id.createPlayerButton).isEnabled());
        type(R.id.phoneNumOfBind, "13800000000");
        click(R.id.bindButton);
        // The bind form checks the phone first, then the serial; with the phone filled in, the
        // serial check is reached.
        assertEquals("请输入设备序号", ShadowToast.getTextOfLatestToast());
        assertFalse(boundOnServer().exists());
    }

    @Test
    public void aRefusedBindIsToldAndTheFormStays() throws Exception {
        type(R.id.phoneNumOfBind, "13800000000");
        // A non-numeric serial passes the local empty check, and the server's refusal text is what
        // the toast then shows.
        type(R.id.positionSerial, "lobby");
        click(R.id.bindButton);

        assertTrue(until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("playCode, telephone and a numeric position serial are needed", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceCache.getMainStore().getBoolean("is_bind"));
        assertFalse(boundOnServer().exists());
    }

    @Test
    public void theExtrasCleanSwitchTimeAndOpenTheViewers() {
        // Reads the current value so the test holds whichever way it starts: one click must flip
        // it.
        boolean compat = PreferenceCache.getPersistStore().getBoolean("USE_COMPAT_VIDEO_VIEW");
        click(R.id.compatBlackVideoButton);
        assertEquals(!compat, PreferenceCache.getPersistStore().getBoolean("USE_COMPAT_VIDEO_VIEW"));

        click(R.id.cleanMat);
        List<String> services = new ArrayList<>();
        // Drains every started service intent in order; getNextStartedService returns null when
        // none remain.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(intent.getComponent().getClassName());
        }
        // The clean button is expected to start PlayerCleanIntentService exactly twice.
        assertEquals(2, services.stream().filter(PlayerCleanIntentService.class.getName()::equals).count());

        final List<String> timing = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                timing.add(intent.getAction());
            }
        }, new IntentFilter("com.torsania.player.action.timing"));
        // The time button sends exactly one local broadcast with the timing action.
        click(R.id.time);
        assertEquals(1, timing.size());

        started(OnPutPlanActivity.class);
        click(R.id.onPutButton);
        assertTrue(started(OnPutPlanActivity.class));
        click(R.id.playerInfoButton);
        assertTrue(started(PlayerInfoActivity.class));
    }

    @Test
    public void aBoundPlayerOutOfServiceIsToldWhyAndCannotGoBack() {
        PlayerInfo info = new PlayerInfo();
        // With status 1 and is_bind true, the activity is expected to show the tip in red and hide
        // both the back button and the input layout.
        info.setStatus(1);
        PlayerInfoManager.getInstance().savePlayerInfo(info);
        PreferenceCache.getMainStore().putBoolean("is_bind", true);
        // Built without an intent, unlike the activity in setUp.
        SettingActivity expired = Robolectric.buildActivity(SettingActivity.class).setup().get();

        TextView tip = expired.findViewById(R.id.infoText);
        assertEquals("服务已过期或未开通,请登录平台处理", tip.getText().toString());
        assertEquals(Color.RED, tip.getCurrentTextColor());
        assertEquals(View.GONE, expired.findViewById(R.id.backButton).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.inputLayout).getVisibility());
    }
}
