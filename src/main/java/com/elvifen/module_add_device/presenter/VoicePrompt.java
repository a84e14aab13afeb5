package com.elvifen.module_add_device.presenter;

import android.content.Context;
import android.media.SoundPool;

import com.fenrofen.base.common.Preference;

/**
 * The voice prompt of an add-device step: it plays once loaded while the user has prompts on
 * (Preference.isPlay), and the user turns prompts on and off.
 */
public class VoicePrompt {
    private final Context context;
    private final int soundRes;
    private SoundPool soundPool;
    private int soundID;
    private int streamID;

    public VoicePrompt(Context context, int soundRes) {
        this.context = context;
        this.soundRes = soundRes;
    }

    /** Loads the prompt (if not loaded); it plays when loaded if prompts are on. */
    public void init() {
        if (soundPool != null) {
            return;
        }
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            if (status == 0 && Preference.getPreference().isPlay()) {
                streamID = pool.play(sampleId, 1, 1, 0, 0, 1);
            }
        });
        soundID = soundPool.load(context, soundRes, 1);
    }

    /** Turns prompts on (playing this one) or off (stopping it); answers whether they are now on. */
    public boolean toggle() {
        boolean play = !Preference.getPreference().isPlay();
        Preference.getPreference().setPlay(play);
        if (soundPool == null) {
            init();
        } else if (play) {
            streamID = soundPool.play(soundID, 1, 1, 0, 0, 1);
        } else {
            soundPool.stop(streamID);
        }
        return play;
    }

    public boolean isOn() {
        return Preference.getPreference().isPlay();
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
