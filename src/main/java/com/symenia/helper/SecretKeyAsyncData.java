/*
 * Decrypts a hex-encoded code on a background thread with AES in CBC mode without padding, using a
 * fixed key and initialisation vector, and then strips zero bytes from the result. The code comes
 * from the constructor; the execute parameters are not read. Any decryption failure gives a null
 * result.
 */
package com.symenia.helper;

import android.os.AsyncTask;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecretKeyAsyncData extends AsyncTask<String, Integer, byte[]> {


    private String iv = "0123456789abcdef";
    private String SecretKey = "YOUR_SECRET_KEY_";
    private IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
    private SecretKeySpec keyspec = new SecretKeySpec(SecretKey.getBytes(), "AES");
    private Cipher cipher;
    private String stringCode;

    public SecretKeyAsyncData(String code) {
        this.stringCode = code;
        try {
            // With NoPadding, doFinal accepts only input whose length is a multiple of 16 bytes,
            // that is 32 hex characters; other lengths throw, and decryptCode returns null.
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected byte[] doInBackground(String... params) {
        return decryptCode(params);
    }


    /**
     * Reads two hex characters per byte, so "0aff" gives {10, -1}. An odd trailing character is
     * dropped, fewer than two characters give null, and a non-hex pair throws
     * NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        } else if (hex.length() < 2) {
            return null;
        } else {
            int len = hex.length() / 2;
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                buffer[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            return buffer;
        }
    }

    static char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };


    protected byte[] decryptCode(String ...params) {

        byte[] decrypted = null;

        //Decryption process;
        try {
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            decrypted = cipher.doFinal(hexToBytes(stringCode));

        } catch (Exception e) {
            return null;
        }

        byte[] trimmed = null;

        try {

            // Counts every zero byte in the array, wherever it sits, and then keeps only the first
            // length-minus-count bytes; 16 bytes ending in three zeros become 13 bytes.
            int zeroCount = 0;
            if (decrypted.length > 0) {

                for (int i = decrypted.length - 1; i >= 0; i--) {

                    if (decrypted[i] == 0) {
                        ++zeroCount;
                    }

                }

                if (zeroCount > 0) {
                    trimmed = new byte[decrypted.length - zeroCount];
                    System.arraycopy(decrypted, 0, trimmed, 0, decrypted.length - zeroCount);
                } else {
                    trimmed = decrypted;
                }


            } else {
                trimmed = decrypted;
            }

        } catch (Exception e) {

            trimmed = decrypted;
        }

        return trimmed;
    }
}
