package com.privalio.tatpardelhipolice.facebook.model;

/** An attachment's media: its image. */
public class Media {
    private Image image;

    public Image getImage() {
        return image;
    }
}
