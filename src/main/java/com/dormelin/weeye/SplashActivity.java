/*
 * Entry screen of the app. Launches from a push notification go to the push manager or presenter
 * first: a vivo extra, a HuaWei data URI or a bundle with a msgType key. Otherwise, when this
 * activity is the task root, the user must accept the policy dialog once. Fresco is then started
 * with a cache-key factory, and after a fade the screen opens the main or login screen depending
 * on login state. The Dagger-injected presenter calls back into the go* methods to open message,
 * main, login or bell-call screens.
 */
package com.dormelin.weeye;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.memory.ByteArrayPool;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferOutputStream;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.memory.GenericByteArrayPool;
import com.facebook.imagepipeline.memory.NoOpPoolStatsTracker;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.memory.PoolParams;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.fenrofen.base.base.activity.BaseAppCompatActivity;
import com.fenrofen.base.push.FenrofenPushManager;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.DeviceMessageStatus;
import com.fenrofen.sdk.utils.Logger;
import com.dormelin.weeye.di.components.DaggerSplashComponent;
import com.dormelin.weeye.di.modules.SplashModule;
import com.dormelin.weeye.presenter.SplashContract;
import com.dormelin.weeye.presenter.SplashPresenter;
import com.dormelin.weeye.view.CommonWebViewActivity;
import com.dormelin.weeye.view.activity.MainActivity;
import com.dormelin.weeye.view.activity.device.BellCallActivity;
import com.dormelin.weeye.view.activity.message.MessageDeviceActivity;
import com.dormelin.weeye.view.activity.user.LoginActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * Registers the activity under this ARouter path so it can be opened by path as well as by class.
 */
@Route(path = "/app/splash/activity")
public class SplashActivity extends BaseAppCompatActivity implements SplashContract.View {

    /**
     * Bound by ButterKnife in requestPermission, so it stays null until the user has consented and
     * the layout is set; animWelcomeImage relies on that order.
     */
    @BindView(R.id.iv_splash)
    ImageView splashImg;

    /**
     * Filled in by the Dagger component in onCreate; it must be injected before initData or
     * dealPushMessage are called.
     */
    @Inject
    SplashPresenter presenter;

    /**
     * Overrides the base hook with an empty body, so nothing runs when the base class calls it on
     * this screen.
     */
    @Override
    protected void checkLogout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because the next line already uses the presenter.
        DaggerSplashComponent.builder().splashModule(new SplashModule(this)).build().inject(this);
        presenter.initData(this, getIntent().getExtras());

        Intent intent = getIntent();
        if (null != intent) {
            // A non-empty vivo_msg extra is handed to the push manager as a clicked message, and
            // the splash closes without showing any UI.
            String payLoad = intent.getStringExtra("vivo_msg");
            Logger.i("=====onsplash vivo","message: "+payLoad);
            if (!TextUtils.isEmpty(payLoad)) {
                FenrofenPushManager.getInstance().onMessageClick(this, payLoad);
                finish();
                return;
            }
        }

        // Same handling for a message passed as the message query parameter of the launch URI.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String payLoad = uri.getQueryParameter("message");
            Logger.i("=====onsplash HuaWei","message: "+payLoad);

