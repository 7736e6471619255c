/*
 * Converts between role entities, Role DTOs and the create request. toRole copies the id, role
 * name, description and audit fields, and the set and list variants apply it to every element.
 * createRole builds an entity with only its name and description set from a CreateRoleRequest.
 */
package com.dorsavel.mapper;

import com.dorsavel.model.dto.Role;
import com.dorsavel.model.entity.RoleEntity;
import com.dorsavel.model.request.CreateRoleRequest;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class RoleMapper {

    public Role toRole(RoleEntity entity) {

        // Null is rejected here, so set and list mapping fail loudly on a null element instead of
        // producing a null Role.
        if (entity == null) {
            throw new IllegalArgumentException("Mapper argument cannot be null");
        }

        return new Role(
                entity.getId(),
                entity.getRoleName(),
                entity.getDescription(),
                entity.getCreatedBy(),
                entity.getCreatedDate(),
                entity.getLastModifiedBy(),
                entity.getLastModifiedDate());
    }

    public Set<Role> toRoleSet(Set<RoleEntity> roleEntities) {
        // A null set maps to an empty set. Roles that are equal under Role.equals collapse into
        // one element.
        return Optional.ofNullable(roleEntities)
                .orElse(Collections.emptySet())
                .stream()
                .map(this::toRole)
                .collect(Collectors.toSet());
    }

    public RoleEntity createRole(CreateRoleRequest createRoleRequest) {

        // Id and audit fields stay unset on the built entity.
        return RoleEntity.builder()
                .roleName(createRoleRequest.getRole())
                .description(createRoleRequest.getDescription())
                .build();
    }

    public List<Role> toRoleList(List<RoleEntity> roles) {

        // Unlike toRoleSet, there is no null guard here, so a null list throws
        // NullPointerException.
        return roles.stream().map(this::toRole).collect(Collectors.toList());
    }

}
