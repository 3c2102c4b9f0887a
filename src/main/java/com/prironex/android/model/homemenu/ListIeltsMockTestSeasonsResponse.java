package com.prironex.android.model.homemenu;

import java.io.Serializable;
import java.util.List;

/**
 * The seasons IELTS mock tests are filed under.
 */
public class ListIeltsMockTestSeasonsResponse implements Serializable {
    private List<String> seasons;

    public List<String> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<String> seasons) {
        this.seasons = seasons;
    }
}
