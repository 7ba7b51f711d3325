/*
 * Replaces the overshoot curve with a decaying sine, 2^(-10t)·sin((t−factor/4)·2π/factor)+1, which
 * is 0 at t=0 and settles toward 1.
 */
package com.renrorio.huijia.view;

import android.view.animation.OvershootInterpolator;

public class CallBtnInterpolator extends OvershootInterpolator {

	private float factor = .15f;

	@Override
	public float getInterpolation(float t) {
		return (float) (Math.pow(2, -10 * t)
				* Math.sin((t - factor / 4) * (2 * Math.PI) / factor) + 1);
	}

}
