package com.fenrofen.sdk;

import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.utils.Logger;

import io.reactivex.ObservableEmitter;

/**
 * Counts down a request counter shared by all Fenrofen calls. Only the callback that brings size[0]
 * to zero emits, and it emits true only if no call failed.
 */
class UserRequestManager$103
        implements IStringResultCallback {
    final UserRequestManager manager;
    final int[] size;
    final boolean[] status;
    final ObservableEmitter emitter;

    UserRequestManager$103(UserRequestManager manager, int[] size, boolean[] status, ObservableEmitter emitter) {
        this.manager = manager;
        this.size = size;
        this.status = status;
        this.emitter = emitter;
    }

    public void onSuccess(String response) {
        Logger.i(this.manager.TAG, "--->setCamerasIots--Fenrofen: " + response);
        size[0] -= 1;
        if (size[0] == 0) {
            if (status[0]) {
                emitter.onNext(Boolean.valueOf(true));
                return;
            }
            emitter.onNext(Boolean.valueOf(false));
        }
    }

    public void onError(int errorCode, String errorMsg) {
        // One failure clears the shared flag, so the final emit is false even if every other call
        // succeeds.
        status[0] = false;
        size[0] -= 1;
        if (size[0] == 0) {
            emitter.onNext(Boolean.valueOf(false));
        }
    }
}
