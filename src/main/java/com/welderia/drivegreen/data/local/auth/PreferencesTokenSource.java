/*
 * Keeps one authentication Token as a JSON string under a single key in a private
 * SharedPreferences file. createToken and deleteToken overwrite the same entry, and getToken
 * parses whatever is stored, so isTokenExist reflects the latest write.
 */
package com.welderia.drivegreen.data.local.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;
import com.welderia.drivegreen.data.entity.auth.Token;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferencesTokenSource implements TokenDataSource {
    /**
     * Every method uses this file and key; renaming either leaves tokens already saved under the
     * old name unread.
     */
    private static String FILE_NAME = "TokenStore";

    private static String PREF_TOKEN = "Token";

    private static String DEFAULT_EMPTY_TOKEN = "";

    private Context mContext;

    @Inject
    public PreferencesTokenSource(Context context) {
        mContext = context;
    }

    @Override
    public void createToken(Token token) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        String tokenString = new GsonBuilder().serializeNulls().create().toJson(token);
        editor.putString(PREF_TOKEN, tokenString);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getToken right after sees the new value.
        editor.apply();
    }

    @Override
    public void deleteToken() {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Overwrites the key instead of removing it, storing the same value getToken falls back to
        // when nothing was ever saved, so both states read back alike.
        editor.putString(PREF_TOKEN, DEFAULT_EMPTY_TOKEN);
        editor.apply();
    }

    @Override
    public Token getToken() {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String tokenString = preferences.getString(PREF_TOKEN, DEFAULT_EMPTY_TOKEN);
        // A new Gson is built on each call; malformed stored JSON makes fromJson throw.
        return new GsonBuilder().serializeNulls().create().fromJson(tokenString, Token.class);
    }

    @Override
    public boolean isTokenExist() {
        return getToken() != null;
    }
}
