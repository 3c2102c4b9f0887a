/*
 * Stand-in for the Alibaba Mobile Analytics (MAN) SDK (not served here): the service object,
 * holding the one analytics instance (Kotlin reads it as manAnalytics).
 */
package com.alibaba.sdk.android.man;

public class MANService {

    private final MANAnalytics analytics = new MANAnalytics();

    MANService() {
    }

    public MANAnalytics getMANAnalytics() {
        return analytics;
    }
}
