/*
 * Body for full registration. Names, gender and coordinates are optional, while the identity
 * values and the password are required, and the email must also be well-formed.
 */
package com.dorsavel.model.request;

import com.dorsavel.model.enums.Gender;

import javax.validation.constraints.Email;
import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * deviceId, username, email and phone are looked up by UserServiceImpl.register, where a null would
 * match users that lack the value, so they are required.
 */
@Data
public class RegisterRequest {

    @NotBlank
    private String deviceId;

    @NotBlank
    private String username;

    @NotBlank
    @Email
    private String email;

    @NotBlank
    private String phone;

    @NotBlank
    private String password;

    private String firstName;

    private String lastName;

    private Gender gender;

    /**
     * The coordinates have no range check, so any double, including null, passes validation.
     */
    private Double latitude;

    private Double longitude;
}
