package com.mivorio.dev125069.app214210;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The share intent and the activities that take it, one instance per history file name.
 */
final class IntentBuilder {
	private static final HashMap<String, IntentBuilder> builders = new HashMap<String, IntentBuilder>();

	private Intent intent;
	List<ResolveInfo> targets = Collections.emptyList();
	ShareVisibilityCheck visibilityCheck;

	static synchronized IntentBuilder get(final Context context, final String historyFileName) {
		IntentBuilder builder = builders.get(historyFileName);
		if (builder == null) {
			builder = new IntentBuilder();
			builders.put(historyFileName, builder);
		}
		return builder;
	}

	void setIntent(final Context context, final Intent intent) {
		this.intent = intent;
		targets = context.getPackageManager().queryIntentActivities(intent, 0);
	}

	/**
	 * The launch intent for the target at index, or null when there is none or sharing is off.
	 */
	Intent buildIntent(final int index) {
		if (index < 0 || index >= targets.size() || (visibilityCheck != null && !visibilityCheck.canShare())) {
			return null;
		}
		final ActivityInfo activity = targets.get(index).activityInfo;
		return new Intent(intent).setComponent(new ComponentName(activity.packageName, activity.name));
	}
}
