/*
 * Serializable result holding a list of checkResult entries, each an activity type with a
 * participation flag, stored and returned as given.
 */
package com.prironex.android.model.result;

import java.io.Serializable;
import java.util.List;

//检查活动结果
public class CheckActivityResult implements Serializable {
    private List<checkResult> checkResults;

    public List<checkResult> getCheckResults() {
        return checkResults;
    }

    public void setCheckResults(List<checkResult> checkResults) {
        this.checkResults = checkResults;
    }
}
