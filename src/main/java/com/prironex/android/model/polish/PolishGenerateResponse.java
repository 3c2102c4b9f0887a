/*
 * Serializable wrapper for one PolishReport; the getter returns the stored reference as is, so
 * callers must null-check it before use.
 */
package com.prironex.android.model.polish;

import java.io.Serializable;

public class PolishGenerateResponse implements Serializable {
    private PolishReport polishReport;//生成的润色报告，可空

    public PolishReport getPolishReport() {
        return polishReport;
    }

    public void setPolishReport(PolishReport polishReport) {
        this.polishReport = polishReport;
    }
}
