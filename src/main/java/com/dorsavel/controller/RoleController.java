/*
 * Serves role management under /api/v1/roles: create a role, list all roles, and fetch one role by
 * its RoleName. Each handler delegates to RoleService and wraps the result in ApiDataResponse.
 * @Validated on the class makes the constraints on path variables take effect, while @Valid covers
 * the request body.
 */
package com.dorsavel.controller;

import com.dorsavel.model.dto.Role;
import com.dorsavel.model.enums.RoleName;
import com.dorsavel.model.request.CreateRoleRequest;
import com.dorsavel.model.response.ApiDataResponse;
import com.dorsavel.service.RoleService;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Validated
@RestController
@RequestMapping("/api/v1/roles")
@AllArgsConstructor
public class RoleController {

    private final RoleService roleService;

    @PostMapping
    public ResponseEntity<ApiDataResponse<Role>> createRole(@Valid @RequestBody CreateRoleRequest createRoleRequest) {

        // The created role answers 201 Created with the role built by the service from the
        // validated request.
        Role role = roleService.createRole(createRoleRequest);

        return new ResponseEntity<>(new ApiDataResponse<>(role), HttpStatus.CREATED);
    }

    @GetMapping
    public ResponseEntity<ApiDataResponse<List<Role>>> getAllRoles() {

        // This always answers 200 with whatever list the service returns.
        List<Role> roles = roleService.getAllRoles();

        return new ResponseEntity<>(new ApiDataResponse<>(roles), HttpStatus.OK);
    }

    /**
     * Spring converts the path segment to RoleName by exact, case-sensitive constant name. A
     * segment that matches no constant fails conversion before this method runs.
     */
    @GetMapping("/{roleName}")
    public ResponseEntity<ApiDataResponse<Role>> getRoleByName(@NotNull @PathVariable RoleName roleName) {

        Role role = roleService.getRoleByName(roleName);

        return new ResponseEntity<>(new ApiDataResponse<>(role), HttpStatus.OK);
    }
}
