// Stand-in for the Mobile Ads SDK (an ad service, not served here): the ad request. It asks for nothing.
package com.google.android.gms.ads;

public class AdRequest {
}
