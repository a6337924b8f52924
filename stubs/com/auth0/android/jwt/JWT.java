// Stand-in for JWTDecode.Android (com.auth0.android:jwtdecode, an AAR): reads the claims of a token's payload.
package com.auth0.android.jwt;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class JWT {
    private final Map<String, Claim> claims = new LinkedHashMap<>();

    /**
     * Bad input throws IllegalArgumentException here, where JWTDecode throws its own
     * DecodeException. Only the payload is decoded, so a malformed header passes unchecked.
     */
    public JWT(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) throw new IllegalArgumentException("The token was expected to have 3 parts, but got " + parts.length + ".");
        try {
            byte[] bytes = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            JSONObject payload = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            for (Iterator<String> keys = payload.keys(); keys.hasNext(); ) {
                String key = keys.next();
                claims.put(key, new Claim(payload.opt(key)));
            }
        } catch (JSONException | IllegalArgumentException e) {
            throw new IllegalArgumentException("The token's payload had an invalid JSON format.", e);
        }
    }

    public Claim getClaim(String name) {
        Claim claim = claims.get(name);
        return claim != null ? claim : new Claim(null);
    }

    public Map<String, Claim> getClaims() { return claims; }

    public static final class Claim {
        private final Object value;

        Claim(Object value) { this.value = value; }

        public String asString() { return value instanceof String ? (String) value : null; }

        @Override
        public String toString() { return String.valueOf(value); }
    }
}
