/*
 * Builds the set-up QR bitmap. initData fixes the extras, the secret flag and the saved
 * brightness. getQRCodeToken asks the cloud for a token, packs it with the extras' Wi-Fi name and
 * password into JSON, and draws that as a black-and-white square. Callbacks arriving after
 * onActivityDestory are dropped. onSaveInstanceState writes the extras and the current flag, so a
 * rebuilt screen passing them to initData asks for the same kind of token.
 */
package com.elvifen.module_add_device.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;

import com.elvifen.module_add_device.contract.QRCodeContract;
import com.elvifen.module_add_device.view.AddSeriesTypeActivity;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

import javax.inject.Inject;

/**
 * The QR code that a device's camera reads to join the network: the cloud's set-up token and the
 * Wi-Fi network (name and password, when the flow has them) as JSON {"t", "s", "p"}.
 */
public class QRCodePresenter implements QRCodeContract.Presenter {
    /**
     * Extras key for the secret flag: initData reads it and onSaveInstanceState writes it.
     */
    private static final String KEY_SECRET = "qr_secret";
    /**
     * Side of the square bitmap in pixels, so encode fills 600 * 600 = 360000 pixels.
     */
    private static final int SIZE = 600;

    private final QRCodeContract.View view;
    private Bundle bundle;
    private boolean secret;
    /**
     * Read once from system settings; 0 when the setting is absent.
     */
    private int myBrightness;
    /**
     * Set by onActivityDestory; both token callbacks check it before touching the view.
     */
    private boolean destroyed;

    @Inject
    public QRCodePresenter(QRCodeContract.View view) {
        this.view = view;
    }

    @Override
    public void initData(Context context, Bundle extras) {
        bundle = extras != null ? extras : new Bundle();
        secret = bundle.getBoolean(KEY_SECRET, false);
        myBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /** Asks the cloud for a token and shows the code made with it. */
    public void getQRCodeToken() {
        view.showGetQRCodeToken(true);
        // Both callbacks end the loading state before showing either a code or an error code.
        FenrofenUser.getInstance().getQRCodeToken(secret, new IStringResultCallback() {
            @Override
            public void onSuccess(String token) {
                if (destroyed) {
                    return;
                }
                view.dismissLoading();
                view.showGetQRCodeToken(false);
                JsonObject content = new JsonObject();
                content.addProperty("t", token);
                // Missing Wi-Fi extras become empty strings, so "s" and "p" are always present in
                // the JSON.
                content.addProperty("s", bundle.getString(AddSeriesTypeActivity.WIFINAME, ""));
                content.addProperty("p", bundle.getString(AddSeriesTypeActivity.WIFIPWD, ""));
                view.showQRCode(encode(content.toString()));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (destroyed) {
                    return;
                }
                view.dismissLoading();
                view.showGetQRCodeToken(false);
                view.showRequestErrorDesc(errorCode);
            }
        });
    }

    private static Bitmap encode(String text) {
        try {
            // A margin hint of 1 keeps a one-module quiet zone instead of the library's wider
            // default.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE,
                    Collections.singletonMap(EncodeHintType.MARGIN, 1));
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Row-major: pixel (x, y) sits at y * SIZE + x, so (2, 1) lands at index 602;
                    // set modules are black.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // A WriterException is rethrown unchecked, so onSuccess shows no error on the view for
            // it.
            throw new IllegalArgumentException(e);
        }
    }

    /** A secret code: the next token asked for is of the cloud's secret kind. */
    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    /** The screen's brightness before this step brightened it (0: the system's own). */
    public int getMyBrightness() {
        return myBrightness;
    }

    public void onActivityDestory() {
        destroyed = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Extras go in first, then the flag, so the current secret value overrides any older one
        // copied from the extras.
        outState.putAll(bundle);
        outState.putBoolean(KEY_SECRET, secret);
    }

    public Bundle getBundle() {
        return bundle;
    }
}
