/*
 * Stand-in for lib_zxing's CameraManager (com.uuzuche.lib_zxing, not served by the registry): only
 * the members the app calls, written from its callers. It holds the camera that the scanner opens
 * (for the torch); no preview frames are read.
 */
package com.uuzuche.lib_zxing.camera;

import android.hardware.Camera;

public class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();
    /** Whether the scanner's preview fills the screen. */
    public static boolean isFullScreen = true;

    private Camera camera;

    public static CameraManager get() {
        return INSTANCE;
    }

    /** The open camera, or null while the scanner is not showing. */
    public Camera getCamera() {
        return camera;
    }

    /** Opens the back camera; a phone without one (or a refused one) leaves none open. */
    public void openDriver() {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
