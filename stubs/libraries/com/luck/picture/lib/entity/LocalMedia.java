/*
 * Stand-in for PictureSelector 2.x's LocalMedia (not served): a picked picture, as a file the app
 * can read. The stand-in makes no compressed copies, so a picture is never reported compressed.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
