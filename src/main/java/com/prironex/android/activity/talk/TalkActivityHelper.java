/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.prironex.android.activity.talk;

public final class TalkActivityHelper {}
