/*
 * Hooks that receive each item view, its position and the scroll direction; the second also
 * receives a ViewPropertyAnimator to configure.
 */
package com.zenrodor.gardencontrol.widget.jazzylistview;

import android.view.View;
import android.view.ViewPropertyAnimator;

public interface JazzyEffect {
    public void initView(View view, int position, int scrollDirection);

    public void setupAnimation(View view, int position, int scrollDirection, ViewPropertyAnimator animator);
}
