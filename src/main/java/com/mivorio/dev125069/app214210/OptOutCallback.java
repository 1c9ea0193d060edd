/*
 * Receives the library's opt-out state; true means the user has opted out.
 */
package com.mivorio.dev125069.app214210;

public interface OptOutCallback {
	public void onResult(boolean optedOut);
}
