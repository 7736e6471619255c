/*
 * Declares refresh token operations: creating one for a username, deleting by username, checking
 * expiration, and finding by token string.
 */
package com.dorsavel.service;

import com.dorsavel.model.entity.RefreshTokenEntity;

import java.util.Optional;

public interface RefreshTokenService {
    RefreshTokenEntity createRefreshToken(String username);

    void deleteByUsername(String username);

    RefreshTokenEntity verifyExpiration(RefreshTokenEntity refreshToken);

    Optional<RefreshTokenEntity> findByToken(String token);
}
