/*
 * Implements user account management over UserRepository, with UserMapper converting requests to
 * entities and entities to User DTOs. Writes follow a check-then-save pattern: registration and
 * updates first query the existence methods and throw ResourceExistsException on a conflict, then
 * map and save. Lookups go through private helpers that throw ResourceNotFoundException when the
 * Optional is empty, and enable, disable, delete and getUserById all reuse findById. The
 * class-level @Transactional wraps each public method in a transaction.
 */
package com.dorsavel.service.impl;

import com.dorsavel.exception.ResourceExistsException;
import com.dorsavel.exception.ResourceNotFoundException;
import com.dorsavel.mapper.UserMapper;
import com.dorsavel.model.dto.User;
import com.dorsavel.model.entity.UserEntity;
import com.dorsavel.model.request.RegisterByDeviceIdRequest;
import com.dorsavel.model.request.RegisterRequest;
import com.dorsavel.model.request.UpdateUserRequest;
import com.dorsavel.model.response.ApiDataExistsResponse;
import com.dorsavel.repository.UserRepository;
import com.dorsavel.service.UserService;

import java.util.List;

import javax.transaction.Transactional;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@Transactional
@AllArgsConstructor
public class UserServiceImpl implements UserService {

    private final UserRepository userRepository;
    private final UserMapper userMapper;

    @Override
    public User registerByDeviceId(RegisterByDeviceIdRequest registerByDeviceIdRequest) {
        String deviceId = registerByDeviceIdRequest.getDeviceId();

        // A device id already held by any user blocks registration before anything is mapped or
        // saved.
        if (doesExistsByDeviceId(deviceId)) {
            throw new ResourceExistsException(String.format("User already exists with device id: %s", deviceId));
        }

        UserEntity userEntity = userMapper.registerByDeviceId(registerByDeviceIdRequest);
        // The entity returned by save is mapped to the DTO, so the result reflects the persisted
        // state.
        return userMapper.toUser(userRepository.save(userEntity));
    }

    @Override
    public User register(RegisterRequest registerRequest) {
        // Conflicts are checked in the order username, email, phone, and only the first one found
        // is reported; for example, a request clashing on both email and phone fails with the
        // email message.
        if (doesExistsByUsername(registerRequest.getUsername())) {
            throw new ResourceExistsException(String.format("User already exists with username: %s", registerRequest.getUsername()));
        }
        if (doesExistsByEmail(registerRequest.getEmail())) {
            throw new ResourceExistsException(String.format("User already exists with email: %s", registerRequest.getEmail()));
        }
        if (doesExistsByPhone(registerRequest.getPhone())) {
            throw new ResourceExistsException(String.format("User already exists with phone: %s", registerRequest.getPhone()));
        }

        // An existing user with this device id is completed in place rather than duplicated.
        UserEntity userEntity = userRepository.findByDeviceId(registerRequest.getDeviceId())
                .map(user -> userMapper.existDeviceIdRegisterMapper(user, registerRequest))
                .orElseGet(() -> userMapper.userRegisterMapper(registerRequest));

        // The same save persists either the existing user found by device id or the newly mapped
        // one.
        return userMapper.toUser(userRepository.save(userEntity));
    }

    @Override
    public List<User> getAllUser() {
        // Maps every stored user; no paging or filtering is applied.
        return userMapper.toUserList(userRepository.findAll());
    }

    @Override
    public User getUserById(Long userId) {
        return userMapper.toUser(findById(userId));
    }

    @Override
    public User getUserByUsername(String username) {
        return userMapper.toUser(findByUsername(username));
    }

    @Override
    public UserEntity findByUsername(String username) {
        // Unlike the other lookups this returns the entity itself, and getUserByUsername wraps it;
        // an unknown username raises ResourceNotFoundException.
        return userRepository.findByUsername(username)
                .orElseThrow(() -> new ResourceNotFoundException(String.format("User not found with username: %s", username)));
    }

