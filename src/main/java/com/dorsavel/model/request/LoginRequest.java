/*
 * Credentials for login; both must be non-blank when validated.
 */
package com.dorsavel.model.request;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class LoginRequest {

    @NotBlank
    private String username;

    @NotBlank
    private String password;
}
