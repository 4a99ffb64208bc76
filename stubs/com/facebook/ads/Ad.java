/* Stand-in for the Audience Network ad SDK: any ad. */
package com.facebook.ads;

public interface Ad {
}
