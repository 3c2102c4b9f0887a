package com.prironex.android.model.message;

import java.io.Serializable;

/**
 * A polish suggestion of a message.
 */
public class Message_Polish implements Serializable {
}
