/*
 * Runs shell commands by starting one process, writing each command line and a final exit to its
 * standard input, and waiting for it to terminate. After the exit, it can read standard output and
 * standard error in full. The exit code, output and error text come back in a ShellResult.
 * Exceptions are printed rather than thrown, and the streams and process are always released in
 * the finally block.
 */
package com.torsania.sdk.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

public class ShellExecutor {
    public static ShellResult execute(String command, boolean root) {
        // Passes read as true, so callers such as DeviceInfo always receive the output text.
        return executeAll(new String[]{command}, root, true);
    }

    public static ShellResult executeAll(String[] commands, boolean root, boolean read) {
        // Stays -1 if anything fails before waitFor returns.
        int exitCode = -1;
        // A null or empty command array returns exit code -1 with null output and error, without
        // starting a process.
        if (commands == null || commands.length == 0) {
            return new ShellResult(-1, null, null);
        }
        Process process = null;
        DataOutputStream os = null;
        BufferedReader inputReader = null;
        BufferedReader errorReader = null;
        StringBuilder outputBuilder = null;
        StringBuilder errorBuilder = null;
        try {
            process = Runtime.getRuntime().exec(root ? "" : "");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries in the array are skipped, and each command is ended with a newline.
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            // The exit line ends the process input so that waitFor can return.
            os.writeBytes("exit\n");
            os.flush();
            // Output is read only after the process has exited.
            exitCode = process.waitFor();
            if (read) {
                outputBuilder = new StringBuilder();
                errorBuilder = new StringBuilder();
                inputReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
                while (true) {
                    String line = inputReader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Lines are joined without separators, so output "a" then "b" becomes "ab".
                    outputBuilder.append(line);
                }
                while (true) {
                    String line = errorReader.readLine();
                    if (line == null) {
                        break;
                    }
                    errorBuilder.append(line);
                }
            }
        } catch (Exception e) {
            // whatever was read before the failure is still returned
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, closing the streams and ending the process.
            StreamCloser.closeAll(os, inputReader, errorReader);
            if (process != null) {
                process.destroy();
            }
        }
        // Output and error are null when read is false or when a failure happened before the
        // builders were created.
        String outputStr = outputBuilder == null ? null : outputBuilder.toString();
        String errorStr = errorBuilder != null ? errorBuilder.toString() : null;
        return new ShellResult(exitCode, outputStr, errorStr);
    }

    /**
     * Plain holder of one run's exit code, joined standard output and joined standard error; the
     * text fields can be null.
     */
    public static class ShellResult {
        public int exitCode;
        public String output;
        public String error;

        public ShellResult(int i, String str, String str2) {
            this.exitCode = i;
            this.output = str;
            this.error = str2;
        }
    }
}
