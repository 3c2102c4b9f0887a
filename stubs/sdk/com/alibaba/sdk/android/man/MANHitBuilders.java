/*
 * Stand-in for the Alibaba Mobile Analytics (MAN) SDK (not served here): builds the property map
 * of a custom event (label, page, properties) for MANTracker.send.
 */
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

public final class MANHitBuilders {

    private MANHitBuilders() {
    }

    public static class MANCustomHitBuilder {

        private final Map<String, String> hit = new HashMap<>();

        public MANCustomHitBuilder(String eventLabel) {
            hit.put("eventLabel", eventLabel);
        }

        public MANCustomHitBuilder setEventPage(String page) {
            hit.put("eventPage", page);
            return this;
        }

        public MANCustomHitBuilder setProperty(String key, String value) {
            hit.put(key, value);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
