/*
 * Wraps the list of Gallery albums, read through getGallery.
 */
package com.prisazo.nalanda.model;

import java.util.List;

public class GalleryResponse {

    private List<Gallery> gallery;

    public List<Gallery> getGallery() {
        return gallery;
    }
}
