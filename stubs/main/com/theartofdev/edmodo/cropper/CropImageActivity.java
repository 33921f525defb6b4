// Stand-in for the Android Image Cropper's CropImageActivity (com.theartofdev.edmodo.cropper), written
// from this project's callers: it has no crop window, so the crop is the whole image it is given,
// returned at once as the result (the image's Uri as the result Intent's data).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().setData(getIntent().getData()));
        }
        finish();
    }
}
