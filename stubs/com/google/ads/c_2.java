// Stand-in for the ad SDK's ad listener, under the name the app uses.
package com.google.ads;

public interface c_2 {
    /** An ad was received. */
    void a();

    /** No ad was received. */
    void b();

    /** The ad was clicked. */
    void c();

    void d();

    void e();
}
