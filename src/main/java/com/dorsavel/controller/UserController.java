/*
 * Provides user lookup, update, existence checks, enable/disable and deletion under /api/v1/users,
 * each handler a single call into UserService. Lookups return the user in ApiDataResponse, and the
 * exists-by endpoints return an ApiDataExistsResponse. The PATCH and DELETE handlers answer 200
 * with an empty body. Because the class is @Validated, constraints on path variables and request
 * parameters are checked before the service is called, and a violation ends the request with an
 * exception.
 */
package com.dorsavel.controller;

import com.dorsavel.model.dto.User;
import com.dorsavel.model.request.UpdateUserRequest;
import com.dorsavel.model.response.ApiDataExistsResponse;
import com.dorsavel.model.response.ApiDataResponse;
import com.dorsavel.service.UserService;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Email;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Validated
@RestController
@RequestMapping("/api/v1/users")
@AllArgsConstructor
public class UserController {

    private final UserService userService;

    @GetMapping
    public ResponseEntity<ApiDataResponse<List<User>>> getAllUser() {

        // This returns every user in one list, with no paging or filtering.
        List<User> userList = userService.getAllUser();

        return new ResponseEntity<>(new ApiDataResponse<>(userList), HttpStatus.OK);
    }

    /**
     * A non-numeric userId fails conversion to Long, so this method only ever receives a number.
     */
    @GetMapping("/{userId}")
    public ResponseEntity<ApiDataResponse<User>> getUserById(@NotNull @PathVariable Long userId) {

        return new ResponseEntity<>(new ApiDataResponse<>(userService.getUserById(userId)), HttpStatus.OK);
    }

    @GetMapping("/username/{username}")
    public ResponseEntity<ApiDataResponse<User>> getUserByUsername(@NotNull @PathVariable String username) {

        return new ResponseEntity<>(new ApiDataResponse<>(userService.getUserByUsername(username)), HttpStatus.OK);
    }

    @GetMapping("/phone/{phone}")
    public ResponseEntity<ApiDataResponse<User>> getUserByPhone(@NotNull @PathVariable String phone) {

        return new ResponseEntity<>(new ApiDataResponse<>(userService.getUserByPhone(phone)), HttpStatus.OK);
    }

    @GetMapping("/email/{email}")
    public ResponseEntity<ApiDataResponse<User>> getUserByEmail(@NotNull @Email @PathVariable String email) {

        // @Email is checked on the path segment itself, so a malformed address is rejected before
        // the lookup.
        return new ResponseEntity<>(new ApiDataResponse<>(userService.getUserByEmail(email)), HttpStatus.OK);
    }

    @PutMapping("/{userId}")
    public ResponseEntity<ApiDataResponse<User>> updateUserById(@NotNull @PathVariable Long userId, @Valid @RequestBody UpdateUserRequest updateUserRequest) {

        // The id from the path and the validated body go to the service together. The reply
        // carries the user the service returns after the update.
        return new ResponseEntity<>(new ApiDataResponse<>(userService.updateUserById(userId, updateUserRequest)), HttpStatus.OK);
    }

    @GetMapping("/exists-by-username")
    public ResponseEntity<ApiDataResponse<ApiDataExistsResponse>> existsByUsername(@NotNull @NotBlank @NotEmpty @RequestParam String username) {

        return new ResponseEntity<>(new ApiDataResponse<>(userService.existsByUsername(username)), HttpStatus.OK);
    }

    @GetMapping("/exists-by-phone")
    public ResponseEntity<ApiDataResponse<ApiDataExistsResponse>> existsByPhone(@NotNull @NotBlank @NotEmpty @RequestParam String phone) {

        return new ResponseEntity<>(new ApiDataResponse<>(userService.existsByPhone(phone)), HttpStatus.OK);
    }

    @GetMapping("/exists-by-device-id")
    public ResponseEntity<ApiDataResponse<ApiDataExistsResponse>> existsByDeviceId(@NotNull @NotBlank @NotEmpty @RequestParam String deviceId) {

        return new ResponseEntity<>(new ApiDataResponse<>(userService.existsByDeviceId(deviceId)), HttpStatus.OK);
    }

    @PatchMapping("/{userId}/enable")
    public ResponseEntity<Void> enableUser(@NotNull @PathVariable Long userId) {

        // Enable and disable answer 200 with no body, so the caller learns nothing about the
        // user's new state from the response.
        userService.enableUser(userId);

        return new ResponseEntity<>(HttpStatus.OK);
    }

    @PatchMapping("/{userId}/disable")
    public ResponseEntity<Void> disableUser(@NotNull @PathVariable Long userId) {

        userService.disableUser(userId);

        return new ResponseEntity<>(HttpStatus.OK);
    }

    @DeleteMapping("/{userId}")
    public ResponseEntity<Void> deleteUser(@NotNull @PathVariable Long userId) {

        // Deletion also answers 200 with an empty body rather than 204.
        userService.deleteUser(userId);

        return new ResponseEntity<>(HttpStatus.OK);
    }
}
