/*
 * Tests the protected /api/v1/users endpoints: listing, lookup, update, existence checks, enabling
 * and disabling, and deletion, each with a token from a user the test registers. Lookups by
 * username supply the ids that the other paths need.
 */
package com.dorsavel;

import static org.hamcrest.Matchers.hasItem;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.web.util.NestedServletException;

class UserControllerTest extends ApiTest {

    @Test
    void listsUsersWithTheirRoles() throws Exception {
        String token = token("ivan");

        // The filter expression picks this user by username, so users left by other tests in the
        // shared database do not affect the role check.
        send(get("/api/v1/users"), token, null)
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data[*].username", hasItem("ivan")))
                .andExpect(jsonPath("$.data[?(@.username == 'ivan')].roles[*].roleName", hasItem("ROLE_USER")));
    }

    @Test
    void looksUpAUserByIdUsernamePhoneOrEmail() throws Exception {
        String token = token("jane");
        Integer id = read(send(get("/api/v1/users/username/jane"), token, null), "$.data.id");

        for (String path : new String[] {"/" + id, "/phone/phone-jane", "/email/jane@example.com"}) {
            send(get("/api/v1/users" + path), token, null)
                    .andExpect(status().isOk())
                    .andExpect(jsonPath("$.data.username").value("jane"));
        }
        // An identity column starting at 1 never issues 0, and the other values were never
        // registered, so each path gives 404.
        for (String path : new String[] {"/0", "/username/nobody", "/phone/none", "/email/nobody@example.com"}) {
            send(get("/api/v1/users" + path), token, null).andExpect(status().isNotFound());
        }
    }

    @Test
    void updateKeepsOwnValuesAndRejectsAnotherUsersEmail() throws Exception {
        String token = token("kate");
        // A second user whose email the last update tries to take; the status of this registration
        // is not checked.
        register("liam", "secret");
        Integer id = read(send(get("/api/v1/users/username/kate"), token, null), "$.data.id");
        String json = "{\"firstName\":\"Katherine\",\"lastName\":\"Smith\",\"username\":\"kate\","
                + "\"email\":\"%s\",\"phone\":\"phone-kate-2\"}";

        // Keeping the caller's own username does not count as taken, and lastModifiedBy shows that
        // auditing recorded the caller on update.
        send(put("/api/v1/users/" + id), token, String.format(json, "kate2@example.com"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data.firstName").value("Katherine"))
                .andExpect(jsonPath("$.data.lastName").value("Smith"))
                .andExpect(jsonPath("$.data.username").value("kate"))
                .andExpect(jsonPath("$.data.email").value("kate2@example.com"))
                .andExpect(jsonPath("$.data.phone").value("phone-kate-2"))
                .andExpect(jsonPath("$.data.lastModifiedBy").value("kate"));
        // Taking the other user's email gives 409.
        send(put("/api/v1/users/" + id), token, String.format(json, "liam@example.com")).andExpect(status().isConflict());
    }

    @Test
    void existsChecksAnswerForStoredValuesAndRejectBlankOnes() throws Exception {
        String token = token("mona");

        send(get("/api/v1/users/exists-by-username?username=mona"), token, null).andExpect(jsonPath("$.data.exists").value(true));
        send(get("/api/v1/users/exists-by-username?username=nobody"), token, null).andExpect(jsonPath("$.data.exists").value(false));
        send(get("/api/v1/users/exists-by-phone?phone=phone-mona"), token, null).andExpect(jsonPath("$.data.exists").value(true));
        send(get("/api/v1/users/exists-by-phone?phone=none"), token, null).andExpect(jsonPath("$.data.exists").value(false));
        send(get("/api/v1/users/exists-by-device-id?deviceId=device-mona"), token, null).andExpect(jsonPath("$.data.exists").value(true));
        send(get("/api/v1/users/exists-by-device-id?deviceId=none"), token, null).andExpect(jsonPath("$.data.exists").value(false));
        // A blank value is not turned into a response status. Its exception reaches MockMvc, which
        // rethrows it wrapped in NestedServletException.
        assertThrows(NestedServletException.class,
                () -> send(get("/api/v1/users/exists-by-username?username= "), token, null));
    }

    @Test
    void aDisabledUserCannotLogInUntilEnabled() throws Exception {
        String token = token("nina");
        // The user who is disabled is not the caller, so the caller's token stays usable for the
        // enable call.
        register("omar", "secret");
        Integer id = read(send(get("/api/v1/users/username/omar"), token, null), "$.data.id");

        send(patch("/api/v1/users/" + id + "/disable"), token, null).andExpect(status().isOk());
        // While disabled, the correct password still gives 403 at login.
        login("omar", "secret").andExpect(status().isForbidden());
        send(patch("/api/v1/users/" + id + "/enable"), token, null).andExpect(status().isOk());
        login("omar", "secret").andExpect(status().isOk());
        // Id 0 matches no user, so disabling it gives 404.
        send(patch("/api/v1/users/0/disable"), token, null).andExpect(status().isNotFound());
    }

    @Test
    void deletesAUserThatHasLoggedIn() throws Exception {
        String token = token("pete");
        // Called for its login, which leaves a refresh token row pointing at this user. Deleting
        // the user must still succeed because that row is removed along with it.
        token("quin");
        Integer id = read(send(get("/api/v1/users/username/quin"), token, null), "$.data.id");

        send(delete("/api/v1/users/" + id), token, null).andExpect(status().isOk());
        send(get("/api/v1/users/" + id), token, null).andExpect(status().isNotFound());
        // A second delete of the same id finds nothing and gives 404.
        send(delete("/api/v1/users/" + id), token, null).andExpect(status().isNotFound());
    }
}
