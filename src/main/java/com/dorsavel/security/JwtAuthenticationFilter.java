/*
 * Turns a bearer access token into an authenticated security context for the rest of the request.
 * JwtTokenProvider checks the signature and expiry and yields the username, UserDetailsService
 * reloads that user with its roles, and the result is stored before authorization runs. A refused
 * token is only logged, so the request goes on unauthenticated and protected paths answer 403.
 */
package com.dorsavel.security;

import com.dorsavel.exception.ResourceNotFoundException;

import io.jsonwebtoken.JwtException;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpHeaders;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Authenticates a request that carries "Authorization: Bearer <access token>"; any other request
 * goes on unauthenticated.
 */
@Slf4j
@AllArgsConstructor
public class JwtAuthenticationFilter extends OncePerRequestFilter {

    private static final String BEARER_PREFIX = "Bearer ";

    private final JwtTokenProvider jwtTokenProvider;
    private final UserDetailsService userDetailsService;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        String header = request.getHeader(HttpHeaders.AUTHORIZATION);

        // The match is case-sensitive and needs the trailing space, so "bearer abc" or a bare
        // "Bearer" is ignored. For "Bearer abc" the substring from index 7 is "abc".
        if (header != null && header.startsWith(BEARER_PREFIX)) {
            try {
                String username = jwtTokenProvider.getUsername(header.substring(BEARER_PREFIX.length()));
                UserDetails userDetails = userDetailsService.loadUserByUsername(username);
                // Credentials stay null because the token has already proved who the user is.
                // Passing the authorities makes this token count as authenticated.
                SecurityContextHolder.getContext().setAuthentication(
                        new UsernamePasswordAuthenticationToken(userDetails, null, userDetails.getAuthorities()));
            } catch (JwtException | IllegalArgumentException | ResourceNotFoundException e) {
                // Reached for an empty token, as from the header "Bearer "
                // (IllegalArgumentException), for a bad or expired token (JwtException), and for a
                // ResourceNotFoundException while loading the user. In each case the context stays
                // unauthenticated.
                log.debug("Access token refused: {}", e.getMessage());
            }
        }

        // Runs whether or not authentication succeeded; refusing the request is left to the
        // authorization rules.
        filterChain.doFilter(request, response);
    }
}
