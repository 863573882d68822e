/*
 * Drains an input stream into memory in 8 KB chunks and decodes the bytes as UTF-8.
 * Try-with-resources closes the stream even when a read throws.
 */
package com.valsafen.android.internal.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamUtil {

    /**
     * Reads the stream to its end as UTF-8 and closes it.
     */
    public static String streamToString(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding happens once at the end, so a multi-byte character split across two chunks
            // still decodes whole.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
