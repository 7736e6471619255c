/*
 * Handles login and token refresh. Login checks credentials through the AuthenticationManager,
 * replaces the user's stored refresh token and returns it with a new access token. Refresh
 * validates a stored refresh token and issues only a new access token. RefreshTokenService owns
 * the stored rows, and JwtTokenProvider signs the access tokens.
 */
package com.dorsavel.service.impl;

import com.dorsavel.exception.TokenRefreshException;
import com.dorsavel.model.entity.RefreshTokenEntity;
import com.dorsavel.model.request.LoginRequest;
import com.dorsavel.model.request.RefreshTokenRequest;
import com.dorsavel.model.response.RefreshTokenResponse;
import com.dorsavel.model.response.TokenResponse;
import com.dorsavel.security.JwtTokenProvider;
import com.dorsavel.service.AuthService;
import com.dorsavel.service.RefreshTokenService;

import lombok.AllArgsConstructor;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class AuthServiceImpl implements AuthService {

    private final AuthenticationManager authenticationManager;
    private final RefreshTokenService refreshTokenService;
    private final JwtTokenProvider jwtTokenProvider;

    @Override
    public TokenResponse login(LoginRequest loginRequest) {
        String username = loginRequest.getUsername();
        // A wrong password or a disabled user throws an AuthenticationException here.
        authenticationManager.authenticate(new UsernamePasswordAuthenticationToken(username, loginRequest.getPassword()));

        // A user holds one refresh token; a new login replaces it.
        refreshTokenService.deleteByUsername(username);
        // Runs after deleteByUsername has committed in its own transaction, since login has no
        // transaction of its own.
        RefreshTokenEntity refreshToken = refreshTokenService.createRefreshToken(username);
        return new TokenResponse(jwtTokenProvider.generateToken(username), refreshToken.getToken());
    }

    @Override
    public RefreshTokenResponse refresh(RefreshTokenRequest refreshTokenRequest) {
        String token = refreshTokenRequest.getRefreshToken();
        // An unknown token gives an empty Optional and a TokenRefreshException, and an expired one
        // is deleted and throws from verifyExpiration. The refresh token is returned unchanged and
        // its expiry is not extended, so refreshing stops working once the expiry set at login has
        // passed.
        return refreshTokenService.findByToken(token)
                .map(refreshTokenService::verifyExpiration)
                .map(RefreshTokenEntity::getUserEntity)
                .map(user -> new RefreshTokenResponse(jwtTokenProvider.generateToken(user.getUsername()), token))
                .orElseThrow(() -> new TokenRefreshException(String.format("Refresh token not found: %s", token)));
    }
}
