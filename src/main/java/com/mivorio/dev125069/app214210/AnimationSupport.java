package com.mivorio.dev125069.app214210;

import android.app.Activity;
import android.provider.Settings;

final class AnimationSupport {

	/**
	 * False when the device has animations off (animator duration scale 0).
	 */
	static boolean isEnabled(final Activity activity) {
		return Settings.Global.getFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
	}
}
