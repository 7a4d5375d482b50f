/*
 * Drives an external power controller over a serial port. enablePowerOnOff arms an RxJava timer
 * that broadcasts a shutdown action at the next shutdown time, then writes a 9-byte command
 * carrying the seconds until power-on. disablePowerOnOff cancels that timer and writes a type-0,
 * zero-time command. ReadThread waits for reply bytes. 0x55 stops reading and, through a handler
 * message, closes the port. Any other byte starts a timer that resends the last command every
 * second, after a two-second delay, until 0x55 arrives.
 */
package com.torsania.player.power;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torsania.player.sdk.util.DeviceUtils;
import com.torsania.player.sdk.util.Logger;
import com.wits.serialport.SerialPort;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * All state is static and shared: one serial port, its streams, a read thread and a retry timer.
 * enablePowerOnOff and disablePowerOnOff open the port; retries reuse whatever streams are open.
 */
public class SerialPowerController {

    /**
     * Replaced on each openStreams and set to null by closeSerialPort.
     */
    private static SerialPort serialPort;
    private static OutputStream outputStream;
    private static InputStream inputStream;
    private static ReadThread readThread;
    private static Timer retryTimer;
    /**
     * powerOnSeconds and powerType hold the last command sent, so RetryTask resends exactly that
     * command.
     */
    private static Long powerOnSeconds;
    private static int powerType;
    /**
     * Volatile because it is written by caller threads and by ReadThread while the ReadThread loop
     * reads it.
     */
    private static volatile boolean reading;
    /**
     * The pending shutdown timer. Enable and disable dispose it first, so this class keeps at most
     * one shutdown broadcast waiting.
     */
    private static Disposable shutdownSubscription;
    /** The folder of the device nodes below. */
    static File deviceDir = new File("/dev");

    /**
     * Called from ExitHandler after a successful reply. Calling it again is harmless, because it
     * acts only when serialPort is non-null.
     */
    public static void closeSerialPort() {
        Logger.i("ZhuoCePowerUtil", "closeSerialPort");
        if (null != serialPort) {
            serialPort.close();
            serialPort = null;
        }
    }

    /**
     * Opens the port and sends type 0 with a time of zero.
     */
    public static void disablePowerOnOff() {
        // Cancels any shutdown broadcast still waiting from an earlier enablePowerOnOff.
        if (shutdownSubscription != null && !shutdownSubscription.isDisposed()) {
            shutdownSubscription.dispose();
        }
        openStreams();
        // The stored type and seconds are set before the write, so any retry that follows resends
        // the zero command and not an older enable.
        powerType = 0;
        powerOnSeconds = 0L;
        writePowerTime(0, 0);
        Logger.d("ZhuoCePowerUtil", "disablePowerOnoff:");
    }

    /**
     * Picks the device node from the build model: one model uses ttyS4, three others use ttyS3,
     * and every other model uses ttyS2. All use 9600 baud and flags 0.
     */
    private static SerialPort openSerialPort() throws IOException {
        if (DeviceUtils.getBuildModel().equals("ZC-339")) {
            serialPort = new SerialPort(new File(deviceDir, "ttyS4"), 9600, 0);
        } else if (DeviceUtils.getBuildModel().equals("ZC-328") || DeviceUtils.getBuildModel().equals("ZC-328E") ||
                DeviceUtils.getBuildModel().equals("ZC-328S")) {
            serialPort = new SerialPort(new File(deviceDir, "ttyS3"), 9600, 0);
        } else {
            serialPort = new SerialPort(new File(deviceDir, "ttyS2"), 9600, 0);
        }
        return serialPort;
    }

