/*
 * Body for updating a user's names and identity values. Device id, password and flags are not part
 * of it, and username, email and phone must be non-blank.
 */
package com.dorsavel.model.request;

import javax.validation.constraints.Email;
import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class UpdateUserRequest {

    private String firstName;

    private String lastName;

    @NotBlank
    private String username;

    @NotBlank
    @Email
    private String email;

    @NotBlank
    private String phone;
}
