/*
 * Encodes byte arrays as Base64 text with Android's encoder, and passes null through as null.
 */
package app.util;

import android.util.Base64;

public final class Base64Utils {
    public static String encodeBase64(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Uses the URL-safe alphabet with NO_WRAP, so unlike the DEFAULT output above the result has
     * no line breaks.
     */
    public static String encodeBase64UrlSafe(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
