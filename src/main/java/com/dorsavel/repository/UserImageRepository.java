/*
 * Spring Data repository for user images with only inherited Long-keyed CRUD methods.
 */
package com.dorsavel.repository;

import com.dorsavel.model.entity.UserImageEntity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserImageRepository extends JpaRepository<UserImageEntity, Long> {
}
