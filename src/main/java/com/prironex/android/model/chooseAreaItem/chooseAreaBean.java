/*
 * Serializable bean for one region entry; all four fields are strings, and the class has accessors
 * only.
 */
package com.prironex.android.model.chooseAreaItem;

import java.io.Serializable;

/**
 * A phone region: name, English name, pinyin and dialling code.
 */
public class chooseAreaBean implements Serializable {
    private String name;
    private String en;
    private String pinyin;
    /**
     * The dialling code is kept as a string, so any leading sign or zero stays exactly as given.
     */
    private String tel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
