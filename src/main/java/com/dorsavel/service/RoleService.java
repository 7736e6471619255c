/*
 * Declares role operations; findByRoleName returns the entity, while the other methods return Role
 * DTOs for creating, listing and looking up roles.
 */
package com.dorsavel.service;

import com.dorsavel.model.dto.Role;
import com.dorsavel.model.entity.RoleEntity;
import com.dorsavel.model.enums.RoleName;
import com.dorsavel.model.request.CreateRoleRequest;

import java.util.List;

public interface RoleService {

    RoleEntity findByRoleName(RoleName roleName);

    Role createRole(CreateRoleRequest createRoleRequest);

    List<Role> getAllRoles();

    Role getRoleByName(RoleName roleName);

}
