/*
 * Exercises the open /api/v1/auth endpoints end to end: device-id registration, full registration,
 * login, token refresh and the access-token check on a protected path. The expiry test changes a
 * stored refresh token directly through RefreshTokenRepository, bypassing HTTP.
 */
package com.dorsavel;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.notNullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.dorsavel.model.entity.RefreshTokenEntity;
import com.dorsavel.repository.RefreshTokenRepository;

import java.time.Instant;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class AuthControllerTest extends ApiTest {

    @Autowired
    private RefreshTokenRepository refreshTokenRepository;

    @Test
    void registerByDeviceIdRejectsAUsedDeviceId() throws Exception {
        String json = "{\"deviceId\":\"guest-1\"}";
        send(post("/api/v1/auth/register-by-device-id"), null, json)
                .andExpect(status().isCreated())
                .andExpect(jsonPath("$.data.deviceId").value("guest-1"))
                .andExpect(jsonPath("$.data.username").doesNotExist())
                .andExpect(jsonPath("$.data.roles[*].roleName", contains("ROLE_USER")));
        // The same device id sent again is refused with 409.
        send(post("/api/v1/auth/register-by-device-id"), null, json).andExpect(status().isConflict());
    }

    @Test
    void registerCompletesTheDeviceUserAndRejectsTakenOrBlankValues() throws Exception {
        // This device id matches the one register builds from the name below. The later
        // registration therefore fills in this existing user, which the unchanged id confirms.
        Integer guestId = read(send(post("/api/v1/auth/register-by-device-id"), null, "{\"deviceId\":\"device-dora\"}"), "$.data.id");

        register("dora", "secret")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data.id").value(guestId))
                .andExpect(jsonPath("$.data.username").value("dora"))
                .andExpect(jsonPath("$.data.email").value("dora@example.com"))
                .andExpect(jsonPath("$.data.roles[*].roleName", contains("ROLE_USER")));
        // Registering the same name again collides with the stored identity values and gives 409,
        // whatever the password.
        register("dora", "other").andExpect(status().isConflict());
        // A username of a single space fails @NotBlank and gives 400.
        send(post("/api/v1/auth/register"), null, "{\"deviceId\":\"d\",\"username\":\" \",\"email\":\"e@example.com\","
                + "\"phone\":\"p\",\"password\":\"secret\"}").andExpect(status().isBadRequest());
    }

    @Test
    void loginGivesTokensOnlyForTheRightPassword() throws Exception {
        register("erin", "secret").andExpect(status().isOk());

        login("erin", "secret")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data.accessToken", notNullValue()))
                .andExpect(jsonPath("$.data.refreshToken", notNullValue()));
        // A wrong password gives 403.
        login("erin", "wrong").andExpect(status().isForbidden());
    }

    @Test
    void refreshAcceptsOnlyAStoredUnexpiredToken() throws Exception {
        register("finn", "secret").andExpect(status().isOk());
        String refreshToken = read(login("finn", "secret"), "$.data.refreshToken");
        String json = String.format("{\"refreshToken\":\"%s\"}", refreshToken);

        // Refresh returns the same refresh token along with a fresh access token, which must then
        // open a protected path.
        String accessToken = read(send(post("/api/v1/auth/refresh"), null, json)
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data.refreshToken").value(refreshToken)), "$.data.accessToken");
        send(get("/api/v1/users/username/finn"), accessToken, null).andExpect(status().isOk());
        // A token that was never stored finds no row and gives 403.
        send(post("/api/v1/auth/refresh"), null, "{\"refreshToken\":\"unknown\"}").andExpect(status().isForbidden());

        // Setting the expiry one second in the past makes the same request fail the expiry check,
        // which also deletes the row.
        RefreshTokenEntity stored = refreshTokenRepository.findByToken(refreshToken).orElseThrow();
        stored.setExpiryDate(Instant.now().minusSeconds(1));
        refreshTokenRepository.save(stored);
        send(post("/api/v1/auth/refresh"), null, json).andExpect(status().isForbidden());
    }

    @Test
    void usersNeedAValidAccessToken() throws Exception {
        String token = token("gina");

        send(get("/api/v1/users"), null, null).andExpect(status().isForbidden());
        // Appending a character makes the token fail verification, so the filter leaves the
        // request unauthenticated and it is refused like one with no token.
        send(get("/api/v1/users"), token + "x", null).andExpect(status().isForbidden());
        send(get("/api/v1/users"), token, null).andExpect(status().isOk());
    }
}
