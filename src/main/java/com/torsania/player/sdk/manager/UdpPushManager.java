/*
 * Listens for UDP datagrams on port 9527 on a background thread, parses each one as JSON into a
 * PlayTask, and posts a one-task list built from its id, taskId and type to PlayerTaskManager on
 * the main thread. restartListener stops any live listener and starts a new one. A packet that
 * fails to parse is logged and skipped, and any other exception ends that listener, whose socket
 * is then closed.
 */
package com.torsania.player.sdk.manager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.util.Logger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class UdpPushManager {

    private Gson gson = new Gson();
    private UdpListenerThread listenerThread;

    private UdpPushManager() {
    }

    public static UdpPushManager getInstance() {
        return UdpPushManagerHolder.instance;
    }

    public void restartListener() {
        // An old listener that has already died is simply replaced without being stopped.
        if (listenerThread != null && listenerThread.isAlive()) {
            listenerThread.stopListening();
            listenerThread.interrupt();
        }
        listenerThread = new UdpListenerThread();
        listenerThread.start();
    }

    /**
     * Each listener has its own flag and socket, so stopping the old one on a restart leaves the
     * new one listening, and closing the socket ends the old one's wait for a packet.
     */
    private class UdpListenerThread extends Thread {
        /**
         * Both fields are volatile because stopListening is called from the restarting thread
         * while the listener thread reads them.
         */
        private volatile boolean stopped = false;
        private volatile DatagramSocket socket;
        private DatagramPacket packet;
        private byte[] buffer;

        private void listen() throws IOException {
            while (!stopped) {
                // A 100-byte buffer: DatagramSocket drops whatever part of a longer datagram does
                // not fit, so larger JSON arrives cut off and fails to parse.
                buffer = new byte[100];
                packet = new DatagramPacket(buffer, buffer.length);
                // The socket is made once, on the first pass, and reused for every later packet.
                if (socket == null) {
                    socket = new DatagramSocket(null);
                    // Address reuse must be set before bind to take effect, which is why the
                    // socket is built unbound with a null address.
                    socket.setReuseAddress(true);
                    socket.bind(new InetSocketAddress(9527));
                }
                Logger.d("UdpPushManager", "listenerPort: start listening...");
                socket.receive(packet);
                byte[] data = packet.getData();
                // Decodes the whole buffer, not just the received length, so a short packet leaves
                // trailing zero characters; trim below also strips those, since it removes every
                // char up to a space.
                String result = new String(data, 0, data.length, Charset.defaultCharset());
                Logger.d("UdpPushManager", "listenerPort receive: " + result);
                // trim() default to remove invisible character , for example: \r \n \t ect.
                PlayTask playTask;
                try {
                    // Gson returns null for empty or blank input, which the null check below
                    // handles.
                    playTask = gson.fromJson(result.trim(), PlayTask.class);
                } catch (JsonParseException e) {
                    Logger.e("UdpPushManager", "listenerPort parse: ", e);
                    // Skips only this packet; the loop goes back to waiting on the same socket.
                    continue;
                }
                if (playTask != null) {
                    Logger.d("UdpPushManager", "listenerPort: " + playTask.toString());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Only id, taskId and type are copied into the task that runs.
                            PlayTask playUdpTask = new PlayTask();
                            playUdpTask.setId(playTask.getId());
                            playUdpTask.setTaskId(playTask.getTaskId());
                            playUdpTask.setType(playTask.getType());
                            List<PlayTask> tasks = new ArrayList<>();
                            tasks.add(playUdpTask);
                            PlayerTaskManager.getInstance().executeTasks(tasks, true);
                        }
                    });

                }
            }
        }

        public void stopListening() {
            stopped = true;
            if (socket != null) {
                // Closing the socket makes a blocked receive throw a SocketException, which run
                // catches and logs, ending this thread.
                socket.close();
            }
        }

        @Override
        public void run() {
            try {
                listen();
            } catch (Exception e) {
                Logger.e("UdpPushManager", "run: ", e);
            } finally {
                // Reads the volatile field once, so the null check and close act on the same
                // socket.
                DatagramSocket s = socket;
                if (s != null) {
                    s.close();
                }
            }
        }
    }

    private static class UdpPushManagerHolder {
        private static UdpPushManager instance = new UdpPushManager();
    }
}
