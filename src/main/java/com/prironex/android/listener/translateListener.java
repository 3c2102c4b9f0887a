/*
 * Callback delivering a list of translated strings to the implementer.
 */
package com.prironex.android.listener;

import java.util.List;

public interface translateListener {
    void translate(List<String> data);
}
