/*
 * Tests the chime scan screen by handing it a picture rather than a camera frame: pick() opens the
 * album, writes a PNG of a freshly encoded QR code to the cache directory, and returns its file
 * URI as the album result. The tests then check which screen is started and with which extras. For
 * a code without a serial, they check the failure toast and that no started intent names a
 * component. The last test swaps in a recording CaptureFragment by reflection to check which
 * thread the scanner restart runs on.
 */
package com.elvifen.module_add_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.elvifen.module_add_device.view.AddWiredActivity;
import com.elvifen.module_add_device.view.PowerOnActivity;
import com.elvifen.module_add_device.view.chime.ChimeScanCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A chime's (or a 4G camera's) code read from a picked picture, and where it leads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChimeScanCodeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Granted before each test, so every scan screen is built with camera permission already
        // in place.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Opens the scanner for {@code deviceTypeID} and picks a picture of a QR code holding {@code text}. */
    private ChimeScanCodeActivity pick(int deviceTypeID, String text) throws Exception {
        Intent intent = new Intent(app, ChimeScanCodeActivity.class).putExtra("deviceTypeID", deviceTypeID);
        ChimeScanCodeActivity scan = Robolectric.buildActivity(ChimeScanCodeActivity.class, intent).setup().get();
        // The album button must start an ACTION_GET_CONTENT request, and its intent is kept so the
        // result can be addressed to it.
        Steps.tap(scan, R.id.album_open);
        ShadowActivity.IntentForResult album = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());

        // Encodes the text as a 300x300 QR matrix and paints it pixel by pixel, black for set
        // modules and white for the rest.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(app.getCacheDir(), "code.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Saved as PNG (the quality value has no effect on PNG) and handed back as a file URI, as
        // a picked picture would be.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(file.toPath(), png.toByteArray());
        shadowOf(scan).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return scan;
    }

    @Test
    public void aPictureOfAChimeCodeLeadsToThePowerOnStepWithTheChimesSerial() throws Exception {
        // A chime code is JSON, and its s field must come back prefixed, so CH0001 becomes
        // STRN_CH0001, passed on with set-up method 4.
        ChimeScanCodeActivity scan = pick(9, "{\"s\":\"CH0001\",\"t\":\"chime\"}");
        Intent next = Steps.started(scan, PowerOnActivity.class);
        assertEquals("STRN_CH0001", next.getStringExtra(ChimeScanCodeActivity.DEVICE_SNNUM));
        assertEquals(9, next.getIntExtra("deviceTypeID", 0));
        assertEquals(4, next.getIntExtra("DistributionType", 0));
    }

    @Test
    public void aFourGCodeIsTheSerialAsItIsAndACodeWithoutSerialFails() throws Exception {
        // For device type 7, the whole text is taken as the serial and passed as CameraInfoSn with
        // set-up method 3.
        ChimeScanCodeActivity fourG = pick(7, "SN4G00001");
        Intent next = Steps.started(fourG, AddWiredActivity.class);
        assertEquals("SN4G00001", next.getStringExtra("CameraInfoSn"));
        assertEquals(3, next.getIntExtra("DistributionType", 0));

        // JSON without an s field must end in the toast_fail toast.
        ChimeScanCodeActivity chime = pick(9, "{\"t\":\"chime\"}");
        assertEquals(chime.getString(R.string.toast_fail), ShadowToast.getTextOfLatestToast());
        // Every started intent left in the queue must have no component, so no explicit screen was
        // opened for the failed code.
        for (Intent started; (started = shadowOf(chime).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }

    /** Records the threads that restart the scanner. */
    private static class RecordingCapture extends CaptureFragment {
        /**
         * Thread-safe list, since restart may be called on any thread while the test thread reads
         * it.
         */
        final List<Thread> restarts = new CopyOnWriteArrayList<>();

        @Override
        public void restart() {
            // Only records the caller's thread, so the real scanner is never restarted.
            restarts.add(Thread.currentThread());
        }
    }

    @Test
    public void aFailedReadRestartsTheScannerOnTheMainThread() throws Exception {
        ChimeScanCodeActivity chime = pick(9, "{\"t\":\"chime\"}");
        RecordingCapture capture = new RecordingCapture();
        // Replaces the private captureFragment field after the failed read, so any restart still
        // pending reaches the recorder.
        Field field = ChimeScanCodeActivity.class.getDeclaredField("captureFragment");
        field.setAccessible(true);
        field.set(chime, capture);
        // Sleeps 1.5 s of real time, then runs what is queued on the main looper; the recorder
        // must then hold exactly one entry, the main thread.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), capture.restarts);
    }
}
