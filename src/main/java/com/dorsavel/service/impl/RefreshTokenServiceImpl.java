/*
 * Creates, finds, checks and deletes refresh token rows through RefreshTokenRepository, using
 * UserService to turn usernames into users. At login AuthServiceImpl calls deleteByUsername and
 * then createRefreshToken; at refresh it calls findByToken and then verifyExpiration.
 */
package com.dorsavel.service.impl;

import com.dorsavel.exception.TokenRefreshException;
import com.dorsavel.model.entity.RefreshTokenEntity;
import com.dorsavel.properties.JwtTokenProperties;
import com.dorsavel.repository.RefreshTokenRepository;
import com.dorsavel.service.RefreshTokenService;
import com.dorsavel.service.UserService;

import java.time.Instant;
import java.util.Optional;
import java.util.UUID;

import javax.transaction.Transactional;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * Random refresh tokens that expire after JwtTokenProperties.getRefreshTokenExpiration() milliseconds.
 */
@Service
@AllArgsConstructor
public class RefreshTokenServiceImpl implements RefreshTokenService {

    private final RefreshTokenRepository refreshTokenRepository;
    private final UserService userService;
    private final JwtTokenProperties jwtTokenProperties;

    @Override
    public RefreshTokenEntity createRefreshToken(String username) {
        // The expiry is absolute: with a setting of 86400000 milliseconds, a token made now stays
        // valid for one day. The token itself is a random 36-character UUID string.
        RefreshTokenEntity refreshToken = RefreshTokenEntity.builder()
                .userEntity(userService.findByUsername(username))
                .token(UUID.randomUUID().toString())
                .expiryDate(Instant.now().plusMillis(jwtTokenProperties.getRefreshTokenExpiration()))
                .build();
        return refreshTokenRepository.save(refreshToken);
    }

    @Override
    @Transactional
    public void deleteByUsername(String username) {
        // Spring Data derived delete queries need an open transaction, which the annotation above
        // provides. A user with no token simply deletes nothing.
        refreshTokenRepository.deleteByUserEntity(userService.findByUsername(username));
    }

    @Override
    public RefreshTokenEntity verifyExpiration(RefreshTokenEntity refreshToken) {
        // isBefore lets a token that expires exactly now still pass. The expired row is deleted
        // before the exception is thrown, so a later refresh with the same token fails as not
        // found.
        if (refreshToken.getExpiryDate().isBefore(Instant.now())) {
            refreshTokenRepository.delete(refreshToken);
            throw new TokenRefreshException(String.format("Refresh token expired: %s", refreshToken.getToken()));
        }
        return refreshToken;
    }

    @Override
    public Optional<RefreshTokenEntity> findByToken(String token) {
        return refreshTokenRepository.findByToken(token);
    }
}
