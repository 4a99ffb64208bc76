/* Stand-in for the Audience Network ad SDK: a failed ad. The stand-in never fails. */
package com.facebook.ads;

/**
 * Unlike the SDK's AdError, this one carries no error code or message.
 */
public class AdError {
}
