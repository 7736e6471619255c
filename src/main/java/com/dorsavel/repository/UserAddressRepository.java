/*
 * Spring Data repository for user addresses, using only the inherited CRUD methods keyed by Long.
 */
package com.dorsavel.repository;

import com.dorsavel.model.entity.UserAddressEntity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserAddressRepository extends JpaRepository<UserAddressEntity, Long> {
}
