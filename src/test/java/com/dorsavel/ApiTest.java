/*
 * Base for the HTTP tests. It starts the full application with MockMvc and offers helpers to send
 * a request with an optional bearer token and JSON body, register and log in users, and read
 * values from JSON responses. Subclasses share this configuration, so Spring's test context cache
 * can reuse one context and database across test classes. Data from one test therefore stays for
 * the next, and each test uses usernames of its own.
 */
package com.dorsavel;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The whole application over HTTP, on a database of the tests' own that Hibernate makes anew each run.
 */
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:postgresql://localhost:5432/security_test",
        "spring.jpa.hibernate.ddl-auto=create-drop"})
@AutoConfigureMockMvc
abstract class ApiTest {

    @Autowired
    protected MockMvc mvc;

    // Null arguments are skipped. A request without a token reaches the filter chain
    // unauthenticated, and one without JSON gets no content type.
    protected ResultActions send(MockHttpServletRequestBuilder request, String token, String json) throws Exception {
        if (token != null) {
            request.header(HttpHeaders.AUTHORIZATION, "Bearer " + token);
        }
        if (json != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(json);
        }
        return mvc.perform(request);
    }

    /** Registers name with email name@example.com, phone and device id "phone-name" and "device-name". */
    protected ResultActions register(String name, String password) throws Exception {
        // %1$s reuses the name for all four identity values, so two calls with the same name
        // collide on every one of them.
        return send(post("/api/v1/auth/register"), null, String.format(
                "{\"deviceId\":\"device-%1$s\",\"username\":\"%1$s\",\"email\":\"%1$s@example.com\","
                        + "\"phone\":\"phone-%1$s\",\"password\":\"%2$s\",\"firstName\":\"First\"}", name, password));
    }

    protected ResultActions login(String name, String password) throws Exception {
        return send(post("/api/v1/auth/login"), null,
                String.format("{\"username\":\"%s\",\"password\":\"%s\"}", name, password));
    }

    /** Registers name and returns an access token from its login. */
    protected String token(String name) throws Exception {
        // Registration must answer 200 here, so a name already used in the same context makes this
        // helper fail.
        register(name, "secret").andExpect(status().isOk());
        return read(login(name, "secret"), "$.data.accessToken");
    }

    // The generic result is cast at the call site: JSON numbers come back as Integer and strings
    // as String.
    protected static <T> T read(ResultActions result, String path) throws Exception {
        return JsonPath.read(result.andReturn().getResponse().getContentAsString(), path);
    }
}
