/*
 * Describes one stored shadowing record: its id, type and scene, the audio URL, the userSpeak text
 * and the PolishReport scored for it. Besides the plain accessors,
 * pronunciationErrorCorrectionInfo reaches one level into the report, so callers need not check
 * for a missing report themselves.
 */
package com.prironex.android.model.shadowing;

import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.polish.PolishReport_PronunciationErrorCorrectionInfo;
import java.io.Serializable;

/**
 * A shadowing record with its pronunciation report; type is a CreateShadowingRecordEnum name.
 */
public class ShadowingRecordSummary implements Serializable {
    private String id;
    private String type;
    private String scene;
    private String audioFileUrl;
    private String userSpeak;
    /**
     * May be null; use pronunciationErrorCorrectionInfo when only the pronunciation part is
     * needed.
     */
    private PolishReport polishReport;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getAudioFileUrl() {
        return audioFileUrl;
    }

    public void setAudioFileUrl(String audioFileUrl) {
        this.audioFileUrl = audioFileUrl;
    }

    public String getUserSpeak() {
        return userSpeak;
    }

    public void setUserSpeak(String userSpeak) {
        this.userSpeak = userSpeak;
    }

    public PolishReport getPolishReport() {
        return polishReport;
    }

    public void setPolishReport(PolishReport polishReport) {
        this.polishReport = polishReport;
    }

    /** The pronunciation check of the report, or null when there is no report. */
    public PolishReport_PronunciationErrorCorrectionInfo pronunciationErrorCorrectionInfo() {
        // For example, with polishReport null this returns null without calling into PolishReport.
        // With a report set, it returns whatever that report's getter gives, which may itself be
        // null.
        return polishReport != null ? polishReport.getPronunciationErrorCorrectionInfo() : null;
    }
}
