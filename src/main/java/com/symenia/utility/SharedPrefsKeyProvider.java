package com.symenia.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Hands out the 64-byte Realm encryption key. It is made once at random and kept, Base64 encoded,
 * in its own preferences file, so the store opens with the same key on every start.
 */
public class SharedPrefsKeyProvider {
    private static final String PREFS_NAME = "realm_key_store";
    private static final String KEY_NAME = "realm_key";
    private final SharedPreferences preferences;

    public SharedPrefsKeyProvider(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public byte[] getRealmKey() {
        String stored = preferences.getString(KEY_NAME, null);
        if (stored != null) {
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        byte[] key = new byte[64];
        new SecureRandom().nextBytes(key);
        preferences.edit().putString(KEY_NAME, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }
}