    /**
     * Starts a reader if none is alive, then writes the 9-byte command when an output stream is
     * open. Every exception is logged and swallowed, so callers, including RetryTask on its timer
     * thread, never see a failed write.
     */
    public static void writePowerTime(int type, long time) {

        try {
            byte[] WakeupCommandBuffer = buildCommand(type, time);

            Logger.e("ZhuoCePowerUtil", "writeOnTimeToMC--------time=" + time);

            // Each byte is logged as a signed decimal, so 0xAA appears as -86.
            for (int i = 0; i < WakeupCommandBuffer.length; i++) {
                Logger.i("ZhuoCePowerUtil", "BUFFER-----HASHCODE=" + WakeupCommandBuffer[i]);
            }

            //1 启动读串口数据线程

            if (readThread == null || !readThread.isAlive()) {
                readThread = new ReadThread();
                // Started before the write so this thread reads the reply byte; a thread is started
                // only when none is running, and it exits at once if inputStream is null.
                readThread.start();
            }


            //2写入9个字节数据到单片机
            if (null != outputStream) {
                outputStream.write(WakeupCommandBuffer);
                Logger.e("ZhuoCePowerUtil", "send data 9 byte to serialport.ok");
            } else {
                Logger.e("ZhuoCePowerUtil", "mOutputStream:--------null");
            }

        } catch (Exception e) {
            Logger.e("ZhuoCePowerUtil", "writeOnTimeToMC: " + e.getMessage());
        }


    }

    /**
     * 启动关机
     *
     * @param powerOnTime  启动时间戳
     * @param shutdownTime 关闭时间戳
     */
    public synchronized static void enablePowerOnOff(Context context, final long powerOnTime, long shutdownTime) {

        // Drops any earlier pending shutdown broadcast before arming a new one.
        if (shutdownSubscription != null && !shutdownSubscription.isDisposed()) {
            shutdownSubscription.dispose();
        }

        // willOffSec is used only in the log below. For example, power-on at 08:00 the next day
        // and shutdown at 22:00 give 36000.
        int willOffSec = (int) ((powerOnTime - shutdownTime) / 1000);
        int delaySecToOff = 0;
        long currentSecond = System.currentTimeMillis();
        // A shutdown time already in the past is moved one day (86400000 ms) ahead. For example, a
        // time one hour ago gives 82800 seconds. Otherwise the remaining milliseconds are
        // truncated to whole seconds.
        if (System.currentTimeMillis() > shutdownTime) {
            delaySecToOff = (int) ((shutdownTime + 86400000 - currentSecond) / 1000);
        } else {
            delaySecToOff = (int) ((shutdownTime - currentSecond) / 1000);
        }

        // Observable.timer emits once after the delay on RxJava's computation scheduler. The
        // consumer then sends the shutdown action using the captured context.
        shutdownSubscription =
                Observable.timer(delaySecToOff, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        Intent intent = new Intent();
                        intent.setAction("wits.com.simahuan.shutdown");
                        context.sendBroadcast(intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("ZhuoCePowerUtil", "sendPowerOnOff: ", throwable);
                    }
                });
        Logger.i("ZhuoCePowerUtil", "delaySecToOff=" + delaySecToOff + ", willOffSec=" + willOffSec);

        openStreams();
        reading = true;
        // Seconds from now until power-on, computed after the timer is armed. For example, ten
        // hours ahead gives 36000, sent as type 1.
        powerOnSeconds = (powerOnTime - (System.currentTimeMillis())) / 1000;
        powerType = 1;
        Logger.d("ZhuoCePowerUtil", "onTimes =" + powerOnSeconds);
        writePowerTime(1, powerOnSeconds);

