/*
 * Checks role creation, listing and lookup by name over HTTP, using a token from a newly
 * registered user.
 */
package com.dorsavel;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.notNullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class RoleControllerTest extends ApiTest {

    /** One test, as ROLE_ADMIN is missing only until it is created. */
    @Test
    void createListAndGetRoles() throws Exception {
        String token = token("hank");

        // The role must be absent at first. The list check below also expects ROLE_USER, which
        // registration gave to the caller.
        send(get("/api/v1/roles/ROLE_ADMIN"), token, null).andExpect(status().isNotFound());
        // A body without role fails @NotNull and gives 400.
        send(post("/api/v1/roles"), token, "{\"description\":\"no role\"}").andExpect(status().isBadRequest());
        // createdBy must be the caller's username, supplied from the token by the auditor in
        // AuditConfig. The id and createdDate are filled on insert.
        send(post("/api/v1/roles"), token, "{\"role\":\"ROLE_ADMIN\",\"description\":\"Admins\"}")
                .andExpect(status().isCreated())
                .andExpect(jsonPath("$.data.id", notNullValue()))
                .andExpect(jsonPath("$.data.createdDate", notNullValue()))
                .andExpect(jsonPath("$.data.createdBy").value("hank"));

        send(get("/api/v1/roles"), token, null)
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data[*].roleName", containsInAnyOrder("ROLE_USER", "ROLE_ADMIN")));
        send(get("/api/v1/roles/ROLE_ADMIN"), token, null)
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data.description").value("Admins"));
    }
}
