/*
 * Sets up Spring Security for token-based access. BCrypt checks passwords, user rows become
 * UserDetails, and the filter chain runs JwtAuthenticationFilter before the form-login filter, so
 * each request is authenticated from its bearer token alone. AuthServiceImpl checks credentials
 * through the exposed AuthenticationManager, which Spring builds from the PasswordEncoder and
 * UserDetailsService beans declared here.
 */
package com.dorsavel.config;

import com.dorsavel.model.entity.UserEntity;
import com.dorsavel.security.JwtAuthenticationFilter;
import com.dorsavel.security.JwtTokenProvider;
import com.dorsavel.service.UserService;

import java.util.stream.Collectors;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.authentication.configuration.AuthenticationConfiguration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * Stateless: /api/v1/auth/** is open, every other path needs a valid access token.
 */
@Configuration
public class SecurityConfig {

    @Bean
    public PasswordEncoder passwordEncoder() {
        // Stored passwords must be BCrypt hashes, since a plain-text value in a user row never
        // matches at login.
        return new BCryptPasswordEncoder();
    }

    /**
     * The user's flags decide whether it may log in; its roles are its authorities.
     */
    @Bean
    public UserDetailsService userDetailsService(UserService userService) {
        // Called for every login and for every request that carries a bearer token. The Boolean
        // flags are unboxed into the constructor's boolean parameters, so a null flag throws
        // NullPointerException instead of refusing the user.
        return username -> {
            UserEntity user = userService.findByUsername(username);
            // The constructor's order is enabled, accountNonExpired, credentialsNonExpired,
            // accountNonLocked. Swapping the last two still compiles but mixes up the checks. Each
            // role becomes an authority named by its enum constant, such as ROLE_USER.
            return new User(
                    user.getUsername(),
                    user.getPassword(),
                    user.getEnabled(),
                    user.getAccountNonExpired(),
                    user.getCredentialsNonExpired(),
                    user.getAccountNonLocked(),
                    user.getRoleEntities().stream()
                            .map(role -> new SimpleGrantedAuthority(role.getRoleName().name()))
                            .collect(Collectors.toSet()));
        };
    }

    @Bean
    public AuthenticationManager authenticationManager(AuthenticationConfiguration authenticationConfiguration) throws Exception {
        // Exposes the manager Spring builds so that AuthServiceImpl can inject it to check a
        // username and password.
        return authenticationConfiguration.getAuthenticationManager();
    }

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http, JwtTokenProvider jwtTokenProvider,
                                                   UserDetailsService userDetailsService) throws Exception {
        // No session is created and CSRF protection is off, so nothing carries over between
        // requests and each one must bring its own token. A protected path reached without
        // authentication is answered with 403, as the tests expect. The filter is built with new
        // rather than as a bean, so it runs only inside this chain.
        return http
                .csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                .and()
                .authorizeRequests()
                .antMatchers("/api/v1/auth/**").permitAll()
                .anyRequest().authenticated()
                .and()
                .addFilterBefore(new JwtAuthenticationFilter(jwtTokenProvider, userDetailsService),
                        UsernamePasswordAuthenticationFilter.class)
                .build();
    }
}
