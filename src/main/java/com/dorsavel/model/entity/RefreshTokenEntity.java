/*
 * Holds one refresh token per login, tied to its user and to an absolute expiry instant. Rows are
 * looked up by token at refresh and deleted by user at login, or when they are found expired.
 */
package com.dorsavel.model.entity;

import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "refresh_tokens")
public class RefreshTokenEntity {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * A random UUID string from RefreshTokenServiceImpl. The unique constraint makes a lookup by
     * token return at most one row.
     */
    @Column(unique = true, nullable = false)
    private String token;

    /**
     * Compared with Instant.now() in verifyExpiration. A past instant makes the token unusable and
     * causes the row to be deleted.
     */
    @Column(nullable = false)
    private Instant expiryDate;

    /**
     * The database removes the token with its user, so a user who has logged in can be deleted.
     */
    @OneToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JoinColumn(name = "user_id", nullable = false)
    private UserEntity userEntity;
}
