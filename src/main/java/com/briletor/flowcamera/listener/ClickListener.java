package com.briletor.flowcamera.listener;

public interface ClickListener {
    void onClick();
}
