/*
 * Holds an access token and its expiry as two plain strings; nothing here parses or checks the
 * expiry, so callers must interpret its format.
 */
package vn.com.cyretro.amisroom.model;

import java.io.Serializable;

public class AccessToken implements Serializable {
    private String Token;
    private String TokenExpired;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getTokenExpired() {
        return TokenExpired;
    }

    public void setTokenExpired(String tokenExpired) {
        TokenExpired = tokenExpired;
    }
}
