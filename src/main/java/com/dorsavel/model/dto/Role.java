/*
 * Carries a role and its audit values out of the API. The all-args constructor follows field
 * order, so reordering fields changes what each argument sets.
 */
package com.dorsavel.model.dto;

import com.dorsavel.model.enums.RoleName;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Role {

    private Long id;
    private RoleName roleName;
    private String description;
    private String createdBy;
    private LocalDateTime createdDate;
    private String lastModifiedBy;
    private LocalDateTime lastModifiedDate;
}
