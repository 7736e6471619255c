/*
 * Issues and reads signed access tokens whose subject is the username. generateToken is called at
 * login and at refresh, and getUsername is called by JwtAuthenticationFilter on each request. Both
 * derive the same HMAC key from the configured secret.
 */
package com.dorsavel.security;

import com.dorsavel.properties.JwtTokenProperties;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Date;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Component;

/**
 * Signs access tokens with HS256 and reads them back; expirations are in milliseconds.
 */
@Component
@AllArgsConstructor
public class JwtTokenProvider {

    private final JwtTokenProperties jwtTokenProperties;

    public String generateToken(String username) {
        Date now = new Date();
        // The expiration is added in milliseconds: a setting of 900000 keeps a token valid for 15
        // minutes after it is issued.
        return Jwts.builder()
                .setSubject(username)
                .setIssuedAt(now)
                .setExpiration(new Date(now.getTime() + jwtTokenProperties.getAccessTokenExpiration()))
                .signWith(signingKey(), SignatureAlgorithm.HS256)
                .compact();
    }

    /**
     * Throws a JwtException when the token is malformed, badly signed or expired.
     */
    public String getUsername(String token) {
        return Jwts.parserBuilder()
                .setSigningKey(signingKey())
                .build()
                .parseClaimsJws(token)
                .getBody()
                .getSubject();
    }

    private Key signingKey() {
        // Rebuilt from the secret's UTF-8 bytes on every call. Keys.hmacShaKeyFor rejects a key
        // shorter than 256 bits, so the secret needs at least 32 bytes.
        return Keys.hmacShaKeyFor(jwtTokenProperties.getSecretKey().getBytes(StandardCharsets.UTF_8));
    }
}
