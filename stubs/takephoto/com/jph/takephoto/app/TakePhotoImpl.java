/*
 * Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto, not served by the registry): written
 * from the app's callers. The camera is a plain stand-in that writes a placeholder picture; the
 * gallery is the system picker; photos are compressed as configured.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_PICK = 0x7a01;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private int pickLimit;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        pickLimit = limit;
        // TakePhoto opens its own multi-photo selector capped at limit; this stub uses the system
        // picker, which has no cap, and drops the extra photos once they return.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /** The camera stand-in: a plain 1280x960 picture is written to the uri, nothing is captured. */
    @Override
    public void onPickFromCapture(Uri outPutUri) {
        // Unlike TakePhoto, which opens the camera app and reports through onActivityResult, this
        // stub writes a gray 1280x960 JPEG at once and calls takeSuccess before returning.
        File file = new File(outPutUri.getPath());
        Bitmap picture = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            listener.takeFail(null, e.getMessage());
            return;
        }
        deliver(List.of(file.getPath()));
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The dialog flag is ignored; TakePhoto can show a progress dialog while it compresses.
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // no own gallery here: the system picker serves every pick
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(pickLimit, uris.size()))) {
            File copy = new File(activity.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                in.transferTo(out);
            } catch (IOException | NullPointerException e) {
                listener.takeFail(null, "The photo cannot be read: " + uri);
                return;
            }
            paths.add(copy.getPath());
        }
        deliver(paths);
    }

    private void deliver(List<String> paths) {
        List<TImage> images = new ArrayList<>();
        for (String path : paths) {
            images.add(TImage.of(compressConfig == null ? path : compress(path)));
        }
        listener.takeSuccess(TResult.of(images));
    }

    /** At most maxPixel on the longer side and maxSize bytes (lowering the JPEG quality); a small photo stays as it is. */
    private String compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int maxPixel = compressConfig.getMaxPixel();
        boolean tooLarge = maxPixel > 0 && longer > maxPixel;
        if (!tooLarge && new File(path).length() <= compressConfig.getMaxSize()) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        if (tooLarge) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxPixel / longer, bitmap.getHeight() * maxPixel / longer, true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > compressConfig.getMaxSize() && quality > 0);
        File out = new File(activity.getCacheDir(), "compress_" + new File(path).getName());
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        } catch (IOException e) {
            return path;
        }
        return out.getPath();
    }
}
