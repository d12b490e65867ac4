package app.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtil {
    /**
     * SHA-1 of the UTF-8 bytes of v, as 40 lower-case hex digits.
     */
    public static String signSHA1(String v) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(v.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
