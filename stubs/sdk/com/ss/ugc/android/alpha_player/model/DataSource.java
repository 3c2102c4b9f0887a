/*
 * Stand-in for ByteDance AlphaPlayer (not served here): which video file to play, from a base
 * directory, one for portrait and one for landscape screens, each with its ScaleType ordinal, and
 * whether it loops.
 */
package com.ss.ugc.android.alpha_player.model;

import java.io.File;

public class DataSource {

    private String baseDir = "";
    private String portraitPath;
    private int portraitScaleType;
    private String landscapePath;
    private int landscapeScaleType;
    private boolean looping;

    public DataSource setBaseDir(String baseDir) {
        this.baseDir = baseDir == null ? "" : baseDir;
        return this;
    }

    public DataSource setPortraitPath(String path, int scaleType) {
        this.portraitPath = path;
        this.portraitScaleType = scaleType;
        return this;
    }

    public DataSource setLandscapePath(String path, int scaleType) {
        this.landscapePath = path;
        this.landscapeScaleType = scaleType;
        return this;
    }

    public DataSource setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public boolean isLooping() {
        return looping;
    }

    /** The file for the orientation, or null when none is set for it. */
    public File getFile(boolean portrait) {
        String name = portrait ? portraitPath : landscapePath;
        if (name == null || name.isEmpty()) {
            return null;
        }
        return baseDir.isEmpty() ? new File(name) : new File(baseDir, name);
    }

    public ScaleType getScaleType(boolean portrait) {
        int ordinal = portrait ? portraitScaleType : landscapeScaleType;
        ScaleType[] types = ScaleType.values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : ScaleType.ScaleToFill;
    }
}
