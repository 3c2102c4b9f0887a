package com.prironex.android.model.polish;

import java.io.Serializable;

/**
 * A polish tab: its title and whether it is selected.
 */
public class polish implements Serializable {
    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
