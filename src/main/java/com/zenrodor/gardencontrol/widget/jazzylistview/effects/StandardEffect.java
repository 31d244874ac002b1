/*
 * An effect whose hooks do nothing, so item views keep their current properties and the animator
 * they are given is left unchanged.
 */
package com.zenrodor.gardencontrol.widget.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.zenrodor.gardencontrol.widget.jazzylistview.JazzyEffect;

public class StandardEffect implements JazzyEffect {
    @Override
    public void initView(View view, int position, int scrollDirection) {

    }

    @Override
    public void setupAnimation(View view, int position, int scrollDirection, ViewPropertyAnimator animator) {

    }
}
