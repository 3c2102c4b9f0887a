/*
 * Callback delivering the pronunciation error-correction info of a word once it has finished.
 */
package com.prironex.android.listener;

import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;

public interface wordFinishListener {
    void wordFinish(PronunciationErrorCorrectionInfo_Word pronunciationErrorCorrectionInfo_word);
}
