/*
 * Image path and name with audit values, for output. As with the other DTOs, its constructor
 * arguments follow field order.
 */
package com.dorsavel.model.dto;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class UserImage {

    private Long id;
    private String path;
    private String imageName;
    private String createdBy;
    private LocalDateTime createdDate;
    private String lastModifiedBy;
    private LocalDateTime lastModifiedDate;
}
