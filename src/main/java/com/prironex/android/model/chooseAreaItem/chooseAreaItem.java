package com.prironex.android.model.chooseAreaItem;

import java.io.Serializable;
import java.util.List;

/**
 * The regions list read from the bundled JSON.
 */
public class chooseAreaItem implements Serializable {
    private List<chooseAreaBean> data;

    public List<chooseAreaBean> getData() {
        return data;
    }

    public void setData(List<chooseAreaBean> data) {
        this.data = data;
    }
}
