/*
 * Stand-in for ByteDance AlphaPlayer (not served here): how a video fits its view. DataSource keeps
 * it by ordinal.
 */
package com.ss.ugc.android.alpha_player.model;

public enum ScaleType {
    /** Stretched to the view. */
    ScaleToFill,
    /** Whole video shown, centred, aspect kept. */
    ScaleAspectFitCenter,
    /** View filled, aspect kept, the overflow cropped. */
    ScaleAspectFill
}
