package com.like;

/** STAND-IN for LikeButton's OnAnimationEndListener (the LikeButton library is not served): the stand-in has no animation, so it is told right after a toggle. */
public interface OnAnimationEndListener {
    void onAnimationEnd(LikeButton likeButton);
}
