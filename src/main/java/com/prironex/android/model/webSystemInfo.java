/*
 * A serializable bag of device and app facts. Each field is set on its own through its setter and
 * read back unchanged, with no unit conversion or validation, so callers must fill every field
 * they need before passing the object on.
 */
package com.prironex.android.model;

import java.io.Serializable;

/**
 * Device facts handed to the web page.
 */
public class webSystemInfo implements Serializable {
    /**
     * Numeric fields default to 0 and the two strings default to null when never set.
     */
    private int statusBarHeight;
    /**
     * Kept as a float so that a fractional ratio such as 2.75 survives, while the sizes are whole
     * ints.
     */
    private float pixelRatio;
    private int navBarHeight;
    private int windowWidth;
    private int windowHeight;
    private String platform;
    private String appVersion;

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public float getPixelRatio() {
        return pixelRatio;
    }

    public void setPixelRatio(float pixelRatio) {
        this.pixelRatio = pixelRatio;
    }

    public int getNavBarHeight() {
        return navBarHeight;
    }

    public void setNavBarHeight(int navBarHeight) {
        this.navBarHeight = navBarHeight;
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
