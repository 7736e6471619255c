/*
 * Body for exchanging a stored refresh token for a new access token.
 */
package com.dorsavel.model.request;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class RefreshTokenRequest {

    @NotBlank
    private String refreshToken;
}
