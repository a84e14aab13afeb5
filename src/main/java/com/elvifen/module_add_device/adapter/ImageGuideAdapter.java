/*
 * Pages through guide pictures. It builds a new SimpleDraweeView for each page the ViewPager asks
 * for and removes that view when the page is dropped. The view itself is the page's key, and
 * isViewFromObject compares keys by identity.
 */
package com.elvifen.module_add_device.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Guide pictures, one a page, given as image URIs (res://package/id).
 */
public class ImageGuideAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> images;

    public ImageGuideAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough because instantiateItem returns the very view it added.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SimpleDraweeView image = new SimpleDraweeView(context);
        // Each string is parsed as a URI and given to Fresco's drawee, which loads the image.
        image.setImageURI(Uri.parse(images.get(position)));
        // The view is added to the container before it is returned, as PagerAdapter requires.
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, so this undoes exactly that add.
        container.removeView((View) object);
    }
}
