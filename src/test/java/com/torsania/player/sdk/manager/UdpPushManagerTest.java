/*
 * Tests UdpPushManager's UDP listener on port 9527 through a visible effect: a task JSON sent to
 * loopback raises the music stream volume. setUp sets the volume to 3, and volumeUpRaisesTheVolume
 * resends the packet every 50 ms, idling the main looper each time, until the volume changes from
 * 3 or 100 tries pass. The two tests cover restarting the listener twice in a row and a packet
 * that is not a task leaving the listener able to handle the next one.
 */
package com.torsania.player.sdk.manager;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UdpPushManagerTest {
    /** A command task (type 1) raising the volume (command 5). */
    private static final String VOLUME_UP = "{\"id\":0,\"taskId\":5,\"type\":1}";
    private AudioManager audio;

    @Before
    public void setUp() {
        audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Volume 3 is the baseline the helper compares against; flags 0 means no volume UI is
        // shown.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
    }

    @Test
    public void aRestartedListenerTurnsAPacketOnPort9527IntoATask() throws Exception {
        UdpPushManager.getInstance().restartListener();
        // A second restart right after the first must still leave a working listener on the port.
        UdpPushManager.getInstance().restartListener();
        assertTrue(volumeUpRaisesTheVolume());
    }

    @Test
    public void aPacketThatIsNoTaskLeavesTheListenerListening() throws Exception {
        UdpPushManager.getInstance().restartListener();
        assertTrue(volumeUpRaisesTheVolume());
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] bytes = "not a task".getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), 9527));
        }
        // Resets the baseline, since the first volume-up left the volume above 3.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        assertTrue(volumeUpRaisesTheVolume());
    }

    /** Sent until the volume rises: the listener binds the port on its own thread. */
    private boolean volumeUpRaisesTheVolume() throws Exception {
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] bytes = VOLUME_UP.getBytes(StandardCharsets.UTF_8);
            // Stops as soon as the volume moves; 100 tries give the listener about 5 s to bind,
            // and idling runs any volume change posted to the main looper.
            for (int i = 0; i < 100 && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 3; i++) {
                socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), 9527));
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 3;
    }
}
