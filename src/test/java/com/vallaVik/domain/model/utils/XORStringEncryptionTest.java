/*
 * Round-trip check of XORStringEncryption with keys of two or more characters.
 */
package com.vallaVik.domain.model.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class XORStringEncryptionTest {

    @Test
    public void decryptReversesEncryptForKeysOfTwoOrMoreCharacters() {
        String text = "Categoria A e Subcategoria A1";
        for (String key : new String[]{"ab", "chave secreta"}) {
            int[] encrypted = XORStringEncryption.encrypt(text, key);
            // Guards against an encrypt that returns the text unchanged: the first value must
            // differ from the first character, 'C'.
            assertNotEquals(text.charAt(0), encrypted[0]);
            assertEquals(text, XORStringEncryption.decrypt(encrypted, key));
        }
    }
}
