/*
 * Stand-in for the ByteDance ad-conversion SDK BDConvert (not served here): a plain attribution
 * stand-in. The real type is a Kotlin object, so Java callers reach it through INSTANCE. It
 * reports nothing.
 */
package com.bytedance.ads.convert;

import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {

    public static final BDConvert INSTANCE = new BDConvert();

    private volatile boolean initialized;

    private BDConvert() {
    }

    public void init(Context context, BDConvertConfig config) {
        initialized = true;
        if (config != null && config.isEnableLog()) {
            Log.d("BDConvertStandIn", "init: conversion reporting is off here");
        }
    }
}
