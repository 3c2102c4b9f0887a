/*
 * Serializable request naming one message by id and the list of report parts to generate for it.
 */
package com.prironex.android.model.polish;

import java.io.Serializable;
import java.util.List;

/**
 * Generates a polish report of one message; generateTypes are POLISH_REPORT_GENERATE_TYPE_* names.
 */
public class PolishGenerateRequest implements Serializable {
    private String messageId;
    /**
     * Stored by reference as given; a null or empty list is not rejected here.
     */
    private List<String> generateTypes;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public List<String> getGenerateTypes() {
        return generateTypes;
    }

    public void setGenerateTypes(List<String> generateTypes) {
        this.generateTypes = generateTypes;
    }
}
