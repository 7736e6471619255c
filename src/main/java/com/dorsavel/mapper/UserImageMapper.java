/*
 * Maps stored user image entities to UserImage DTOs that carry the id, path, image name and audit
 * fields. UserMapper uses the set form when building a User, so a user whose image set is null
 * gets an empty set.
 */
package com.dorsavel.mapper;

import com.dorsavel.model.dto.UserImage;
import com.dorsavel.model.entity.UserImageEntity;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class UserImageMapper {

    public UserImage toUserImage(UserImageEntity entity) {

        if (entity == null) {
            // A null element inside the set reaches this check and aborts the whole set mapping
            // with IllegalArgumentException.
            throw new IllegalArgumentException("Mapper argument cannot be null");
        }

        return new UserImage(
                entity.getId(),
                entity.getPath(),
                entity.getImageName(),
                entity.getCreatedBy(),
                entity.getCreatedDate(),
                entity.getLastModifiedBy(),
                entity.getLastModifiedDate());
    }

    public Set<UserImage> toUserImageSet(Set<UserImageEntity> userImageEntities) {
        return Optional.ofNullable(userImageEntities)
                .orElse(Collections.emptySet())
                .stream()
                .map(this::toUserImage)
                .collect(Collectors.toSet());
    }

}