    @Override
    public User updateUserById(Long userId, UpdateUserRequest updateUserRequest) {
        String username = updateUserRequest.getUsername();
        String email = updateUserRequest.getEmail();
        String phone = updateUserRequest.getPhone();

        // Loading first makes an unknown id fail with ResourceNotFoundException before any
        // uniqueness query runs.
        UserEntity userEntity = findById(userId);

        // Each uniqueness check runs only when the value differs from the stored one, so a user
        // resubmitting their own data does not collide with themselves; for example, stored
        // username ann with request ann skips the query, while request bob fails if another user
        // already has bob.
        if (!userEntity.getUsername().equals(username) && doesExistsByUsername(username)) {
            throw new ResourceExistsException(String.format("User already exists with username: %s", username));
        }
        if (!userEntity.getEmail().equals(email) && doesExistsByEmail(email)) {
            throw new ResourceExistsException(String.format("User already exists with email: %s", email));
        }
        if (!userEntity.getPhone().equals(phone) && doesExistsByPhone(phone)) {
            throw new ResourceExistsException(String.format("User already exists with phone: %s", phone));
        }

        // The mapper applies the request to the loaded entity, and that result is what gets saved.
        UserEntity updatedUser = userMapper.toUpdatedUserEntity(userEntity, updateUserRequest);
        // saveAndFlush pushes the change to the database immediately, so constraint errors surface
        // within this call instead of at commit.
        return userMapper.toUser(userRepository.saveAndFlush(updatedUser));
    }

    /**
     * Shared by getUserById, updateUserById, enableUser, disableUser and deleteUser, so each of
     * them throws ResourceNotFoundException for an unknown id.
     */
    private UserEntity findById(Long userId) {
        return userRepository.findById(userId)
                .orElseThrow(() -> new ResourceNotFoundException(String.format("User not found with id: %s", userId)));
    }

    @Override
    public ApiDataExistsResponse existsByUsername(String username) {
        // Unlike the getUser lookups, the exists methods never throw for absence; they report the
        // result as a true or false flag.
        boolean existsByUsername = doesExistsByUsername(username);
        return new ApiDataExistsResponse(existsByUsername);
    }

    @Override
    public ApiDataExistsResponse existsByDeviceId(String deviceId) {
        boolean existsByDeviceId = doesExistsByDeviceId(deviceId);
        return new ApiDataExistsResponse(existsByDeviceId);
    }

    @Override
    public ApiDataExistsResponse existsByPhone(String phone) {
        boolean existsByPhone = doesExistsByPhone(phone);
        return new ApiDataExistsResponse(existsByPhone);
    }

    @Override
    public void enableUser(Long userId) {
        UserEntity userEntity = findById(userId);
        // Only the enabled flag changes before the save; repeating the call on an enabled user
        // just writes true again.
        userEntity.setEnabled(true);
        userRepository.save(userEntity);
    }

    @Override
    public void disableUser(Long userId) {
        UserEntity userEntity = findById(userId);
        // Mirror of enableUser: sets the flag to false and saves, with no check of its current
        // value.
        userEntity.setEnabled(false);
        userRepository.save(userEntity);
    }

    @Override
    public void deleteUser(Long userId) {
        // Loading first turns a missing id into ResourceNotFoundException instead of passing
        // nothing to delete.
        userRepository.delete(findById(userId));
    }

    @Override
    public User getUserByPhone(String phone) {
        // Uses the private findByPhone helper, which throws ResourceNotFoundException when no user
        // has that phone.
        return userMapper.toUser(findByPhone(phone));
    }

    @Override
    public User getUserByEmail(String email) {
        return userMapper.toUser(findByEmail(email));
    }

    /**
     * Like findById, unwraps the Optional or throws ResourceNotFoundException naming the phone
     * that had no match.
     */
    private UserEntity findByPhone(String phone) {
        return userRepository.findByPhone(phone)
                .orElseThrow(() -> new ResourceNotFoundException(String.format("User not found with phone: %s", phone)));
    }

    private UserEntity findByEmail(String email) {
        return userRepository.findByEmail(email)
                .orElseThrow(() -> new ResourceNotFoundException(String.format("User not found with email: %s", email)));
    }

    /**
     * These helpers unbox the repository's Boolean results into primitives for the checks above.
     */
    private boolean doesExistsByDeviceId(String deviceId) {
        return userRepository.existsByDeviceId(deviceId);
    }

    private boolean doesExistsByUsername(String username) {
        return userRepository.existsByUsername(username);
    }

    private boolean doesExistsByEmail(String email) {
        return userRepository.existsByEmail(email);
    }

    private boolean doesExistsByPhone(String phone) {
        return userRepository.existsByPhone(phone);
    }
}
