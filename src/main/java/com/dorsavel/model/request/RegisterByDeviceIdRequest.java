/*
 * Body for creating a user known only by its non-blank device id.
 */
package com.dorsavel.model.request;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class RegisterByDeviceIdRequest {

    @NotBlank
    private String deviceId;
}
