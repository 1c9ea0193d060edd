/*
 * Callback that is invoked with a view once it is ready for use.
 */
package com.mivorio.dev125069.app214210;

import android.view.View;

public interface ViewCallback {
	void onViewReady(View view);
}
