/*
 * Asks for runtime permissions from a fragment and answers through a PermissionCallBack.
 * requestPermission checks every permission and answers at once if all are held; otherwise it
 * stores the callback and asks the system. onRequestPermissionsResult then answers that stored
 * callback once. showToast passes its text to ToastUtils.
 */
package com.fenrofen.base.base;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenrofen.base.common.PermissionCallBack;
import com.fenrofen.base.util.ToastUtils;

/**
 * The app's fragments: a page of a screen.
 */
public class BaseFragment extends Fragment {
    /**
     * The request code that marks this fragment's requests; a result with any other code is
     * ignored.
     */
    private static final int PERMISSION_REQUEST = 0x51;
    private PermissionCallBack permissionCallBack;

    /** Asks for {@code permissions} (those not held yet); the callback hears whether all were granted. */
    public void requestPermission(PermissionCallBack callBack, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // The &= checks every permission without stopping early; if no permissions are passed,
            // granted stays true and the callback hears granted at once.
            granted &= ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callBack.permissionGranted();
            return;
        }
        permissionCallBack = callBack;
        requestPermissions(permissions, PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permissionCallBack == null) {
            return;
        }
        // Only the latest request's callback is kept. It is cleared before it is answered, so a
        // repeated result with this code finds null and returns.
        PermissionCallBack callBack = permissionCallBack;
        permissionCallBack = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callBack.permissionDenied();
                return;
            }
        }
        callBack.permissionGranted();
    }

    public void showToast(String msg) {
        ToastUtils.getInstance().showToast(msg);
    }
}
