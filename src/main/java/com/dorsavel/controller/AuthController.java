/*
 * Exposes the registration, login and token-refresh endpoints under /api/v1/auth as thin POST
 * handlers. Each handler validates its JSON body, passes it to UserService for registration or
 * AuthService for login and refresh, and wraps the result in ApiDataResponse. No handler keeps
 * state, so the only ordering between them is what the services enforce.
 */
package com.dorsavel.controller;

import com.dorsavel.model.dto.User;
import com.dorsavel.model.request.LoginRequest;
import com.dorsavel.model.request.RefreshTokenRequest;
import com.dorsavel.model.request.RegisterByDeviceIdRequest;
import com.dorsavel.model.request.RegisterRequest;
import com.dorsavel.model.response.ApiDataResponse;
import com.dorsavel.model.response.RefreshTokenResponse;
import com.dorsavel.model.response.TokenResponse;
import com.dorsavel.service.AuthService;
import com.dorsavel.service.UserService;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/auth")
@AllArgsConstructor
public class AuthController {

    private final AuthService authService;
    private final UserService userService;

    @PostMapping("/register-by-device-id")
    public ResponseEntity<ApiDataResponse<User>> registerByDeviceId(@Valid @RequestBody RegisterByDeviceIdRequest registerByDeviceIdRequest) {

        // @Valid has already rejected a body that breaks its constraints with 400 before this
        // call, so the service sees only validated input.
        User user = userService.registerByDeviceId(registerByDeviceIdRequest);

        // Device-id registration answers 201 Created with the user the service returns.
        return new ResponseEntity<>(new ApiDataResponse<>(user), HttpStatus.CREATED);
    }

    /**
     * Full registration answers 200 OK, unlike the device-id registration above, which answers
     * 201.
     */
    @PostMapping("/register")
    public ResponseEntity<ApiDataResponse<User>> register(@Valid @RequestBody RegisterRequest registerRequest) {

        User user = userService.register(registerRequest);

        return new ResponseEntity<>(new ApiDataResponse<>(user), HttpStatus.OK);
    }

    @PostMapping("/login")
    public ResponseEntity<ApiDataResponse<TokenResponse>> login(@Valid @RequestBody LoginRequest loginRequest) {

        TokenResponse tokenResponse = authService.login(loginRequest);

        return new ResponseEntity<>(new ApiDataResponse<>(tokenResponse), HttpStatus.OK);
    }

    @PostMapping("/refresh")
    public ResponseEntity<ApiDataResponse<RefreshTokenResponse>> refresh(@Valid @RequestBody RefreshTokenRequest refreshTokenRequest) {

        // If AuthService throws TokenRefreshException here, its @ResponseStatus makes the reply
        // 403 Forbidden.
        RefreshTokenResponse refreshTokenResponse = authService.refresh(refreshTokenRequest);

        return new ResponseEntity<>(new ApiDataResponse<>(refreshTokenResponse), HttpStatus.OK);
    }

}
