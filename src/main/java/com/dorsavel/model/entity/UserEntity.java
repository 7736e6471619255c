/*
 * The user row. It holds identity values used for lookup and registration, profile and location
 * values, the four account flags read at login, and links to an address, roles and images. Audit
 * columns come from AuditableEntity, so each edit records who made it.
 */
package com.dorsavel.model.entity;

import com.dorsavel.model.enums.Gender;

import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * password, enabled, the three non-expired/non-locked flags and roleEntities are what Spring Security
 * checks at login (see SecurityConfig.userDetailsService).
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "users")
public class UserEntity extends AuditableEntity {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String deviceId;

    private String username;

    private String email;

    private String phone;

    private String password;

    private String firstName;

    private String lastName;

    @Enumerated(EnumType.STRING)
    private Gender gender;

    private String profileImagePath;

    private Integer zupi;

    private Integer point;

    private Double latitude;

    private Double longitude;

    /**
     * These four are unboxed when SecurityConfig builds the UserDetails, so they must be non-null
     * for any user who logs in or sends a token. A false enabled value makes login fail with 403.
     */
    private Boolean enabled;

    private Boolean accountNonExpired;

    private Boolean accountNonLocked;

    private Boolean credentialsNonExpired;

    @OneToOne
    @JoinColumn(name = "user_address_id")
    private UserAddressEntity userAddressEntity;

    /**
     * Loaded eagerly, so the roles come with every user fetched and are ready when SecurityConfig
     * turns them into authorities. The users_roles table links user_id to role_id.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "users_roles",
            joinColumns = @JoinColumn(name = "user_id"),
            inverseJoinColumns = @JoinColumn(name = "role_id"))
    private Set<RoleEntity> roleEntities;

    /**
     * The user_id foreign key lives in user_images even though UserImageEntity has no field for
     * it. The set loads lazily by default.
     */
    @OneToMany
    @JoinColumn(name = "user_id")
    private Set<UserImageEntity> userImageEntities;
}
