/*
 * Checks the push path under Robolectric. setUp sets a play code, registers the main handler and
 * UmengPushManager with the application, then drains the main looper so registration work posted
 * there has run. One test hands a push message to PushAgent and expects its task to change the
 * music volume. The other expects the device token to be stored and reported to StandIns' server,
 * with the play code as mac.
 */
package com.torsania.player.sdk.manager;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.torsania.player.StandIns;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.store.PreferenceCache;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UmengPushManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandIns.server();
        // The play code set here is what the token report later carries as mac.
        PlayerController.getInstance().setConfig(new TorsaniaPlayerConfig.Builder().playCode("A0B1C2D3E4F5").build());
        // as the engine starts push
        PushManager.getInstance().registerMainHandler();
        UmengPushManager.getInstance().register(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUmengMessageBecomesATask() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 3 means the expected 4 after delivery shows a rise of one step.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);

        PushAgent.deliver(app, new UMessage(new JSONObject("{\"display_type\": \"notification\","
                + " \"body\": {\"title\": \"task\", \"text\": \"volume\"},"
                + " \"extra\": {\"type\": \"1\", \"id\": \"0\", \"taskId\": \"5\"}}")));
        // Delivery may post work to the main looper, so idling runs it before the volume is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theDeviceTokenIsKeptAndReportedOnRegistration() throws Exception {
        String token = PreferenceCache.getMainStore().getString("device_token");
        assertFalse(token.isEmpty());
        String expected = "reportPushToken {mac=A0B1C2D3E4F5, pushToken=" + token + "}";
        // The report may arrive from another thread, so this polls up to 100 times at 50 ms each,
        // about five seconds.
        for (int i = 0; i < 100 && !StandIns.log().contains(expected); i++) {
            Thread.sleep(50);
        }
        assertTrue(StandIns.log().contains(expected));
    }
}
