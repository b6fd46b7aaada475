package com.briletor.flowcamera.listener;

/**
 * The two buttons shown after a capture: cancel (take another) and confirm (use it).
 */
public interface TypeListener {
    void cancel();

    void confirm();
}
