package com.IxroNo.Loaderland.Stuffs.ForData;

import com.IxroNo.Loaderland.Stuffs.ForData.ForUDH.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES (ECB, PKCS5 padding) over UTF-8 text, kept as Base64. ECB makes encrypt deterministic, which
 * UDH needs because it uses encrypted names as its preference keys.
 */
public class StringCrypter {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final Base64 base64 = new Base64();
    /**
     * One cipher per direction, both built from the same key. A Cipher keeps state between calls,
     * so both methods are synchronized.
     */
    private final Cipher ecipher, dcipher;

    /**
     * key must hold eight bytes, as a DES key does.
     */
    public StringCrypter(byte[] key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(key, "DES");
            ecipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            ecipher.init(Cipher.ENCRYPT_MODE, spec);
            dcipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            dcipher.init(Cipher.DECRYPT_MODE, spec);
        } catch (Exception e) {
            throw new IllegalStateException("DES is not available", e);
        }
    }

    public synchronized String encrypt(String str) {
        try {
            // Any failure returns null. A null str throws inside the try, so it also returns null.
            return new String(base64.encode(ecipher.doFinal(str.getBytes(UTF8))), UTF8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for anything that does not decrypt, which UDH reads as "use the default".
     */
    public synchronized String decrypt(String str) {
        try {
            // Text that is not Base64, or whose padding does not check out after decryption, ends
            // in the catch.
            return new String(dcipher.doFinal(base64.decode(str.getBytes(UTF8))), UTF8);
        } catch (Exception e) {
            return null;
        }
    }
}
