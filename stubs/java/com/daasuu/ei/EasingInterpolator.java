// Small replacement of com.daasuu.ei.EasingInterpolator (not served), written from what the served
// shinebutton 1.0.0 calls: new EasingInterpolator(Ease) used as an animator's interpolator.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        switch (ease) {
            case QUART_OUT:
            default:
                // Quartic ease-out: fast start, slow finish.
                float rest = 1f - input;
                return 1f - rest * rest * rest * rest;
        }
    }
}
