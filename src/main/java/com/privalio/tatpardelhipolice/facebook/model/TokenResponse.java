package com.privalio.tatpardelhipolice.facebook.model;

/**
 * The Graph page reply: {"posts": {"data": [post, ...]}}. Only the posts are read.
 */
public class TokenResponse {
    private Posts posts;

    public Posts getPosts() {
        return posts;
    }
}
