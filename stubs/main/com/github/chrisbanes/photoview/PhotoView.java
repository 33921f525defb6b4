// Stand-in for PhotoView (com.github.chrisbanes.photoview), written from this project's callers: they
// only load an image into it (Glide), so it is an ImageView showing the whole image, centred.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // No pinch zoom or pan, unlike PhotoView.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
