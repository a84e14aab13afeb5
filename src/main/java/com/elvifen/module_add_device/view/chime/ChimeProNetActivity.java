/*
 * Shows the Chime Pro network-cable step: an animated guide image, a voice prompt played through a
 * one-stream SoundPool, and a Next button that asks whether the cable is plugged in. onCreate
 * keeps the launching intent's extras and calls initView, which loads the animation, reads the
 * saved play preference and builds the pool. initSoundPool also switches audio to in-call mode
 * with the speakerphone on, saving the old settings in fields that onDestroy puts back. The sound
 * button flips the shared isPlay flag and the stored preference, then stops or replays streamID.
 * Confirming the dialog marks the extras bundle and forwards it to RouterWiFiActivity or
 * ResetDeviceActivity.
 */
package com.elvifen.module_add_device.view.chime;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.R2;
import com.elvifen.module_add_device.view.ResetDeviceActivity;
import com.elvifen.module_add_device.view.RouterWiFiActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.Preference;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.NetUtil;

public class ChimeProNetActivity extends BaseActivity {
    /**
     * Put true on the forwarded bundle only on the RouterWiFiActivity branch of the Next dialog.
     */
    public static final String CHIME_FLAG_WIFI_INFO = "CHIME_FLAG_WIFI_INFO";
    public static final String CHIME_CONNECT_WIFI_NAME = "CHIME_WIFI_NAME";
    public static final String CHIME_CONNECT_WIFI_PWD = "CHIME_WIFI_PWD";
    /**
     * Put true on the forwarded bundle on both branches of the Next dialog.
     */
    public static final String INSERTRETICLE = "INSERTRETICLE";

    @BindView(R2.id.sdv_sketch)
    SimpleDraweeView sdv_sketch;
    @BindView(R2.id.tv_next)
    TextView tv_next;
    @BindView(R2.id.iv_play_sound)
    ImageView iv_play_sound;

    /**
     * Extras of the launching intent; the dialog adds flags to this same bundle and passes it on.
     */
    private Bundle bundle;

    /**
     * Mirrors the stored play preference; it decides whether the prompt starts on load and whether
     * onStop stops it.
     */
    private boolean isPlay;
    private SoundPool soundPool;
    /**
     * Sample id returned by load; play reuses it without reloading.
     */
    private int soundID;
    private int soundResId;
    /**
     * Id of the last stream started by play, used by stop in onStop and in the toggle.
     */
    private int streamID;
    /**
     * Mode read before initSoundPool switched to MODE_IN_CALL; onDestroy sets it back.
     */
    private int audioMode;
    /**
     * True only when initSoundPool turned the speakerphone on itself; only then does onDestroy
     * turn it off and restore callVolume.
     */
    private boolean speakerphoneSet;
    private int callVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chimepro);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        bundle = getIntent().getExtras();

        initView();
    }

    @Override
    public void initView() {
        Uri uri = Uri.parse("res://" + getPackageName() + "/" + R.mipmap.add_power_chime_network);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
        sdv_sketch.setController(controller);
        setTitle(getString(R.string.add_chime_pro));

        // Must be set before initSoundPool, which loads this resource.
        soundResId = R.raw.voice_0022_base_network_cable;
        //初始化声音
        isPlay = Preference.getPreference().isPlay();
        // Reuses an existing pool instead of building and loading a second one.
        if (soundPool == null) {
            initSoundPool();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops only the running stream; the pool keeps the loaded sample so the toggle can replay
        // it.
        if (isPlay && soundPool != null) {
            soundPool.stop(streamID);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the prompt's pool and gives back the audio mode, speakerphone and call volume that
        // initSoundPool changed.
        soundPool.release();
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        try {
            audioManager.setMode(audioMode);
            if (speakerphoneSet) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, callVolume, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R2.id.tv_next, R2.id.iv_back, R2.id.iv_play_sound})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_next) {
            // The positive button picks the next step; cancel only closes the dialog.
            CommonUtils.showDlg(this, getString(R.string.tip_tips),
                    getString(R.string.device_add_gateway_whether_cable),
                    getString(R.string.com_ok),
                    (dialog, which) -> {
                        // On Android 10 (Q) or later with Wi-Fi connected, both flags are set and
                        // the flow goes to the router Wi-Fi step; otherwise only INSERTRETICLE is
                        // set and it goes straight to the reset step.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && NetUtil.isWifi(this)) {
                            bundle.putBoolean(INSERTRETICLE, true);
                            bundle.putBoolean(CHIME_FLAG_WIFI_INFO, true);
                            intoNextStep(RouterWiFiActivity.class, bundle, 60);
                            dialog.dismiss();
                        } else {
                            bundle.putBoolean(INSERTRETICLE, true);
                            intoNextStep(ResetDeviceActivity.class, bundle, 60);
                            dialog.dismiss();
                        }
                    },
                    getString(R.string.com_cancel), (dialog, which) -> dialog.dismiss(), true);
        } else if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_play_sound) {  //语音播报
            // Only when getAddDeviceVoice returns 1 does the button act; otherwise a tap changes
            // neither sound nor icon.
            if (CustomUiManager.getAddDeviceVoice(this) == 1) {
                // Toggles playback and saves the new choice in Preference.
                if (isPlay) {
                    Preference.getPreference().setPlay(false);
                    isPlay = false;
                    if (soundPool != null) {
                        soundPool.stop(streamID);
                    }
                } else {
                    Preference.getPreference().setPlay(true);
                    isPlay = true;
                    // With no pool, initSoundPool runs while isPlay is already true, so playback
                    // starts from its load-complete listener; otherwise the loaded sample is
                    // replayed.
                    if (soundPool == null) {
                        initSoundPool();
                    } else {
                        streamID = soundPool.play(soundID, 1, 1, 0, 0, 1);
                    }
                }
                switchSoundIcon(isPlay);
            }
        }
    }

    /**
     * Maps the play state to the on or off speaker icon.
     */
    public void switchSoundIcon(boolean isOpen) {
        if (isOpen) {
            iv_play_sound.setImageResource(R.mipmap.sound_img_on);
        } else {
            iv_play_sound.setImageResource(R.mipmap.sound_img_off);
        }
    }

    public void initSoundPool() {
        // API 21 and later use the builder with music-stream attributes; older versions use the
        // constructor. Both cap the pool at one stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            /** param1：允许多少个声音流同时播放
             * param2：音频流类型
             * 第3个参数是声音的品质
             */
            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        }
        // load is asynchronous and play works only after it completes, so autoplay waits for the
        // listener; when isPlay is false the sample just loads for a later tap.
        soundID = soundPool.load(this, soundResId, 1);
        if (isPlay) {
            //设置音频加载完成监听，当资源加载完毕即开始播放音频
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                // Full left and right volume, priority 0, loop 0 (play once), rate 1.
                streamID = soundPool.play(soundID, 1, 1, 0, 0, 1);
            });
        }
        //设置模式为通话模式
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Switches to in-call mode with the speakerphone on and voice-call volume at maximum, until
        // onDestroy gives them back. Any failure is only logged, so the screen still opens without
        // sound.
        try {
            // Saved before any change so onDestroy can restore it.
            audioMode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            // If the speakerphone is already on, nothing else is changed or saved, and onDestroy
            // restores only the mode.
            if (!audioManager.isSpeakerphoneOn()) {
                speakerphoneSet = true;
                callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(true);
                // Raises voice-call volume to the stream's maximum; flag 0 shows no volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
