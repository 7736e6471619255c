/*
 * Declares user account operations: registration by device id or by full details, lookups by id,
 * username, email or phone, updates, enable and disable toggles, deletion, and existence checks
 * wrapped in ApiDataExistsResponse. Most methods return User DTOs; findByUsername alone returns
 * the UserEntity itself.
 */
package com.dorsavel.service;

import com.dorsavel.model.dto.User;
import com.dorsavel.model.entity.UserEntity;
import com.dorsavel.model.request.RegisterByDeviceIdRequest;
import com.dorsavel.model.request.RegisterRequest;
import com.dorsavel.model.request.UpdateUserRequest;
import com.dorsavel.model.response.ApiDataExistsResponse;

import java.util.List;

public interface UserService {

    User registerByDeviceId(RegisterByDeviceIdRequest registerByDeviceIdRequest);

    User register(RegisterRequest request);

    List<User> getAllUser();

    User updateUserById(Long userId, UpdateUserRequest updateUserRequest);

    User getUserByUsername(String username);

    User getUserByEmail(String email);

    User getUserById(Long userId);

    User getUserByPhone(String phone);

    ApiDataExistsResponse existsByUsername(String username);

    ApiDataExistsResponse existsByDeviceId(String deviceId);

    ApiDataExistsResponse existsByPhone(String phone);

    void enableUser(Long userId);

    void disableUser(Long userId);

    void deleteUser(Long userId);

    UserEntity findByUsername(String username);

}
