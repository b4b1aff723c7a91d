// Stand-in for the QQ open SDK's Tencent: only the members this app calls.
package com.tencent.tauth;

/** No QQ client exists here; the privacy consent flag has nothing to enable. */
public class Tencent {

    private Tencent() {
    }

    public static void setIsPermissionGranted(boolean granted) {
    }
}
