/*
 * Declares the authentication operations: logging in to obtain a token response, and exchanging a
 * refresh token request for a new response.
 */
package com.dorsavel.service;

import com.dorsavel.model.request.LoginRequest;
import com.dorsavel.model.request.RefreshTokenRequest;
import com.dorsavel.model.response.RefreshTokenResponse;
import com.dorsavel.model.response.TokenResponse;

public interface AuthService {

    RefreshTokenResponse refresh(RefreshTokenRequest refreshTokenRequest);

    TokenResponse login(LoginRequest loginRequest);
}
