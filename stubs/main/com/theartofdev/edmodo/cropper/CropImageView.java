package com.theartofdev.edmodo.cropper;

/**
 * STAND-IN for Android-Image-Cropper's CropImageView (not served): only the guideline setting the
 * app passes to CropImage's builder. The stand-in crop screen draws no guidelines.
 */
public class CropImageView {

    public enum Guidelines {
        ON
    }
}
