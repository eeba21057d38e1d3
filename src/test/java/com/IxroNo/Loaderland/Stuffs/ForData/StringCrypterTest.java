/*
 * Checks StringCrypter on its own. Encrypting the same text twice gives the same output, and that
 * output decrypts back, Cyrillic included. decrypt returns null for input that is not Base64, for
 * Base64 that is not a valid ciphertext, and for text encrypted under another key.
 */
package com.IxroNo.Loaderland.Stuffs.ForData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The saves' format: deterministic DES text that decrypts back, and null for anything else. */
public class StringCrypterTest {
    private final StringCrypter crypter = new StringCrypter("CHANGEME".getBytes());

    @Test
    public void encryptsDeterministicallyAndDecryptsBack() {
        String secret = crypter.encrypt("Программист 1234");
        assertNotEquals("Программист 1234", secret);
        assertEquals(secret, crypter.encrypt("Программист 1234"));
        assertEquals("Программист 1234", crypter.decrypt(secret));
        // The saves use encrypted names as preference keys, so different names must encrypt
        // differently.
        assertNotEquals(crypter.encrypt("points"), crypter.encrypt("money"));
    }

    @Test
    public void decryptAnswersNullForWhatDoesNotDecrypt() {
        assertNull(crypter.decrypt("not base64 at all!"));
        assertNull(crypter.decrypt("QUJD"));
        assertNull(new StringCrypter("OTHERKEY".getBytes()).decrypt(crypter.encrypt("points")));
    }
}
