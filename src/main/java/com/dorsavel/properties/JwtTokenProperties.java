/*
 * Spring component exposing token settings injected from application.security properties: a secret
 * key string, plus access and refresh token expiration values as Long.
 */
package com.dorsavel.properties;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class JwtTokenProperties {
    @Value("${application.security.secret_key}")
    private String secretKey;

    /**
     * Expiration values are returned exactly as configured; no unit conversion happens here.
     */
    @Value("${application.security.access_token_expiration}")
    private Long accessTokenExpiration;

    @Value("${application.security.refresh_token_expiration}")
    private Long refreshTokenExpiration;

    public String getSecretKey() {
        return secretKey;
    }

    public Long getAccessTokenExpiration() {
        return accessTokenExpiration;
    }

    public Long getRefreshTokenExpiration() {
        return refreshTokenExpiration;
    }
}
