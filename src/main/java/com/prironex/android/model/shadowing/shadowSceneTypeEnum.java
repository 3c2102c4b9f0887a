/*
 * Five shadowing scene constants, from DEFAULT through QUICK_QA, with no fields or methods.
 */
package com.prironex.android.model.shadowing;

public enum shadowSceneTypeEnum {
    SHADOWING_SCENE_DEFAULT,
    SHADOWING_SCENE_SENTENCE_CONSTRUCTION,
    SHADOWING_SCENE_RETELLING,
    SHADOWING_SCENE_TRANSLATION,
    SHADOWING_SCENE_QUICK_QA,
}
