// Stand-in for FlycoDialog's animation library (not served): a reusable description of a view
// animation with a duration; every playOn builds a fresh AnimatorSet, so one instance can serve
// many dialogs at once (MainActivity keeps two shared static ones).
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 500;

    /** Adds this animation's animators for the view to the set. */
    public abstract void setAnimation(AnimatorSet animatorSet, View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Plays the animation on the view; the listener (may be null) hears its end. */
    public void playOn(View view, Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        setAnimation(animatorSet, view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
