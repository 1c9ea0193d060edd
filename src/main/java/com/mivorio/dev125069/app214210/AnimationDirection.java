package com.mivorio.dev125069.app214210;

/**
 * Which way a dashboard section slides away.
 */
enum AnimationDirection {
	UP,
	DOWN
}
