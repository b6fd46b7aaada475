package com.briletor.flowcamera.listener;

/**
 * What the capture button of CaptureLayout asks for.
 */
public interface CaptureListener {
    void takePictures();

    /** a press shorter than the minimum record time, in ms */
    void recordShort(long time);

    void recordStart();

    /** recording stopped after time ms (at the latest at the maximum duration) */
    void recordEnd(long time);

    void recordError();
}
