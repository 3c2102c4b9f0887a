/*
 * Serializable response carrying the translated text as one string, null until setTranslatedResult
 * is called.
 */
package com.prironex.android.model.result;

import java.io.Serializable;

//获取翻译响应
public class GetTranslateResponse implements Serializable {
    private String translatedResult;

    public String getTranslatedResult() {
        return translatedResult;
    }

    public void setTranslatedResult(String translatedResult) {
        this.translatedResult = translatedResult;
    }
}
