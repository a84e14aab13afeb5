package com.fenrofen.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Files on the phone.
 */
public class FileUtil {

    /**
     * The file path behind a picked content's uri: a file uri's own path, the media store's data
     * column, else a copy of the content in the app's cache; null if it cannot be read.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
            // no data column: copy the content below
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Where the last picture taken from a device's live view ({@code key}: its SN, plus the channel for an NVR) is kept. */
    public static File getLocalSnapshotFile(String key) {
        return new File(FenrofenApplication.getInstance().getFilesDir(), "snapshot/" + key + ".jpg");
    }

    private static final FileUtil INSTANCE = new FileUtil();

    public static FileUtil getInstance() {
        return INSTANCE;
    }

    /** The folder of the pictures and videos taken from live views (one sub-folder per device). */
    public String getScreenshotsVideosPath() {
        return new File(FenrofenApplication.getInstance().getFilesDir(), "ScreenshotsVideos").getPath();
    }

    /** The folder of cached pictures, ending in a separator. */
    public String getCacheImagePath() {
        return new File(FenrofenApplication.getInstance().getCacheDir(), "image").getPath() + File.separator;
    }

    /**
     * Where the picture at {@code url} is kept once downloaded: named after its host and path, so
     * that a link signed again finds the same file.
     */
    private static File alertImageFile(Context context, String url) {
        Uri uri = Uri.parse(url);
        return new File(context.getCacheDir(), "alert/" + Integer.toHexString((uri.getHost() + uri.getPath()).hashCode()) + ".jpg");
    }

    /** Downloads the pictures of the messages (imageUrl1, imageUrl2) that are not on the phone yet; runs on the caller's thread. */
    public static void syncDownloadAlertImage1AndImage2(Context context, List<DeviceAlarmMessage> messages, String sn) {
        for (DeviceAlarmMessage message : messages) {
            for (String url : new String[]{message.getImageUrl1(), message.getImageUrl2()}) {
                if (url != null && url.startsWith("http") && !url.contains(".jpgx1")) {
                    download(url, alertImageFile(context, url));
                }
            }
        }
    }

    /** Downloads {@code url} to {@code file} unless it is there already; false if that fails. */
    public static boolean download(String url, File file) {
        if (file.exists()) {
            return true;
        }
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(file);
        } catch (IOException e) {
            return false;
        }
    }

    /** Shows the device's stored alarm picture {@code url} (on the phone or downloaded first) in {@code view}. */
    public static void downloadAlertImage(Context context, String url, String sn, SimpleDraweeView view) {
        if (!url.startsWith("http")) {
            view.setImageURI(Uri.fromFile(new File(url)));
            return;
        }
        File file = alertImageFile(context, url);
        new Thread(() -> {
            if (download(url, file)) {
                view.post(() -> view.setImageURI(Uri.fromFile(file)));
            }
        }).start();
    }

    /** The picture {@code url} as Fresco loads it: its downloaded copy or a path on the phone as a file, else the link. */
    public static Uri getFileUri(Context context, String url) {
        if (!url.startsWith("http")) {
            return Uri.fromFile(new File(url));
        }
        File file = alertImageFile(context, url);
        return file.exists() ? Uri.fromFile(file) : Uri.parse(url);
    }

    /** Deletes the files at {@code paths}. */
    public static void deleterFiles(List<String> paths) {
        for (String path : paths) {
            new File(path).delete();
        }
    }
}
