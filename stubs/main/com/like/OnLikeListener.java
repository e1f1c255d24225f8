package com.like;

/** STAND-IN for LikeButton's OnLikeListener (the LikeButton library is not served): told when a tap toggles the button. */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
