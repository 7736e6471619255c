/*
 * Starts the Spring Boot application, whose component scan from this package picks up the
 * controllers, services and mappers.
 */
package com.dorsavel;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ContestApplication {

	public static void main(String[] args) {
		SpringApplication.run(ContestApplication.class, args);
	}

}
