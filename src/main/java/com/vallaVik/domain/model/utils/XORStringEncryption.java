/*
 * Turns each character into an int by XOR with a repeating key character plus 48, and decrypt
 * reverses both steps.
 */
package com.vallaVik.domain.model.utils;

public class XORStringEncryption {

    public static int [] encrypt(String string, String key) {
        int [] result = new int [string.length()];

        for (int i = 0; i < string.length(); i++) {
            // The key index runs modulo key.length() − 1, so the key needs at least two
            // characters.
            result [i] = (string.charAt(i) ^ key.charAt(i % (key.length() - 1))) + 48;
        }
        return result;
    }

    public static String decrypt(int [] encrypted, String key) {
        String result = "";
        for (int i = 0; i < encrypted.length; i++) {
            result += (char) ((encrypted [i] - 48) ^ key.charAt(i % (key.length() - 1)));
        }
        return result;
    }
}
