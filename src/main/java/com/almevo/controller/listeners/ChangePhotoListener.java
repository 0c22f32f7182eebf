package com.almevo.controller.listeners;

/**
 * Told when the user picks the crop action of a photo.
 */
public interface ChangePhotoListener {
    void onCropPhoto();
}
