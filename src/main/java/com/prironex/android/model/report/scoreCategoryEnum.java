/*
 * Seven score categories: unspecified first at ordinal zero, then intonation, pronunciation, pitch
 * accuracy, linking, rhythm and coherence. Enum constants serialize by name, so reordering does
 * not change what a stored value means.
 */
package com.prironex.android.model.report;

import java.io.Serializable;

public enum  scoreCategoryEnum implements Serializable {
        SCORE_CATEGORY_UNSPECIFIED,
        SCORE_CATEGORY_INTONATION,                                       //语调
        SCORE_CATEGORY_PRONUNCIATION,                                        //发音
        SCORE_CATEGORY_PITCH_ACCURACY,                                       //音准
        SCORE_CATEGORY_LINKING,                                      //连接
        SCORE_CATEGORY_RHYTHM,                                          //韵律
        SCORE_CATEGORY_COHERENCE,                                          //连贯
}
