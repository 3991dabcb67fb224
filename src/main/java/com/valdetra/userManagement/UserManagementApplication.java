package com.valdetra.userManagement;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.PropertySource;

/**
 * Scans all of com.valdetra, not only this package, so beans in sibling packages are picked up
 * too.
 */
@SpringBootApplication(scanBasePackages = "com.valdetra")
@PropertySource("classpath:usermanagement.properties")
public class UserManagementApplication {

    public static void main(String[] args) {
        SpringApplication.run(UserManagementApplication.class, args);
    }
}
