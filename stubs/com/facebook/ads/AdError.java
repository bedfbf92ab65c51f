/* Stand-in for the Facebook Audience Network SDK (not rebuilt here): plain, an ad load never fills. */
package com.facebook.ads;

/**
 * Empty here; the SDK's AdError offers getErrorCode and getErrorMessage.
 */
public class AdError {
}
