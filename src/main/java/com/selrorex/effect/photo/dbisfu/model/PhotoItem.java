/*
 * Holds one photo's file path, serializable so it can travel in extras.
 */
package com.selrorex.effect.photo.dbisfu.model;

import java.io.Serializable;

public class PhotoItem implements Serializable {
    public String path;

    public PhotoItem(String path) {
        this.path = path;
    }
}