            if (!TextUtils.isEmpty(payLoad)) {
                FenrofenPushManager.getInstance().onMessageClick(this, payLoad);
                finish();
                return;
            }
        }

        Bundle extrasBundle = getIntent().getExtras();
        // containsKey short-circuits, so dealPushMessage only runs for bundles carrying msgType;
        // when it returns false the activity is finished.
        if (extrasBundle != null && extrasBundle.containsKey("msgType") && !presenter.dealPushMessage(extrasBundle)) {
            finish();
        }
        // When an activity already sits below this one in the task, finishing here returns the
        // user to it instead of restarting the splash flow.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // The consent dialog is non-blocking, so Fresco is initialized right away even while the
        // dialog is still waiting for an answer.
        initPolicy();
        fitOssUri();
    }

    private void fitOssUri() {
        Context context = getApplicationContext();

        ImagePipelineConfig config = ImagePipelineConfig
                .newBuilder(context)
                .setCacheKeyFactory(new MyCacheKeyFactory())
                .build();
        // Each creation of this activity initializes Fresco with a freshly built config that uses
        // the custom cache-key factory.
        Fresco.initialize(context,config);
    }

    // Drops the signature query of expiring OSS / S3 links so the cache key stays stable
    private static class MyCacheKeyFactory extends DefaultCacheKeyFactory {
        /**
         * A URL such as a.jpg?Expires=1&Signature=s is keyed as everything before the first '?',
         * so re-signed links to the same file hit the same cache entry. The query is only stripped
         * when the URI starts with http (which covers https) and the query begins with ?Expires=
         * or ?X-Amz-Security-Token. Other URIs are returned unchanged, and so is null.
         */
        @Override
        protected Uri getCacheKeySourceUri(Uri sourceUri) {
            if (sourceUri != null) {
                String uri = sourceUri.toString();
                if (!TextUtils.isEmpty(uri) && uri.startsWith("http")) {
                    if (uri.contains("?Expires=")) {
                        sourceUri = Uri.parse(uri.split("\\?")[0]);
                    }else if (uri.contains("?X-Amz-Security-Token")) {
                        sourceUri = Uri.parse(uri.split("\\?")[0]);
                    }
                }
            }
            return sourceUri;
        }
    }


    /**
     * Wraps the URLConnection fetcher. Each successful response is read fully into a byte array
     * and replaced by an in-memory stream before reaching Fresco's callback. Failure and
     * cancellation are logged and forwarded as they are.
     */
    private static class MyNetFetcher extends HttpUrlConnectionNetworkFetcher {

        /**
         * Pool settings: one bucket of 16 MB arrays holding up to 3 entries. The soft cap is 16 MB
         * (16,777,216 bytes) and the hard cap is 18 MB (18,874,368 bytes).
         */
        private static final int DEFAULT_BUCKET_SIZE = 3;
        private static final int MAX_SIZE_SOFT_CAP = 16 * ByteConstants.MB;
        private static final int MAX_SIZE_HARD_CAP = (int)(18.0F * ByteConstants.MB);
        private static final int DEFAULT_IO_BUFFER_SIZE = 16 * ByteConstants.MB; // 16 MB

        /**
         * Per-fetcher pool built from get(); it supplies the arrays that getArray1 fills and
         * transformData releases.
         */
        GenericByteArrayPool genericByteArrayPool = new GenericByteArrayPool(
                NoOpMemoryTrimmableRegistry.getInstance(), // MemoryTrimmableRegistry
                get(), // PoolParams
                NoOpPoolStatsTracker.getInstance() // PoolStatsTracker
        );

        /**
         * Chunk size of 16 KB used for each read from the response stream.
         */
        private static final int READ_SIZE = 1024 * 16;
        @Override
        public void fetch(HttpUrlConnectionNetworkFetchState fetchState, final Callback callback) {

            String uri = fetchState.getUri().toString();

            // Delegates the HTTP work to the parent and intercepts only the response.
            super.fetch(fetchState, new Callback() {
                @Override
                public void onResponse(InputStream inputStream, int i) throws IOException {
                    Log.e("eeeeeeeeeee", "onResponse: "+i+"___"+uri);
                    // A null result means reading failed; in that case the original stream object
                    // is passed on.
                    byte[] bytes = getArray1(inputStream, genericByteArrayPool);
                    if (bytes != null) {
                        inputStream = transformData(bytes, genericByteArrayPool);
                        Log.e("eeeeeeeeeee", "onResponse: getArray oooook!");

                    }else {
                        Log.e("eeeeeeeeeee", "onResponse: getArray null");
                    }
                    callback.onResponse(inputStream, i);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    Log.e("eeeeeeeeeee", "onFailure: "+"___"+uri);
                    callback.onFailure(throwable);
                }

                @Override
                public void onCancellation() {
                    Log.e("eeeeeeeeeee", "onCancellation: "+"___"+uri);
                    callback.onCancellation();
                }
            });
        }

        /**
         * Builds the PoolParams for the pool: soft cap 16 MB, hard cap 18 MB, and a single 16 MB
         * bucket of 3 arrays.
         */
        public static PoolParams get() {
            SparseIntArray DEFAULT_BUCKETS = new SparseIntArray();
            DEFAULT_BUCKETS.put(DEFAULT_IO_BUFFER_SIZE, DEFAULT_BUCKET_SIZE);
            PoolParams DEFAULT_PARAMS = new PoolParams(MAX_SIZE_SOFT_CAP, MAX_SIZE_HARD_CAP, DEFAULT_BUCKETS);
            return DEFAULT_PARAMS;
        }

        /**
         * Copies the stream in 16 KB chunks into a pooled output stream until read returns -1,
         * skipping zero-length reads. For a heap-backed buffer, its backing array is returned.
         * Otherwise the data is copied into an array: one borrowed from the pool when the size is
         * at most 16 MB, or a new one for larger responses, so a 20 MB body gets new byte[size].
         * Returns null on IOException.
         */
        private byte[] getArray1(InputStream inputStream, GenericByteArrayPool mByteArrayPool) {
            PoolFactory factory = Fresco.getImagePipeline().getConfig().getPoolFactory();
            PooledByteBufferOutputStream mPooledByteBufferOutputStream = factory.getPooledByteBufferFactory().newOutputStream();

            ByteArrayPool mSmallByteArrayPool = factory.getSmallByteArrayPool();
            byte[] ioArray = mSmallByteArrayPool.get(READ_SIZE);

            byte[] arrayOfByte;
            try {
                while (true){
                    int bytesRead = inputStream.read(ioArray);
                    if (bytesRead < 0) {
                        break;
                    }
                    if (bytesRead > 0) {
                        mPooledByteBufferOutputStream.write(ioArray, 0, bytesRead);
                    }
                }
                PooledByteBuffer pooledByteBuffer = mPooledByteBufferOutputStream.toByteBuffer();
                ByteBuffer byteBuffer = pooledByteBuffer.getByteBuffer();
                if (byteBuffer != null && byteBuffer.hasArray()) {
                    arrayOfByte = byteBuffer.array();
                } else {
                    int size = pooledByteBuffer.size();
                    if (size > MAX_SIZE_SOFT_CAP){
                        arrayOfByte = new byte[size];
                        Log.e("ffffffffffff", "not be handled,size is too big: "+size);
                    }else {
                        arrayOfByte = mByteArrayPool.get(size);
                    }
                    pooledByteBuffer.read(0, arrayOfByte, 0, size);
                }
            } catch (IOException iOException) {
                // A read or copy failure yields null so the caller can pass the original stream
                // on.
                iOException.printStackTrace();
                arrayOfByte = null;
            }
            if (arrayOfByte != null) {
                mPooledByteBufferOutputStream.close();
            }
            // The 16 KB chunk array goes back to the small pool after both the success and the
            // IOException path.
            mSmallByteArrayPool.release(ioArray);
            return arrayOfByte;
        }


        /**
         * Copies the array, returns the original to the pool and wraps the copy, so the returned
         * stream holds no pooled memory.
         */
        private InputStream transformData(byte[] bytes, GenericByteArrayPool mByteArrayPool) {
            byte[] bytes1 = Arrays.copyOf(bytes, bytes.length);
            mByteArrayPool.release(bytes);
            return new ByteArrayInputStream(bytes1);
        }

        /**
         * Reads the stream the same way as getArray1 but returns data only when the pooled buffer
         * is heap-backed; otherwise, or on IOException, it returns null.
         */
        private byte[] getArray(InputStream inputStream) {
            PoolFactory factory = Fresco.getImagePipeline().getConfig().getPoolFactory();
            PooledByteBufferOutputStream mPooledByteBufferOutputStream = factory.getPooledByteBufferFactory().newOutputStream();

            ByteArrayPool mSmallByteArrayPool = factory.getSmallByteArrayPool();
            byte[] ioArray = mSmallByteArrayPool.get(READ_SIZE);

            byte[] arrayOfByte = null;
            try {
                while (true) {
                    int bytesRead = inputStream.read(ioArray);
                    if (bytesRead < 0) {
                        PooledByteBuffer pooledByteBuffer = mPooledByteBufferOutputStream.toByteBuffer();
                        ByteBuffer byteBuffer = pooledByteBuffer.getByteBuffer();
                        if (byteBuffer != null && byteBuffer.hasArray()) {
                            arrayOfByte = byteBuffer.array();
                        }
                        break;
                    }
                    if (bytesRead > 0) {
                        mPooledByteBufferOutputStream.write(ioArray, 0, bytesRead);
                    }
                }
            }   catch (IOException iOException) {
                iOException.printStackTrace();
            }
            if (arrayOfByte != null) {
                mPooledByteBufferOutputStream.close();
            }
            mSmallByteArrayPool.release(ioArray);

            return arrayOfByte;
        }
    }

    /**
     * Opens the bundled agreement page in the in-app web view, titled with the translated
     * agreement name.
     */
    private void showUserAgreement(DialogInterface dialog, int which) {
        CommonWebViewActivity.createWebView(this, "userAgreement.html", getString(R.string.com_user_agreement), 0);
    }

    /**
     * Opens the bundled privacy page in the same way, titled with the translated policy name.
     */
    private void showPrivacyPolicy(DialogInterface dialog, int which) {
        CommonWebViewActivity.createWebView(this, "privacy.html", getString(R.string.com_privacy_policy), 0);
    }

    /**
     * Stores consent so initPolicy skips the dialog on later launches, then moves on to the splash
     * layout.
     */
    private void agreePolicy(DialogInterface dialog, int which) {
        PreferenceUtils.getInstance().setConsentPolicy(true);
        dialog.dismiss();
        requestPermission();
    }

    /**
     * Refusing the policy ends the whole process with status 0.
     */
    private static void exitApp(DialogInterface dialog, int which) {
        System.exit(0);
    }

    /**
     * With stored consent, goes straight to the splash. Otherwise it shows a non-cancelable dialog
     * whose message contains two clickable names; agree continues to the splash and disagree
     * exits.
     */
    private void initPolicy() {
        if (PreferenceUtils.getInstance().getConsentPolicy()) {
            requestPermission();
            return;
        }
        String agreement = getString(R.string.com_user_agreement);
        String privacy = getString(R.string.com_privacy_policy);
        // The format string takes the agreement and privacy names as its two arguments, so both
        // appear in the message and can be linked.
        SpannableString message = new SpannableString(getString(R.string.policy_consent_message, agreement, privacy));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.policy_consent_title)
                .setCancelable(false)
                .setPositiveButton(R.string.policy_agree, this::agreePolicy)
                .setNegativeButton(R.string.policy_disagree, SplashActivity::exitApp)
                .create();
        // Link clicks open the pages without dismissing the dialog, so the user still has to
        // choose a button.
        setLink(message, agreement, () -> showUserAgreement(dialog, DialogInterface.BUTTON_NEUTRAL));
        setLink(message, privacy, () -> showPrivacyPolicy(dialog, DialogInterface.BUTTON_NEUTRAL));
        dialog.setMessage(message);
        // The message TextView exists only after show(), and it needs LinkMovementMethod for the
        // ClickableSpans to receive taps.
        dialog.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Spans the first occurrence of part; part must occur in text, because indexOf returns -1
     * otherwise and setSpan rejects a negative start.
     */
    private static void setLink(SpannableString text, String part, Runnable onClick) {
        int start = text.toString().indexOf(part);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(android.view.View widget) {
                onClick.run();
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Runs only after consent: sets the splash layout, binds splashImg, then starts the fade.
     */
    private void requestPermission() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        delaySplash();
    }

    private void delaySplash() {
        animWelcomeImage();
    }

    /**
     * Fades the image from 10% to full opacity over 1500 ms. When it ends, opens MainActivity if
     * logged in, otherwise LoginActivity, and finishes the splash in both cases.
     */
    private void animWelcomeImage() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(1500);
        splashImg.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (FenrofenUser.getInstance().isLogin()) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();

                } else {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        // Non-cancelable dialog: cancel finishes the splash, OK opens this app's system settings
        // page.
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setTitle(getString(R.string.alert_tips));
        builder.setMessage(getString(R.string.alert_guide_grant_permissions));
        builder.setNegativeButton(getString(R.string.com_cancel), (dialog, which) -> finish());
        builder.setPositiveButton(getString(R.string.com_ok), (dialog, which) -> startAppSettings());
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI with this app's package name selects its own details screen; request
        // code 1 is used for the result.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1);
    }

    /**
     * Builds a DeviceMessageStatus from the arguments and opens the message screen in a new task,
     * clearing activities above it. bundle must be non-null. A non-empty channel must be a decimal
     * integer, or parseInt throws NumberFormatException; it is stored in the status and as
     * CHANNEL_ID.
     */
    @Override
    public void goMessageDevice(String deviceName, long deviceID, String deviceUUID, String channel, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MessageDeviceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        DeviceMessageStatus deviceMessageStatus = new DeviceMessageStatus();
        deviceMessageStatus.setDeviceName(deviceName);
        deviceMessageStatus.setDeviceID(deviceID);
        deviceMessageStatus.setDeviceUUID(deviceUUID);
        if (!TextUtils.isEmpty(channel)) {
            deviceMessageStatus.setChannel(Integer.parseInt(channel));
            bundle.putInt("CHANNEL_ID", Integer.parseInt(channel));
        }
        bundle.putSerializable("msgInfo", deviceMessageStatus);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the main screen, passing notifyMsg under key_notify_msg.
     */
    @Override
    public void goMainActivity(int notifyMsg) {
        Intent intent = new Intent();
        intent.putExtra("key_notify_msg", notifyMsg);
        intent.setClass(SplashActivity.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the login screen with clear-top and launched-from-history flags.
     */
    @Override
    public void goLoginActivity() {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the bell-call screen in a new task, passing bellInfo unchanged under the bellInfo key.
     */
    @Override
    public void goBellCallActivity(String bellInfo) {
        Intent intent = new Intent(this, BellCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("bellInfo", bellInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
