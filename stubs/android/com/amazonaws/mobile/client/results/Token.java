// Stand-in for the AWS Mobile Client's Token (aws-android-sdk-mobile-client is not on the class path).
package com.amazonaws.mobile.client.results;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** A user-pool token; the id and access tokens are JWTs whose claims can be read. */
public class Token {
    private final String tokenString;

    public Token(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }

    /** The claim's value as text, or null; throws when the token is not a JWT. */
    public String getClaim(String claim) {
        String[] parts = tokenString.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("not a JSON web token");
        }
        try {
            byte[] json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject claims = new JSONObject(new String(json, StandardCharsets.UTF_8));
            return claims.has(claim) ? claims.get(claim).toString() : null;
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException("not a JSON web token", e);
        }
    }
}
