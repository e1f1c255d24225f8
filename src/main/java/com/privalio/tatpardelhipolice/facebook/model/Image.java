package com.privalio.tatpardelhipolice.facebook.model;

/** A media image: src is the picture's address. */
public class Image {
    private String src;

    public String getSrc() {
        return src;
    }
}
