/*
 * Every bitmap set through setImageBitmap starts fully transparent and reaches full opacity over
 * FADE_IN_TIME_MS. This includes the one NetworkImageView sets once a load returns.
 */
package com.ralravik.ealumni.includes.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/* A NetworkImageView that fades each newly set image in. */
public class FadeInNetworkImageView extends NetworkImageView {
    private static final int FADE_IN_TIME_MS = 250;

    public FadeInNetworkImageView(Context context) {
        super(context);
    }

    public FadeInNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeInNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Alpha is zeroed after the image is set, so a repeated or null bitmap also restarts the
        // fade from 0.
        setAlpha(0f);
        animate().alpha(1f).setDuration(FADE_IN_TIME_MS);
    }
}
