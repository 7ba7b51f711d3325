/*
 * Prepares the statistics upload: compressAndBase64 gzips the text's UTF-8 bytes and
 * Base64-encodes them on one line. decode is a plain Base64 decode with default flags and does no
 * gunzip, so it does not undo compressAndBase64.
 */
package com.renrorio.huijia.utils.statistics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * Encoding of the statistics upload ("zip=1"): the event lines gzip-compressed, then Base64
 * without line breaks.
 */
public class Base64 {

    private Base64() {
    }

    public static String compressAndBase64(String input) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(bytes);
            gzip.write(input.getBytes(StandardCharsets.UTF_8));
            // close must come before the bytes are read, because it writes the remaining
            // compressed data and the gzip trailer; reading earlier would give a cut-off stream.
            gzip.close();
        } catch (IOException e) {
            // Writing into memory cannot really fail here, so the checked exception is only
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String input) {
        return android.util.Base64.decode(input, android.util.Base64.DEFAULT);
    }
}
