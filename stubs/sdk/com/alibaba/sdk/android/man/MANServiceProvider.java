/*
 * Stand-in for the Alibaba Mobile Analytics (MAN) SDK (not served here): a plain analytics stand-in
 * that hands out the one local MANService. Nothing is sent anywhere.
 */
package com.alibaba.sdk.android.man;

public final class MANServiceProvider {

    private static final MANService SERVICE = new MANService();

    private MANServiceProvider() {
    }

    public static MANService getService() {
        return SERVICE;
    }
}
