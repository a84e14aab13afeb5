/*
 * Starts asynchronous Glide loads into views and returns before the image arrives. Each method
 * builds its RequestOptions and binds the request to the target view's context through Glide.with.
 * The Low variants trade quality for memory and priority, and the resId variants add an error
 * drawable that shows when the load fails. The two TextView methods load into a SimpleTarget and,
 * once the drawable is ready, install it as a compound drawable with explicit bounds.
 */
package com.fenrofen.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GeneralGlideShowUtil {
    /**
     * RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 100x100 image needs 20,000
     * bytes rather than 40,000, at the cost of alpha. PREFER makes this a preference, not a
     * guarantee. Priority.LOW lets other queued loads go first.
     */
    public static void toImgGeneralShowLow(ImageView imageView, String url, int resId) {
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(Priority.LOW)
                .error(resId);
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same low-memory, low-priority load, but with no error drawable, so a failed load leaves no
     * replacement image.
     */
    public static void toImgGeneralShowLow(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(Priority.LOW);
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void toImgShow(ImageView imageView, String url) {
        // Empty options apply Glide's defaults, so this behaves like a plain load.
        RequestOptions options = new RequestOptions();
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void toImgShow(ImageView imageView, String url, int resId) {
        RequestOptions options = new RequestOptions()
                .error(resId);
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads a resource id instead of a URL and falls back to defaultResId if decoding that
     * resource fails.
     */
    public static void toImgShow(ImageView imageView, int drwableId, int defaultResId) {
        RequestOptions options = new RequestOptions()
                .error(defaultResId);
        Glide.with(imageView.getContext())
                .load(drwableId)
                .apply(options)
                .into(imageView);
    }

    public static void toImgShow(ImageView imageView, int drwableId) {
        Glide.with(imageView.getContext())
                .load(drwableId)
                .into(imageView);
    }

    /**
     * The check runs on the passed context, which is expected to be an Activity, so no load starts
     * for a destroyed screen; Glide.with itself still uses the ImageView's context.
     */
    public static void toImgShow(Context context, ImageView imageView, String url) {
        if (context != null
                && !((Activity) context).isDestroyed()
        ) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .into(imageView);
        }
    }

   /**
    * Bounds must be set before setCompoundDrawables, because that call uses the drawable's bounds
    * as they are. size is in pixels, so 48 gives a 48x48 square. Passing null for the other three
    * sides clears any left, top or bottom drawable.
    */
   public static void toImgTextViewDrwableRight(TextView textView, int icon, int size) {

        Glide.with(textView.getContext())
                .load(icon)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource != null) {
                            resource.setBounds(0, 0, size, size);
                            textView.setCompoundDrawables(null, null, resource, null);
                        }
                    }
                });
    }

    public static void toImgTextViewDrwableLeft(TextView textView, int icon) {
        Glide.with(textView.getContext())
                .load(icon)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource != null) {
                            // Uses the drawable's minimum width and height as its natural size, so
                            // the icon is not scaled to a chosen size as in the right-side
                            // variant.
                            resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                            textView.setCompoundDrawables(resource, null, null, null);
                        }
                    }
                });
    }
}
