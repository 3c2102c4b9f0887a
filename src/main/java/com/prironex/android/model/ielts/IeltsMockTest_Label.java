/*
 * Display label for a mock test, made of a title plus background and title colours. Each colour is
 * kept as a hex colour string that this class stores without parsing or checking its format, so a
 * bad value is only found by whatever later reads it.
 */
package com.prironex.android.model.ielts;

import java.io.Serializable;

public class IeltsMockTest_Label implements Serializable {

    private  String  title	;
    private  String  backgroundHexColor;
    private  String	 titleHexColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackgroundHexColor() {
        return backgroundHexColor;
    }

    public void setBackgroundHexColor(String backgroundHexColor) {
        this.backgroundHexColor = backgroundHexColor;
    }

    public String getTitleHexColor() {
        return titleHexColor;
    }

    public void setTitleHexColor(String titleHexColor) {
        this.titleHexColor = titleHexColor;
    }
}
