/*
 * Spring Data repository for users that derives queries from method names: Optional lookups by
 * username, email, phone or device id, and matching existence checks that UserServiceImpl uses to
 * enforce uniqueness.
 */
package com.dorsavel.repository;

import com.dorsavel.model.entity.UserEntity;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends JpaRepository<UserEntity, Long> {

    Optional<UserEntity> findByUsername(String username);

    Optional<UserEntity> findByEmail(String email);

    Optional<UserEntity> findByPhone(String phone);

    Optional<UserEntity> findByDeviceId(String deviceId);

    Boolean existsByUsername(String username);

    Boolean existsByEmail(String email);

    Boolean existsByPhone(String phone);

    Boolean existsByDeviceId(String deviceId);
}
