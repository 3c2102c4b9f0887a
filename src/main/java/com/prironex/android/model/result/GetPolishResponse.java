/*
 * Serializable response wrapping a single PolishReport, stored and returned by reference, null
 * until set.
 */
package com.prironex.android.model.result;

import com.prironex.android.model.polish.PolishReport;

import java.io.Serializable;

//获取润色响应
public class GetPolishResponse implements Serializable {
  private PolishReport polishReport;

  public PolishReport getPolishReport() {
    return polishReport;
  }

  public void setPolishReport(PolishReport polishReport) {
    this.polishReport = polishReport;
  }
}
