package com.privalio.tatpardelhipolice.facebook.model;

/**
 * One attachment: its own media (a single photo), or, for an album, subattachments with one media
 * each.
 */
public class Datum_ {
    private Media media;
    private Subattachments subattachments;

    public Media getMedia() {
        return media;
    }

    public Subattachments getSubattachments() {
        return subattachments;
    }
}
