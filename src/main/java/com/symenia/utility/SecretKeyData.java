package com.symenia.utility;

/**
 * Held by ServiceClass for the sync data's key. Nothing is called on it beyond the constructor:
 * the sections are decrypted by helper.SecretKeyAsyncData, which holds the key and iv itself.
 */
public class SecretKeyData {

    public SecretKeyData() {
    }
}
