package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * STAND-IN for the LikeButton library's LikeButton (not served): a toggle with a liked state, drawn
 * with the platform's star. A tap flips the state and tells the listener; setLiked only sets it.
 */
public class LikeButton extends ImageView {

    private boolean liked;
    private OnLikeListener onLikeListener;
    private OnAnimationEndListener onAnimationEndListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLiked(!liked);
                if (onLikeListener != null) {
                    if (liked) {
                        onLikeListener.liked(LikeButton.this);
                    } else {
                        onLikeListener.unLiked(LikeButton.this);
                    }
                }
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationEnd(LikeButton.this);
                }
            }
        });
    }

    public void setLiked(Boolean status) {
        liked = status;
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        onLikeListener = likeListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener animationEndListener) {
        onAnimationEndListener = animationEndListener;
    }
}
