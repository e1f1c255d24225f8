package com.privalio.tatpardelhipolice.facebook.model;

import java.util.List;

/** The page's posts: "data" holds one Datum per post. */
public class Posts {
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
