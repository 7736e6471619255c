/*
 * Spring Data repository for roles, adding a lookup by RoleName that returns empty when none
 * matches.
 */
package com.dorsavel.repository;

import com.dorsavel.model.entity.RoleEntity;
import com.dorsavel.model.enums.RoleName;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RoleRepository extends JpaRepository<RoleEntity, Long> {
    Optional<RoleEntity> findByRoleName(RoleName roleName);
}
