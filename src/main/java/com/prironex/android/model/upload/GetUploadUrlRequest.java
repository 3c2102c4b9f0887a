/*
 * Carries the three strings that describe a file to be uploaded. Each is held as given, starts
 * null and is not checked against its enum. They are read and written only through the getters and
 * setters below.
 */
package com.prironex.android.model.upload;

import java.io.Serializable;

/**
 * Asks where to PUT a file: extension, type and scene are fileExtensionEnum/fileTypeEnum/fileUploadSceneEnum values.
 */
public class GetUploadUrlRequest implements Serializable {
    private String fileExtension;
    private String fileType;
    private String fileUploadScene;

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileUploadScene() {
        return fileUploadScene;
    }

    public void setFileUploadScene(String fileUploadScene) {
        this.fileUploadScene = fileUploadScene;
    }
}
