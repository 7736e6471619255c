/*
 * Flat view of a user returned by the auth and user endpoints. The address is reduced to its id,
 * and roles and images are DTOs instead of entities. Lombok's all-args constructor takes the
 * fields in declaration order, so moving a field shifts every later argument.
 */
package com.dorsavel.model.dto;

import com.dorsavel.model.enums.Gender;

import java.time.LocalDateTime;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class User {

    private Long id;
    private String deviceId;
    private String username;
    private String email;
    private String phone;
    private String password;
    private String firstName;
    private String lastName;
    private Gender gender;
    private String profileImagePath;
    private Integer zupi;
    private Integer point;
    private Double latitude;
    private Double longitude;
    private Boolean enabled;
    private Boolean accountNonExpired;
    private Boolean accountNonLocked;
    private Boolean credentialsNonExpired;
    private String createdBy;
    private LocalDateTime createdDate;
    private String lastModifiedBy;
    private LocalDateTime lastModifiedDate;
    private Long userAddressId;
    private Set<Role> roles;
    private Set<UserImage> userImages;
}
