/*
 * Slides a single view in and out of sight with two loaded animations and sets its visibility to
 * match. initAnimations must be called first, because it stores the view and loads both animations
 * that show, hide and isVisible rely on.
 */
package com.privalio.tatpardelhipolice.senior_citizen.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.privalio.tatpardelhipolice.R;

public class ToptoBottomAnimationController {

	 Animation inAnimation;
	 Animation outAnimation;
	  Context context;
	  View RightRelative;

public void initAnimations(Context context,View view){ // View view = layout's view from xml
	
	this.context = context;
	this.RightRelative = view;

    inAnimation = AnimationUtils.loadAnimation(context,
		    R.anim.slide_in_down);

	outAnimation = AnimationUtils.loadAnimation(context,
		    R.anim.slide_in_up);
	
}

		
/**
 * The no-argument show and hide do nothing when the view is already in the target state, while the
 * boolean overloads always act.
 */
public void show() {
        if (isVisible()) {
            return;
        }
        show(true);
    }

    public void show(boolean animate) {
        if (animate) {
        	
        	RightRelative.startAnimation(inAnimation);

        }

        RightRelative.setVisibility(View.VISIBLE);

    }

    public void hide() {
        if (!isVisible()) {
            return;
        }
        hide(true);

    }

    public void hide(boolean animate) {
        if (animate) {
        	RightRelative.startAnimation(outAnimation);

        }

        RightRelative.setVisibility(View.GONE);
    }

    public boolean isVisible() {
        return RightRelative.getVisibility() == View.VISIBLE;
    }
    
    
    /**
     * An override made before initAnimations is lost, because initAnimations reloads both
     * animations.
     */
    public void overrideDefaultInAnimation(Animation inAnimation) {
        this.inAnimation = inAnimation;
    }

    public void overrideDefaultOutAnimation(Animation outAnimation) {
        this.outAnimation = outAnimation;
    }
}
