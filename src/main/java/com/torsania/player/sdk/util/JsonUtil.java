/*
 * Reads and writes JSON files through one shared Gson, always in UTF-8 whatever the platform's
 * default charset is. Reading turns every failure into null plus a log line, while writing passes
 * IOException on to the caller.
 */
package com.torsania.player.sdk.util;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;

public class JsonUtil {

    /**
     * One Gson instance is shared because Gson is thread-safe and costly to build.
     */
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /**
     * The file's JSON as the given type; null when it cannot be read or parsed.
     */
    public static <T> T fromJsonFile(File file, Type type) {
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            // An empty file also yields null, since Gson returns null at end of input.
            return GSON.fromJson(reader, type);
        } catch (Exception e) {
            Logger.e("JsonUtil", "fromJsonFile: " + file, e);
            return null;
        } finally {
            // The reader is null when opening the file threw, and closeIO skips it.
            CloseUtils.closeIO(reader);
        }
    }

    public static <T> T fromJsonFile(File file, Class<T> clazz) {
        // The cast selects the Type overload, so this method does not call itself.
        return fromJsonFile(file, (Type) clazz);
    }

    public static void writeJsonDataToFile(Object data, File file, Type type) throws IOException {
        // Opened before the try, so a failed open leaves nothing to close; an existing file is
        // truncated.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            GSON.toJson(data, type, writer);
        } finally {
            // Closing flushes the writer's buffer; without it the JSON may not reach the file.
            writer.close();
        }
    }
}
