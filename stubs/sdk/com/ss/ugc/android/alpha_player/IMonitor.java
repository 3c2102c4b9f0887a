/*
 * Stand-in for ByteDance AlphaPlayer (not served here): hears the outcome of each start: whether it
 * played, which player, the player's error what/extra codes, and the error text ("" when none).
 */
package com.ss.ugc.android.alpha_player;

public interface IMonitor {

    void monitor(boolean state, String playType, int what, int extra, String errorInfo);
}
