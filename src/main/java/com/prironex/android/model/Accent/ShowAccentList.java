/*
 * Wraps a list of ShowAccent items in one Serializable object; the list stays null until
 * setShowAccents is called.
 */
package com.prironex.android.model.Accent;

import java.io.Serializable;
import java.util.List;

public class ShowAccentList implements Serializable {
    private List<ShowAccent> showAccents;

    public List<ShowAccent> getShowAccents() {
        return showAccents;
    }

    public void setShowAccents(List<ShowAccent> showAccents) {
        this.showAccents = showAccents;
    }
}
