/*
 * Decides whether sharing is offered; ShareVisibilityAdapter returns its isEnabled result.
 */
package com.mivorio.dev125069.app214210;

public interface ShareVisibilityListener {
	boolean isEnabled();
}
