/*
 * Performs one SNTP query over UDP port 123 and stores the corrected current time. requestTime
 * sends a 48-byte client packet with the local time in its transmit field. The reply is read into
 * the same buffer and checked by checkResponse for source, length, mode, sync state and echoed
 * origin. The time is then computed from the three server timestamps. The result object carries a
 * success flag and error text, and getOffset returns the last successful time.
 */
package com.torsania.player.timing;

import android.os.SystemClock;

import com.torsania.player.sdk.util.Logger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Date;

public class SntpClient {
    /**
     * The corrected absolute time in milliseconds at the moment of computing, not a difference; a
     * failed request leaves the previous value in place.
     */
    private long offset;

    class SntpResult {
        boolean successful;
        String error;

        public SntpResult(boolean successful, String error) {
            this.successful = successful;
            this.error = error;
        }
    }

    public SntpResult requestTime(String host, int timeout) {
        DatagramSocket socket = null;

        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[48];
            //Version = 3,Mode = 3 (client mode)
            buffer[0] = 27;
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
            long requestTime = System.currentTimeMillis();
            Logger.d("SntpClient", "RequestTime:" + new Date(requestTime));
            long requestTicks = SystemClock.elapsedRealtime();
            writeNtpTimestamp(buffer, 40, requestTime);
            // Copied before the reply overwrites the buffer, so checkResponse can compare it with
            // the echoed origin field.
            byte[] requestTimestamp = Arrays.copyOfRange(buffer, 40, 48);
            socket.send(request);
            // get response
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            String responseError = checkResponse(response, address, buffer, requestTimestamp);
            if (responseError != null) {
                Logger.e("SntpClient", "request time failed: " + responseError);
                return new SntpResult(false, responseError);
            }
            // resolve the response packet
            long originTime = readNtpTimestamp(buffer, 24);
            long receiveTime = readNtpTimestamp(buffer, 32);
            long transmitTime = readNtpTimestamp(buffer, 40);
            long responseTime = System.currentTimeMillis();
            //calc the corrected current time
            offset = (receiveTime - requestTime + (transmitTime - responseTime)) / 2 + System.currentTimeMillis();
        } catch (Exception e) {
            Logger.e("SntpClient", "request time failed:", e);
            return new SntpResult(false, e.getMessage());
        } finally {
            if (socket != null) {
                socket.close();
            }
        }

        return new SntpResult(true, "");
    }

    public long getOffset() {
        return offset;
    }

    /**
     * Returns null when the reply is usable, otherwise a short reason that requestTime passes back
     * as the error.
     */
    private String checkResponse(DatagramPacket response, InetAddress address, byte[] buffer, byte[] requestTimestamp) {
        if (!address.equals(response.getAddress()) || response.getPort() != 123) {
            return "unexpected response source";
        }
        if (response.getLength() < 48) {
            return "response too short";
        }
        // The leap indicator is the top two bits and the mode is the low three bits; mode 4 is
        // server and mode 5 is broadcast.
        int leap = (buffer[0] >> 6) & 0x3;
        int mode = buffer[0] & 0x7;
        int stratum = buffer[1] & 0xff;
        if (mode != 4 && mode != 5) {
            return "unexpected mode: " + mode;
        }
        // Leap 3 marks an unsynchronized server; stratum 0 and values above 15 are not valid
        // server strata.
        if (leap == 3 || stratum == 0 || stratum > 15) {
            return "server not synchronized";
        }
        // The server copies the request's transmit time into bytes 24–31, so a mismatch means the
        // reply belongs to some other request.
        if (!Arrays.equals(Arrays.copyOfRange(buffer, 24, 32), requestTimestamp)) {
            return "origin timestamp mismatch";
        }
        if (readUInt32(buffer, 40) == 0 && readUInt32(buffer, 44) == 0) {
            return "zero transmit time";
        }
        return null;
    }

    private long readNtpTimestamp(byte[] buffer, int offset) {
        // 2208988800 is the number of seconds from the 1900 NTP epoch to 1970; a fraction of
        // 0x80000000 gives 0x80000000 × 1000 / 2^32 = 500 ms.
        return (readUInt32(buffer, offset) - 2208988800L) * 1000L + ((readUInt32(buffer, offset + 4) * 1000L) / 0x100000000L);
    }

    private long readUInt32(byte[] buffer, int offset) {
        int b1 = buffer[offset];
        int b2 = buffer[offset + 1];
        int b3 = buffer[offset + 2];
        int b4 = buffer[offset + 3];
        // Turns a signed byte into 0–255, so -1 (0xFF) becomes 0x7F + 0x80 = 255, keeping the
        // shifted sum unsigned.
        long v1 = (b1 & 0x80) == 0x80 ? (b1 & 0x7F) + 0x80 : b1;
        long v2 = (b2 & 0x80) == 0x80 ? (b2 & 0x7F) + 0x80 : b2;
        long v3 = (b3 & 0x80) == 0x80 ? (b3 & 0x7F) + 0x80 : b3;
        long v4 = (b4 & 0x80) == 0x80 ? (b4 & 0x7F) + 0x80 : b4;
        return (v1 << 24) + (v2 << 16) + (v3 << 8) + v4;
    }

    private void writeNtpTimestamp(byte[] buffer, int offset, long timeMillis) {
        // 1500 ms splits into 1 s and 500 ms, and the fraction becomes 500 × 2^32 / 1000 =
        // 0x80000000.
        long seconds = timeMillis / 1000L;
        long milliseconds = timeMillis - seconds * 1000L;
        seconds += 2208988800L;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        // last byte of the fraction is random
        buffer[offset] = (byte) (Math.random() * 255.0);
    }
}
