/*
 * Wraps every payload under a single data key, which is why the tests read results at $.data.
 */
package com.dorsavel.model.response;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ApiDataResponse<T> {

    private T data;

    public ApiDataResponse(final T data) {
        this.data = data;
    }
}
