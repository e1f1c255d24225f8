package com.privalio.tatpardelhipolice.facebook.model;

import java.util.List;

/** An album attachment's parts: "data" holds one Datum__ per photo. */
public class Subattachments {
    private List<Datum__> data;

    public List<Datum__> getData() {
        return data;
    }
}
