/*
 * Implements role operations over RoleRepository, using RoleMapper to convert between requests,
 * entities and Role DTOs. findByRoleName is the single lookup path: getRoleByName calls it, so a
 * missing role raises ResourceNotFoundException in both.
 */
package com.dorsavel.service.impl;

import com.dorsavel.exception.ResourceNotFoundException;
import com.dorsavel.mapper.RoleMapper;
import com.dorsavel.model.dto.Role;
import com.dorsavel.model.entity.RoleEntity;
import com.dorsavel.model.enums.RoleName;
import com.dorsavel.model.request.CreateRoleRequest;
import com.dorsavel.repository.RoleRepository;
import com.dorsavel.service.RoleService;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@AllArgsConstructor
public class RoleServiceImpl implements RoleService {

    private final RoleRepository roleRepository;
    private final RoleMapper roleMapper;

    @Override
    public RoleEntity findByRoleName(RoleName roleName) {
        return roleRepository.findByRoleName(roleName)
                .orElseThrow(() -> new ResourceNotFoundException(String.format("Role not found with roleName: %s", roleName)));
    }

    @Override
    public Role createRole(CreateRoleRequest createRoleRequest) {
        // The request is mapped to an entity first, and the entity returned by save, not the
        // input, is mapped back.
        RoleEntity roleEntity = roleMapper.createRole(createRoleRequest);
        return roleMapper.toRole(roleRepository.save(roleEntity));
    }

    @Override
    public List<Role> getAllRoles() {
        // Maps all stored roles to DTOs in a single mapper call.
        return roleMapper.toRoleList(roleRepository.findAll());
    }

    @Override
    public Role getRoleByName(RoleName roleName) {
        return roleMapper.toRole(findByRoleName(roleName));
    }
}
