package com.renrorio.huijia.model;

import com.renrorio.huijia.view.UploadImageView;

/**
 * A picture attached to an order comment: the local file, the view that shows its upload, and the
 * server path once the upload has succeeded (null before).
 */
public class UploadImageEntity {
    private String localPath;
    private UploadImageView uploadImageView;
    private String uploadPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public UploadImageView getUploadImageView() {
        return uploadImageView;
    }

    public void setUploadImageView(UploadImageView uploadImageView) {
        this.uploadImageView = uploadImageView;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }
}
