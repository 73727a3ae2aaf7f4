/*
 * Stand-in for ViewAnimator's AnimationListener (not served): the callback run when an animation
 * ends.
 */
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
