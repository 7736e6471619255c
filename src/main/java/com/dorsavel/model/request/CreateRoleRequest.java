/*
 * Body for creating a role. A missing role fails validation with 400, as RoleControllerTest
 * checks.
 */
package com.dorsavel.model.request;

import com.dorsavel.model.enums.RoleName;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class CreateRoleRequest {

    @NotNull
    private RoleName role;

    private String description;
}
