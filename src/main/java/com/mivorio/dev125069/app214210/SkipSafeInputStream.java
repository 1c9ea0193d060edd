/*
 * Makes skip go as far as requested unless the stream ends, by reading one byte whenever the
 * wrapped skip returns 0.
 */
package com.mivorio.dev125069.app214210;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipSafeInputStream extends FilterInputStream {

    public SkipSafeInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long n) throws IOException {
        long m = 0L;
        while (m < n) {
            long _m = in.skip(n-m);
            if (_m == 0L) {
                // End of stream stops the loop, and the bytes skipped so far are returned.
                if (read() < 0) break;
                _m = 1L;
            }
            m += _m;
        }
        return m;
    }

}
