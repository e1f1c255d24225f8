package com.privalio.tatpardelhipolice.facebook.model;

import java.util.List;

/** A post's attachments: "data" holds one Datum_ per attachment. */
public class Attachments {
    private List<Datum_> data;

    public List<Datum_> getData() {
        return data;
    }
}
