/*
 * Contract for storing, clearing, reading and checking a single saved Token.
 */
package com.welderia.drivegreen.data.local.auth;

import com.welderia.drivegreen.data.entity.auth.Token;

public interface TokenDataSource {
    void createToken(Token token);

    void deleteToken();

    Token getToken();

    boolean isTokenExist();
}
