/*
 * Three optional KET/PET filter criteria with accessors, each a list stored and returned as given.
 */
package com.prironex.android.model.ket;

import com.prironex.android.model.lesson.LearningStatusEnum;
import java.io.Serializable;
import java.util.List;

/**
 * KET/PET mock test filter; a null field does not filter.
 */
public class PartRequest implements Serializable {
    /**
     * Raw strings, so part names are not checked against any enum here.
     */
    private List<String> parts;
    private List<String> seasons;
    private List<LearningStatusEnum> learningStatus;

    public List<String> getParts() {
        return parts;
    }

    public void setParts(List<String> parts) {
        this.parts = parts;
    }

    public List<String> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<String> seasons) {
        this.seasons = seasons;
    }

    public List<LearningStatusEnum> getLearningStatus() {
        return learningStatus;
    }

    public void setLearningStatus(List<LearningStatusEnum> learningStatus) {
        this.learningStatus = learningStatus;
    }
}
