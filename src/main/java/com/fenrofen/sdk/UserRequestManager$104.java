package com.fenrofen.sdk;

import com.fenrofen.sdk.utils.Logger;

import io.reactivex.ObservableEmitter;

/**
 * Works like the Fenrofen countdown, but for AWS shadow tasks, sharing the same size and status
 * arrays. Only the last completion emits.
 */
class UserRequestManager$104
        implements UserRequestManager.ShadowTaskResultCallback {
    final UserRequestManager manager;
    final int[] size;
    final boolean[] status;
    final ObservableEmitter emitter;

    UserRequestManager$104(UserRequestManager manager, int[] size, boolean[] status, ObservableEmitter emitter) {
        this.manager = manager;
        this.size = size;
        this.status = status;
        this.emitter = emitter;
    }

    public void onSuccess(String response) {
        Logger.i(this.manager.TAG, "--->setCamerasIots--AWS: " + response);
        size[0] -= 1;
        if (size[0] == 0) {
            if (status[0]) {
                emitter.onNext(Boolean.valueOf(true));
                return;
            }
            emitter.onNext(Boolean.valueOf(false));
        }
    }

    public void onError(String errorMsg) {
        // Any failure clears status, so whichever callback completes last emits false.
        status[0] = false;
        size[0] -= 1;
        if (size[0] == 0) {
            emitter.onNext(Boolean.valueOf(false));
        }
    }
}
