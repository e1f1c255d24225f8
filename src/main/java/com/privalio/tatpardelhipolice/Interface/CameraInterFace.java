package com.privalio.tatpardelhipolice.Interface;

/**
 * The home: opens the device's camera for a photo or a video (the tools tab's tiles).
 */
public interface CameraInterFace {
    void openCamera();

    void openVideo();
}
