/*
 * An empty serializable class that declares no fields or methods.
 */
package com.prironex.android.model.settingsave;

import java.io.Serializable;

public class Settings_Pronunciation implements Serializable {
}
