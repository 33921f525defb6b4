// Stand-in for the Android Image Cropper's CropImageView (com.theartofdev.edmodo.cropper), written from
// this project's callers: they only name its guideline options.
package com.theartofdev.edmodo.cropper;

/**
 * Unlike the library's, this is not a View.
 */
public class CropImageView {
    /** When the crop window shows its guidelines. */
    public enum Guidelines { OFF, ON_TOUCH, ON }
}
