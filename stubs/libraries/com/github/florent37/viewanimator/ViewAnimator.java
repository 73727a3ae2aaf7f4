/*
 * Stand-in for ViewAnimator (not served): the entry point of its fluent animation calls.
 */
package com.github.florent37.viewanimator;

import android.view.View;

public class ViewAnimator {

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }
}
