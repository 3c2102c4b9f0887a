/*
 * Holds a sentence's id and text together with its learning state: whether it is collected, its
 * PolishReport and its latest ShadowingRecordSummary. It also holds two flags that are toggled
 * through their setters. Object fields start null and the booleans start false.
 */
package com.prironex.android.model.shadowing;

import com.prironex.android.model.polish.PolishReport;
import java.io.Serializable;

/**
 * A sentence; showMore is UI state.
 */
public class Sentence implements Serializable {
    private String id;
    private String content;
    /**
     * False until set, so a sentence that was never given this value reads as not collected.
     */
    private boolean collected;
    private PolishReport polishReport;
    /**
     * Null when no shadowing record has been attached; the ShadowingRecordSummary carries its own
     * PolishReport, separate from the polishReport field above.
     */
    private ShadowingRecordSummary latestShadowingRecord;
    private boolean showMore;
    private boolean showTip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public PolishReport getPolishReport() {
        return polishReport;
    }

    public void setPolishReport(PolishReport polishReport) {
        this.polishReport = polishReport;
    }

    public ShadowingRecordSummary getLatestShadowingRecord() {
        return latestShadowingRecord;
    }

    public void setLatestShadowingRecord(ShadowingRecordSummary latestShadowingRecord) {
        this.latestShadowingRecord = latestShadowingRecord;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }
}
