/*
 * Declares an empty callback interface with no methods.
 */
package com.prironex.android.utils.aliyun;

public interface aliCallBack {
}
