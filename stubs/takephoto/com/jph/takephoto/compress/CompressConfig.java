/*
 * Stand-in for TakePhoto's CompressConfig (com.jph.takephoto, not served by the registry): only the
 * members the app calls, written from its callers.
 */
package com.jph.takephoto.compress;

/** How far photos are compressed: at most maxSize bytes and, if set, maxPixel on the longer side. */
public class CompressConfig {
    private int maxSize;
    private int maxPixel;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
