package com.privalio.tatpardelhipolice.facebook.model;

/** One photo of an album attachment. */
public class Datum__ {
    private Media media;

    public Media getMedia() {
        return media;
    }
}
