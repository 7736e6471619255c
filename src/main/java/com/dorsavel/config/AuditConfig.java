/*
 * Supplies the name that Spring Data JPA auditing writes into createdBy and lastModifiedBy.
 * @EnableJpaAuditing switches on the listener that AuditableEntity registers, and the bean below
 * is asked for the current auditor on each insert and update.
 */
package com.dorsavel.config;

import java.util.Optional;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.domain.AuditorAware;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;
import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Fills the audit columns of AuditableEntity: the auditor is the authenticated username, none when
 * anonymous.
 */
@Configuration
@EnableJpaAuditing
public class AuditConfig {

    @Bean
    public AuditorAware<String> auditorAware() {
        // Both a null authentication and the anonymous token give an empty Optional, which leaves
        // the by-columns null. Otherwise the name is the username of the UserDetails that
        // JwtAuthenticationFilter put in the context.
        return () -> Optional.ofNullable(SecurityContextHolder.getContext().getAuthentication())
                .filter(authentication -> !(authentication instanceof AnonymousAuthenticationToken))
                .map(Authentication::getName);
    }
}
