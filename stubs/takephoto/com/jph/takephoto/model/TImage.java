/*
 * Stand-in for TakePhoto's TImage (com.jph.takephoto, not served by the registry): only the members
 * the app calls, written from its callers.
 */
package com.jph.takephoto.model;

/** One photo: the path of its (compressed) file. */
public class TImage {
    private final String path;

    private TImage(String path) {
        this.path = path;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getPath() {
        return path;
    }
}
