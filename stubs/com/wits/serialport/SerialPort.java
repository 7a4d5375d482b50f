// Stand-in for the wits board's SerialPort (com.wits.serialport), a vendor device library: it opens
// the given device file for reading and writing. The line speed and flags would need the native
// termios calls, so the port runs at whatever speed the device is set to.
package com.wits.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SerialPort {

    private final RandomAccessFile port;
    private final FileInputStream inputStream;
    private final FileOutputStream outputStream;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        if (!device.exists()) {
            throw new FileNotFoundException(device + " does not exist");
        }
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException("no read and write access to " + device);
        }
        port = new RandomAccessFile(device, "rw");
        inputStream = new FileInputStream(port.getFD());
        outputStream = new FileOutputStream(port.getFD());
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void close() {
        try {
            port.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
