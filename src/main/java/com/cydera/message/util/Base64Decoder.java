/*
 * Decodes standard Base64 text into bytes. decode collects the output in a byte stream. decodeTo
 * walks the input four symbols at a time, turns each group into a 24-bit value, writes up to three
 * bytes, and stops at the first '=' padding.
 */
package com.cydera.message.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Decoder {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Maps a symbol to its 6-bit value: 'A' is 0, 'a' is 26, '0' is 52, '+' is 62 and '/' is 63.
     * '=' counts as 0 so padding adds no bits, and any other character throws.
     */
    private static int decodeSymbol(char symbol) {
        if (symbol >= 'A' && symbol <= 'Z') {
            return symbol - 'A';
        } else if (symbol >= 'a' && symbol <= 'z') {
            return symbol - 'a' + 26;
        } else if (symbol >= '0' && symbol <= '9') {
            return symbol - '0' + 26 + 26;
        } else {
            switch (symbol) {
                case '+':
                    return 62;
                case '/':
                    return 63;
                case '=':
                    return 0;
                default:
                    throw new RuntimeException("unexpected code: " + symbol);
            }
        }
    }

    public static byte[] decode(String str) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            decodeTo(str, outputStream);
        } catch (IOException e) {
            // A RuntimeException from decodeSymbol is not an IOException, so it passes through
            // this catch unchanged.
            throw new RuntimeException();
        }

        byte[] decoded = outputStream.toByteArray();

        try {
            outputStream.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }

        return decoded;

    }

    private static void decodeTo(String base64, OutputStream dest) throws IOException {
        int len = base64.length();
        int i = 0;
        while (true) {
            // Characters at or below a space, such as newlines, are skipped only before a
            // four-symbol group, not inside one.
            while (i < len && base64.charAt(i) <= ' ') {
                i++;
            }
            if (i == len)
                break;
            // For "QQ==" the symbol values are 16, 16, 0 and 0, so tri is 4259840 and the first
            // byte is 65. The third symbol is '=', so decoding stops after that one byte.
            int tri = (decodeSymbol(base64.charAt(i)) << 18)
                    + (decodeSymbol(base64.charAt(i + 1)) << 12)
                    + (decodeSymbol(base64.charAt(i + 2)) << 6)
                    + (decodeSymbol(base64.charAt(i + 3)));
            dest.write((tri >> 16) & 255);
            if (base64.charAt(i + 2) == '=') {
                break;
            }
            dest.write((tri >> 8) & 255);
            if (base64.charAt(i + 3) == '=') {
                break;
            }
            dest.write(tri & 255);
            i += 4;
        }
    }
}