        Logger.i("ZhuoCePowerUtil", "set TSD3288 powerOnOff complete\n");
    }

    private static void openStreams() {
        try {
            // If opening fails, the exception is only logged; the caller's write that follows then
            // uses whatever streams an earlier call left. The earlier port is closed once the new
            // one is open.
            SerialPort earlier = serialPort;
            serialPort = openSerialPort();
            if (earlier != null) {
                earlier.close();
            }
            // Drops the reference to any earlier reader, so the next writePowerTime starts a fresh
            // ReadThread on the new input stream.
            readThread = null;

            outputStream = serialPort.getOutputStream();
            inputStream = serialPort.getInputStream();
            reading = true;
            Logger.i("ZhuoCePowerUtil", "-----------------mReadThread.start");

        } catch (SecurityException e) {
            Logger.e("ZhuoCePowerUtil", "-----------------SecurityException");
        } catch (IOException e) {
            Logger.e("ZhuoCePowerUtil", "-----------------IOException");
        } catch (InvalidParameterException e) {
            Logger.e("ZhuoCePowerUtil", "-----------------InvalidParameterException");
        }
    }

    /**
     * Sends the same shutdown action as the timer in enablePowerOnOff, but at once.
     */
    static public void sendShutdownBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("wits.com.simahuan.shutdown");
        context.sendBroadcast(intent);
    }


    /**
     * Layout: byte 0 is zero, bytes 1–3 are a fixed header, byte 4 is the low 8 bits of type,
     * bytes 5–7 are time as a 24-bit big-endian value, and byte 8 is a fixed trailer. For example,
     * 36000 is 0x008CA0, giving 0x00, 0x8C and 0xA0. Times above 16777215 lose their high bits.
     */
    public static byte[] buildCommand(int type, long time) {
        byte[] data = new byte[9];
        data[0] = 0x00;
        data[1] = (byte) 0xAA;
        data[2] = (byte) 0xFF;
        data[3] = (byte) 0x55;
        data[4] = (byte) type;
        data[5] = (byte) ((time >> 16) & 0xFF);
        data[6] = (byte) ((time >> 8) & 0xFF);
        data[7] = (byte) (time & 0xFF);
        data[8] = (byte) 0x55;
        return data;
    }

    /**
     * Reads one byte at a time with a blocking read. The loop ends when reading is false between
     * reads, when inputStream is null, or on an IOException.
     */
    static public class ReadThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (reading) {

                try {
                    byte[] buffer = new byte[1];
                    int size;
                    if (inputStream == null) {
                        return;
                    }

                    size = inputStream.read(buffer);

                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            // Any byte other than 0x55 starts the retry timer. The class lock and
                            // the null check ensure only one timer is created, and the reading
                            // check keeps a late bad byte from restarting retries after success.
                            // The first resend comes after 2000 ms, then one every 1000 ms.
                            if (buffer[i] != 0x55) {
                                synchronized (SerialPowerController.class) {
                                    if (reading && null == retryTimer) {
                                        retryTimer = new Timer();
                                        retryTimer.schedule(new RetryTask(), 2000, 1000);
                                    }
                                }
                                Logger.i("ZhuoCePowerUtil", "Data error app will resent data===============" + buffer[i]);
                            } else if (buffer[i] == 0x55) {
                                Logger.i("ZhuoCePowerUtil", " Set boot time ok!" + buffer[i]);

                                // This takes the same class lock as enablePowerOnOff. Clearing
                                // reading ends this loop after the current byte and blocks new
                                // retry timers.
                                synchronized (SerialPowerController.class) {
                                    reading = false;
                                    if (null != retryTimer) {
                                        retryTimer.cancel();
                                        retryTimer = null;
                                        Logger.i("ZhuoCePowerUtil", "timer cancel!");
                                    }
                                }

                                // The close runs on exitHandler's thread rather than on this
                                // reader thread.
                                Message msg = new Message();
                                msg.arg1 = 1;
                                exitHandler.sendMessage(msg);
                                size = 0;
                            }
                        }
                        Arrays.fill(buffer, (byte) 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Created by the no-argument Handler constructor when the class initialises, so it binds to
     * the Looper of the thread that first loads this class.
     */
    private static Handler exitHandler = new ExitHandler();

    private static class ExitHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // arg1 1 is sent only by ReadThread after a 0x55 reply. By then reading is already
            // false, so the reader leaves its loop once its pending read returns or fails.
            if (msg.arg1 == 1) {
                if (readThread != null) {
                    readThread.interrupt();
                }
                closeSerialPort();
                Logger.i("ZhuoCePowerUtil", "mReadThread exit!");
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Runs on the Timer's own thread and is cancelled only when a 0x55 reply arrives. Each run
     * goes through writePowerTime, which may also start a new reader if none is alive.
     */
    static class RetryTask extends TimerTask {


        @Override
        public void run() {
            writePowerTime(powerType, powerOnSeconds);
        }
    }


}
