/*
 * Defines the role names ROLE_USER and ROLE_ADMIN that RoleRepository looks up.
 */
package com.dorsavel.model.enums;

public enum RoleName {
    ROLE_USER,
    ROLE_ADMIN
}
