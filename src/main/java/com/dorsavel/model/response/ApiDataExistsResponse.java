/*
 * Wraps a single Boolean exists flag; Lombok supplies accessors, equals, hashCode and toString.
 */
package com.dorsavel.model.response;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ApiDataExistsResponse {

    private Boolean exists;

    public ApiDataExistsResponse(final Boolean exists) {
        this.exists = exists;
    }
}
