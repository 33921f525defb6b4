// Stand-in for the Android Image Cropper's CropImage (com.theartofdev.edmodo.cropper), written from this
// project's callers. With no image given, start() opens the system image picker (result code 200,
// read with getPickImageResultUri); with an image, it opens CropImageActivity, which returns the
// image whole as the crop (result code 203, read with getActivityResult).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder(null);
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The image the picker returned, or null when it returned none. */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        return data == null ? null : data.getData();
    }

    /** The crop CropImageActivity returned, or null when there is no result. */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData());
    }

    public static final class ActivityBuilder {
        private final Uri source;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** The stand-in has no crop window to show guidelines in. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** The stand-in has no crop window to touch. */
        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            return this;
        }

        public void start(Activity activity) {
            if (source == null) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                activity.startActivityForResult(pick, PICK_IMAGE_CHOOSER_REQUEST_CODE);
            } else {
                Intent crop = new Intent(activity, CropImageActivity.class).setData(source);
                activity.startActivityForResult(crop, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            }
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image. */
        public Uri getUri() {
            return uri;
        }
    }
}
