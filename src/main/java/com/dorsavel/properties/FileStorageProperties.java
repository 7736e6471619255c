/*
 * Holds the upload directory path injected from the file.uploadDirectory property through @Value.
 */
package com.dorsavel.properties;

import org.springframework.beans.factory.annotation.Value;

public class FileStorageProperties {

    @Value("${file.uploadDirectory}")
    private String uploadDirectory;

    public String getUploadDirectory() {
        return uploadDirectory;
    }
}
