package com.mivorio.dev125069.app214210;

/**
 * Asked before a share target is launched.
 */
interface ShareVisibilityCheck {
	boolean canShare();
}
