// Stand-in for Google Play services, which can't run here: only the members this app calls.
package com.google.android.gms.ads;

/** Only the type that the app declares. */
public class InterstitialAd {
}
