/*
 * Stand-in for TakePhoto's TakePhotoOptions (com.jph.takephoto, not served by the registry): only the
 * members the app calls, written from its callers.
 */
package com.jph.takephoto.model;

/** Options of a take: whether the library's own gallery is used (the stand-in always uses the system picker). */
public class TakePhotoOptions {
    private boolean withOwnGallery;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
