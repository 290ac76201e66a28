/*
 * Tracks one audio file's download: an audio number label, a progress value, and current and total
 * sizes. Only the label and progress can be read back; the two sizes are write-only.
 */
package com.talvetro.nsmiles.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the class's shape; adding or removing a
 * field changes it and breaks reading objects serialized earlier.
 */
public class AudioDownload implements Serializable {

    private String audio_number;
    private int progress;
    private int currentFileSize;
    private int totalFileSize;

    public String getAudio_number() {
        return audio_number;
    }

    public int getProgress() {
        return progress;
    }

    public void setAudio_number(String audio_number) {
        this.audio_number = audio_number;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
