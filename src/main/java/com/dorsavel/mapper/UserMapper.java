/*
 * Builds and updates user entities from the registration, device-id and update requests, and turns
 * entities into User DTOs. New accounts always get the ROLE_USER entity from RoleService, zero
 * point and zupi, and all four account flags set to true. Passwords pass through the injected
 * PasswordEncoder before they reach an entity. A device-only entity can be completed in place by
 * existDeviceIdRegisterMapper, and toUser delegates the nested role and image sets to the other
 * mappers.
 */
package com.dorsavel.mapper;

import com.dorsavel.model.dto.User;
import com.dorsavel.model.entity.UserAddressEntity;
import com.dorsavel.model.entity.UserEntity;
import com.dorsavel.model.enums.RoleName;
import com.dorsavel.model.request.RegisterByDeviceIdRequest;
import com.dorsavel.model.request.RegisterRequest;
import com.dorsavel.model.request.UpdateUserRequest;
import com.dorsavel.service.RoleService;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class UserMapper {

    private final UserImageMapper userImageMapper;
    private final RoleMapper roleMapper;
    private final PasswordEncoder passwordEncoder;
    private final RoleService roleService;


    public UserEntity userRegisterMapper(RegisterRequest request) {

        if (request == null) {
            throw new IllegalArgumentException("Mapper argument cannot be null");
        }

        // The raw password is encoded before it is set, so the entity built here never holds it in
        // plain form. Set.of gives an immutable one-element role set.
        return UserEntity.builder()
                .deviceId(request.getDeviceId())
                .email(request.getEmail())
                .username(request.getUsername())
                .phone(request.getPhone())
                .firstName(request.getFirstName())
                .lastName(request.getLastName())
                .gender(request.getGender())
                .latitude(request.getLatitude())
                .longitude(request.getLongitude())
                .password(encodedPassword(request.getPassword()))
                .roleEntities(Set.of(roleService.findByRoleName(RoleName.ROLE_USER)))
                .point(0)
                .zupi(0)
                .enabled(true)
                .accountNonExpired(true)
                .accountNonLocked(true)
                .credentialsNonExpired(true)
                .build();
    }

    /**
     * Copies every scalar field and reduces the address to its id, which is null when there is no
     * address. Roles and images go through the other mappers, which turn a null set into an empty
     * one.
     */
    public User toUser(UserEntity entity) {

        if (entity == null) {
            throw new IllegalArgumentException("Mapper argument cannot be null");
        }

        return new User(
                entity.getId(),
                entity.getDeviceId(),
                entity.getUsername(),
                entity.getEmail(),
                entity.getPhone(),
                entity.getPassword(),
                entity.getFirstName(),
                entity.getLastName(),
                entity.getGender(),
                entity.getProfileImagePath(),
                entity.getZupi(),
                entity.getPoint(),
                entity.getLatitude(),
                entity.getLongitude(),
                entity.getEnabled(),
                entity.getAccountNonExpired(),
                entity.getAccountNonLocked(),
                entity.getCredentialsNonExpired(),
                entity.getCreatedBy(),
                entity.getCreatedDate(),
                entity.getLastModifiedBy(),
                entity.getLastModifiedDate(),
                Optional.ofNullable(entity.getUserAddressEntity())
                        .map(UserAddressEntity::getId)
                        .orElse(null),
                roleMapper.toRoleSet(entity.getRoleEntities()),
                userImageMapper.toUserImageSet(entity.getUserImageEntities())
        );
    }

    public List<User> toUserList(List<UserEntity> userEntities) {

        // A null list maps to an empty list. A null element throws IllegalArgumentException from
        // toUser.
        return Optional.ofNullable(userEntities)
                .orElse(Collections.emptyList())
                .stream()
                .map(this::toUser)
                .collect(Collectors.toList());
    }

    /**
     * Overwrites the five profile fields unconditionally, so a null in the request clears the
     * entity's value. The same instance is mutated and returned, and nothing is saved here.
     */
    public UserEntity toUpdatedUserEntity(UserEntity userEntity, UpdateUserRequest updateUserRequest) {

        userEntity.setFirstName(updateUserRequest.getFirstName());
        userEntity.setLastName(updateUserRequest.getLastName());
        userEntity.setUsername(updateUserRequest.getUsername());
        userEntity.setEmail(updateUserRequest.getEmail());
        userEntity.setPhone(updateUserRequest.getPhone());

        return userEntity;
    }

    /**
     * Creates a minimal account holding only the device id, the ROLE_USER role and the default
     * counters and flags. Username, password and the other profile fields stay unset.
     */
    public UserEntity registerByDeviceId(RegisterByDeviceIdRequest registerByDeviceIdRequest) {
        return UserEntity.builder()
                .deviceId(registerByDeviceIdRequest.getDeviceId())
                .roleEntities(Set.of(roleService.findByRoleName(RoleName.ROLE_USER)))
                .point(0)
                .zupi(0)
                .enabled(true)
                .accountNonExpired(true)
                .accountNonLocked(true)
                .credentialsNonExpired(true)
                .build();
    }

    /**
     * Completes an existing entity from a full registration. Profile, location and encoded
     * password are overwritten from the request, while the id, device id, point and zupi are kept.
     */
    public UserEntity existDeviceIdRegisterMapper(
            UserEntity userEntity,
            RegisterRequest from
    ) {

        userEntity.setPhone(from.getPhone());
        userEntity.setEmail(from.getEmail());
        userEntity.setFirstName(from.getFirstName());
        userEntity.setLastName(from.getLastName());
        userEntity.setUsername(from.getUsername());
        userEntity.setGender(from.getGender());
        userEntity.setLatitude(from.getLatitude());
        userEntity.setLongitude(from.getLongitude());
        userEntity.setPassword(encodedPassword(from.getPassword()));
        // Mutable: saving the managed user merges it, and the merge clears and refills this set.
        userEntity.setRoleEntities(new HashSet<>(Set.of(roleService.findByRoleName(RoleName.ROLE_USER))));

        return userEntity;
    }

    /**
     * Both registration paths use this helper, so they store the same encoded form produced by the
     * injected PasswordEncoder.
     */
    private String encodedPassword(String password) {
        return passwordEncoder.encode(password);
    }
}
