/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.prironex.android.model.bean;

import java.io.Serializable;

public class questionBean implements Serializable {

}
