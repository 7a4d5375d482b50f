package com.torsania.player;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Starts the stand-ins once per test JVM, as the start does: the content and ad server
 * (stubs/server) on HTTP port 80 over a fresh copy of the sample data in target/standin-data, and
 * the SNTP responder (stubs/sntp) on UDP port 123. The hosts file in the surefire argLine points
 * the code's fixed names at this machine.
 */
public final class StandIns {
    public static final int HTTP_PORT = 80;
    public static final String SERVER = "127.0.0.1:" + HTTP_PORT;

    private static final Path DATA = Paths.get("target/standin-data");
    private static final Path LOG = Paths.get("target/StandInServer.java.log");
    private static long logMark;
    private static Process server;
    private static Process sntp;

    private StandIns() {
    }

    /** The server's data folder, copied afresh from stubs/server/data on each call. */
    public static synchronized File server() throws IOException {
        resetData();
        logMark = server == null || !Files.exists(LOG) ? 0 : Files.size(LOG);
        if (server == null) {
            server = start("stubs/server/StandInServer.java", String.valueOf(HTTP_PORT), DATA.toString());
            for (int i = 0; i < 300; i++) {
                try (Socket ignored = new Socket("127.0.0.1", HTTP_PORT)) {
                    return DATA.toFile();
                } catch (IOException notYet) {
                    sleep();
                }
            }
            throw new IOException("stand-in server did not start");
        }
        return DATA.toFile();
    }

    /** What the server printed (a line a request or report) since server() was last called. */
    public static String log() throws IOException {
        byte[] all = Files.readAllBytes(LOG);
        return new String(all, (int) logMark, all.length - (int) logMark, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static synchronized void sntp() throws IOException {
        if (sntp != null) {
            return;
        }
        sntp = start("stubs/sntp/SntpServer.java", "123");
        byte[] request = new byte[48];
        request[0] = 0x1b;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(200);
            for (int i = 0; i < 300; i++) {
                try {
                    socket.send(new DatagramPacket(request, 48, InetAddress.getByName("127.0.0.1"), 123));
                    socket.receive(new DatagramPacket(new byte[48], 48));
                    return;
                } catch (IOException notYet) {
                    sleep();
                }
            }
        }
        throw new IOException("SNTP stand-in did not start");
    }

    private static void resetData() throws IOException {
        if (Files.exists(DATA)) {
            try (Stream<Path> paths = Files.walk(DATA)) {
                paths.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
            }
        }
        copyTree(Paths.get("stubs/server/data"), DATA);
    }

    /** Copies the folder with all that is in it. */
    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static Process start(String program, String... args) throws IOException {
        String[] command = new String[args.length + 2];
        command[0] = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        command[1] = program;
        System.arraycopy(args, 0, command, 2, args.length);
        final Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(new File("target/" + new File(program).getName() + ".log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        return process;
    }

    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
