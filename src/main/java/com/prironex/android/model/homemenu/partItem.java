package com.prironex.android.model.homemenu;

import java.io.Serializable;

/**
 * An exam part tab: a label and the part value sent to the server; checked is UI state.
 */
public class partItem implements Serializable {
    private String name;
    private String content;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public partItem() {
    }

    public partItem(String name, String content) {
        this.name = name;
        this.content = content;
    }
}
