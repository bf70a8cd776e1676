// Stand-in for the ad service's request (stubs/): it carries nothing.
package com.google.android.gms.ads;

public final class b_2 {
}
