/*
 * Turns a Base64 string into UTF-8 text. It decodes the string to bytes, then decrypts them with
 * AES in CBC mode with PKCS5 padding, using a fixed key and initialisation vector.
 */
package com.cydera.message.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    public static String decrypt(String content) {

        try {

            byte[] content2 = Base64Decoder.decode(content);

            // CBC needs a 16-byte IV; any other length raises InvalidAlgorithmParameterException,
            // and the method then returns null.
            IvParameterSpec iv = new IvParameterSpec("1269571569321021".getBytes());

            SecretKeySpec skeySpec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] result = cipher.doFinal(content2);

            return new String(result, "utf-8");

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException | InvalidAlgorithmParameterException e) {
            // Any of the listed crypto or charset failures yields null; a bad Base64 symbol raises
            // a RuntimeException, which is not caught here.
            return null;
        }
    }
}
