/*
 * Creates a Material Snackbar for a string resource and sets the message view's line limit, so a
 * long message can wrap past the standard limit.
 */
package com.ralravik.ealumni.includes.views;

import android.view.View;
import android.widget.TextView;

import com.ralravik.ealumni.R;
import com.google.android.material.snackbar.Snackbar;

public class CustomSnackbar {

    public static Snackbar make(View view, int messageId, int duration, int maxLine) {
        Snackbar snackbar = Snackbar.make(view, messageId, duration);
        // snackbar_text is the Material library's message TextView inside the Snackbar layout.
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setMaxLines(maxLine);

        return snackbar;
    }
}
