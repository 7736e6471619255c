/*
 * Unchecked exception that Spring turns into a 409 Conflict reply when a handler lets it escape.
 */
package com.dorsavel.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.CONFLICT)
public class ResourceExistsException extends RuntimeException {

    public ResourceExistsException(String message) {
        super(message);
    }
}
