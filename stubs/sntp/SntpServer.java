// Stand-in for the NTP server that the time sync asks (timing/SntpClient.java): a small JDK-only
// SNTP responder that answers each v3/v4 client request (mode 3) with a server reply (mode 4,
// stratum 2) carrying this machine's clock.
//
// Run: java stubs/sntp/SntpServer.java <port>      (the player asks UDP port 123)

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class SntpServer {

    /** Seconds from 1900-01-01 (NTP era 0) to 1970-01-01. */
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/sntp/SntpServer.java <port>");
            System.exit(2);
        }
        try (DatagramSocket socket = new DatagramSocket(Integer.parseInt(args[0]))) {
            System.out.println("SNTP stand-in on UDP port " + args[0]);
            byte[] buffer = new byte[512];
            while (true) {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                socket.receive(request);
                long received = System.currentTimeMillis();
                int version = (buffer[0] >> 3) & 0x7;
                int mode = buffer[0] & 0x7;
                if (request.getLength() < 48 || mode != 3 || version < 3 || version > 4) {
                    System.out.println("ignored a packet from " + request.getSocketAddress());
                    continue;
                }
                byte[] reply = new byte[48];
                reply[0] = (byte) (version << 3 | 4);   // leap indicator 0, client's version, mode 4
                reply[1] = 2;                            // stratum 2
                reply[2] = buffer[2];                    // poll interval as asked
                reply[3] = (byte) -20;                   // precision about 1 microsecond
                reply[7] = 0x10;                         // root delay 1/16 s
                reply[11] = 0x10;                        // root dispersion 1/16 s
                System.arraycopy("LOCL".getBytes(), 0, reply, 12, 4);
                writeTimestamp(reply, 16, received);     // reference timestamp
                System.arraycopy(buffer, 40, reply, 24, 8);  // originate = client's transmit
                writeTimestamp(reply, 32, received);     // receive timestamp
                writeTimestamp(reply, 40, System.currentTimeMillis());  // transmit timestamp
                socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                System.out.println("answered " + request.getSocketAddress() + " (v" + version + ") at " + received);
            }
        }
    }

    private static void writeTimestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000 + OFFSET_1900_TO_1970;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
