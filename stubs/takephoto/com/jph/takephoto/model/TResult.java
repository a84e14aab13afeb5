/*
 * Stand-in for TakePhoto's TResult (com.jph.takephoto, not served by the registry): only the members
 * the app calls, written from its callers.
 */
package com.jph.takephoto.model;

import java.util.List;

/** The photos of one take or pick. */
public class TResult {
    private final List<TImage> images;

    private TResult(List<TImage> images) {
        this.images = images;
    }

    public static TResult of(List<TImage> images) {
        return new TResult(images);
    }

    public List<TImage> getImages() {
        return images;
    }
}
