package com.briletor.flowcamera.listener;

import java.io.File;

/**
 * Results of FlowCameraView: the confirmed picture or video file, or the error that stopped it.
 */
public interface FlowCameraListener {
    void captureSuccess(File file);

    void recordSuccess(File file);

    void onError(int errorCode, String message, Throwable cause);
}
