package com.dormelin.weeye.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dormelin.weeye.R;

/**
 * Loads the app's pictures into views.
 */
public class FenrofenGlideImgHelper {

    /** A device's icon from its url, the default camera picture when it cannot be loaded. */
    public static void setDeviceIcon(ImageView imageView, String url) {
        Glide.with(imageView).load(url).error(R.drawable.ic_default_ipc).into(imageView);
    }

    /** Shows the user's picture from its address on the file store. */
    public static void setHeadshotByOSS(SimpleDraweeView view, String url) {
        if (view != null && url != null) {
            view.setImageURI(Uri.parse(url));
        }
    }
}
