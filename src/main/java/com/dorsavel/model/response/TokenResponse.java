/*
 * Result of a login: a new access token and a newly stored refresh token.
 */
package com.dorsavel.model.response;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TokenResponse {

    private String accessToken;

    private String refreshToken;
}
