/*
 * Hashes text or file contents with the JDK's MD5 MessageDigest and renders the 16-byte digest as
 * 32 lower-case hex characters. Any exception, including a null string or an unreadable file,
 * gives "" instead of propagating.
 */
package com.zalrimex.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Lower-case hex MD5 of a string (UTF-8) or of a file's bytes.
 */
public class MD5Util {

    public static String getMD5String(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes("UTF-8"));
            return toHex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /** "" when the file cannot be read. */
    public static String getFileMD5String(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            // Reads in 8 KB blocks, so a large file is never held in memory at once. The loop ends
            // when read returns -1 at end of file.
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return toHex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff maps a negative byte into 0..255, so -1 becomes ff rather than a
            // sign-extended value. %02x pads, so 10 becomes 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
