/*
 * Stand-in for TakePhoto (com.jph.takephoto, not served by the registry): only the members the app
 * calls, written from its callers. Photos come from a plain camera stand-in or the system picker.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

/** Takes photos for an activity and hands them, compressed as configured, to its listener. */
public interface TakePhoto {
    /** Picks up to {@code limit} photos from the gallery. */
    void onPickMultiple(int limit);

    /** Takes a photo with the camera into {@code outPutUri} (a file uri). */
    void onPickFromCapture(Uri outPutUri);

    /** Compresses the photos with {@code config} from now on (the dialog flag is not shown by the stand-in). */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    /** The activity's results: those of the pickers it started end the pick. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
