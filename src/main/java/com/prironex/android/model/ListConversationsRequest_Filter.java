package com.prironex.android.model;

import java.io.Serializable;

/**
 * Conversation list filter. Nothing sets a condition yet, so an empty filter lists everything.
 */
public class ListConversationsRequest_Filter implements Serializable {
}
