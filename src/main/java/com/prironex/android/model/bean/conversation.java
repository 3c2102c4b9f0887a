package com.prironex.android.model.bean;

import java.io.Serializable;

/**
 * The conversation a CreateConversationResult carries.
 */
public class conversation implements Serializable {
}
