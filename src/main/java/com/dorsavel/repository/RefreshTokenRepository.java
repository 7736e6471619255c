/*
 * Spring Data repository for refresh tokens: finds one by its token string and deletes those
 * linked to a given user.
 */
package com.dorsavel.repository;

import com.dorsavel.model.entity.RefreshTokenEntity;
import com.dorsavel.model.entity.UserEntity;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RefreshTokenRepository extends JpaRepository<RefreshTokenEntity, Long> {

    Optional<RefreshTokenEntity> findByToken(String token);

    void deleteByUserEntity(UserEntity userEntity);
}
