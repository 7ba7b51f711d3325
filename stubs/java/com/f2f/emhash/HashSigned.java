// Stand-in for the Oye signing library com.f2f.emhash.HashSigned: the real keyed signature cannot be
// made here; this gives the hex SHA-1 of the text (the replacement server does not check it).
package com.f2f.emhash;

import android.content.Context;
import java.security.MessageDigest;

public class HashSigned {
    public static String sign(Context context, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
