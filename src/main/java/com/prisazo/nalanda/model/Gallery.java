/*
 * Holds one album's id, title and list of image paths. No constructor or setter sets these fields,
 * so only reflection can fill them.
 */
package com.prisazo.nalanda.model;

import java.util.List;

public class Gallery {

    private String imageID;
    private String imageTitle;
    private List<String> imagePath;

    public String getImageID() {
        return imageID;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public List<String> getImagePath() {
        return imagePath;
    }
}
