package com.mivorio.dev125069.app214210;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * On first get, each thread receives its own empty map behind a soft reference.
 */
final class SoftMapThreadLocal extends ThreadLocal {
	
	@Override
	protected final Object initialValue() {
		return new SoftReference(new HashMap());
	}

}
