/*
 * Reads the kernel version text on a new background thread. Only when that text contains a fixed
 * marker does it pass the model, the url and a fixed third argument to PowerOnOff.setPowerOnOff;
 * otherwise it logs. checkBoard returns at once, so the caller cannot learn the outcome or wait
 * for it.
 */
package com.torsania.player.power;

import com.torsania.player.sdk.util.Logger;
import com.xboot.stdcall.PowerOnOff;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BoardVersionChecker {
    /** The kernel version text that tells the board. */
    static String versionPath = "/proc/version";

    /**
     * 检查主板信息
     */
    public static void checkBoard(String model, String url) {
        Logger.d("Model3280PowerOnOff", "isHushidaBoard: " + model + "，" + url);
        new Thread(() -> {
            BufferedReader reader = null;
            try {
                // The file is read through a cat process rather than opened directly. Its output
                // is joined on the following lines.
                Process process = Runtime.getRuntime().exec("cat " + versionPath);
                InputStream inputStream = process.getInputStream();
                InputStreamReader isr = new InputStreamReader(inputStream);
                reader = new BufferedReader(isr, 8 * 1024);
                StringBuffer sb = new StringBuffer();
                // Lines are appended with no separator, so the marker search runs over a single
                // joined string.
                for (String line = null; (line = reader.readLine()) != null; ) {
                    sb.append(line);
                }
                String info = sb.toString();
                Logger.d("Model3280PowerOnOff", "run:主板信息: " + info);
                if (info.contains("wxl@server-104")) {
                    PowerOnOff powerOnOff = new PowerOnOff();
                    powerOnOff.setPowerOnOff(new String[]{model, url, "3"});
                } else {
                    Logger.e("Model3280PowerOnOff", "isHushidaBoard: " + false);
                }
            } catch (IOException e) {
                // Only IOException is handled here; the reader is still closed in finally either
                // way.
                Logger.e("Model3280PowerOnOff", "error: ", e);
            } finally {
                if (null != reader) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
