/* Stand-in for the Audience Network ad SDK: any ad, which its owner destroys once done with it. */
package com.facebook.ads;

public interface Ad {

    void destroy();
}
