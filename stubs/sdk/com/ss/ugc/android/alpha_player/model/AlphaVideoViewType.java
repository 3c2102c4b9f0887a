/*
 * Stand-in for ByteDance AlphaPlayer (not served here): the kind of view the video is drawn into.
 * The stand-in draws into a TextureView for both.
 */
package com.ss.ugc.android.alpha_player.model;

public enum AlphaVideoViewType {
    GL_SURFACE_VIEW,
    GL_TEXTURE_VIEW
}
