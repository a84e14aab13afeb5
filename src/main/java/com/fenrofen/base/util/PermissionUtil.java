/*
 * Checks and requests runtime permissions through a builder chain. with() makes a fresh instance
 * holding the activity, and request, onAllGranted and onAnyDenied store the permissions and the
 * two callbacks, so ask() must come last. If every permission is already held, the granted
 * callback runs at once. Otherwise a headless RequestFragment is added that points back to this
 * instance, asks the system, runs one callback from the results and then removes itself.
 */
package com.fenrofen.base.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Checks and asks for runtime permissions: with(activity).request(...).onAllGranted(...)
 * .onAnyDenied(...).ask(code). The answer reaches the callbacks through a hidden fragment.
 */
public class PermissionUtil {
    private final Activity activity;
    /**
     * With no request call the loop in ask sees an empty array, so granted stays true and
     * onAllGranted runs.
     */
    private String[] permissions = new String[0];
    private Func allGranted;
    private Func anyDenied;

    private PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    public static PermissionUtil with(Activity activity) {
        return new PermissionUtil(activity);
    }

    public boolean has(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public PermissionUtil request(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionUtil onAllGranted(Func allGranted) {
        this.allGranted = allGranted;
        return this;
    }

    public PermissionUtil onAnyDenied(Func anyDenied) {
        this.anyDenied = anyDenied;
        return this;
    }

    /** Asks with request code {@code requestCode}; when all are held already, onAllGranted runs at once. */
    public void ask(int requestCode) {
        boolean granted = true;
        for (String permission : permissions) {
            // The &= checks every permission, and one that is not held makes the whole result
            // false.
            granted &= has(permission);
        }
        if (granted) {
            run(allGranted);
            return;
        }
        // The fields are set before the commit, because onCreate reads them. The activity must be
        // a FragmentActivity or the cast throws.
        RequestFragment fragment = new RequestFragment();
        fragment.util = this;
        fragment.requestCode = requestCode;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission" + requestCode).commitNow();
    }

    private static void run(Func func) {
        if (func != null) {
            func.call();
        }
    }

    /** Asks once added and hands the answer back. */
    public static class RequestFragment extends Fragment {
        PermissionUtil util;
        int requestCode;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment rebuilt by the system has no util, so it has nothing to ask and just
            // removes itself.
            if (util == null) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            requestPermissions(util.permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array, as when the request is cancelled, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            run(granted ? util.allGranted : util.anyDenied);
            // Removing the fragment frees its tag for the next ask with the same code.
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
