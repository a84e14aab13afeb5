/*
 * Stand-in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing, not served by the registry):
 * only the members the app calls, written from its callers. It shows the layout it is given and
 * holds the camera open while it shows (for the torch); the camera preview is not read, so codes
 * come from pictures (CodeUtils.analyzeBitmap).
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.uuzuche.lib_zxing.camera.CameraManager;

public class CaptureFragment extends Fragment {

    /** Hears that the scanner's layout is ready, to set up its own controls. */
    public interface ViewInitCallBack {
        void callBack(View view);
    }

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private ViewInitCallBack viewInitCallBack;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** Set after the fragment shows, the callback hears at once. */
    public void setViewInitCallBack(ViewInitCallBack viewInitCallBack) {
        this.viewInitCallBack = viewInitCallBack;
        if (getView() != null) {
            viewInitCallBack.callBack(getView());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (viewInitCallBack != null) {
            viewInitCallBack.callBack(view);
        }
    }

    /** Scans again after a result; the stand-in reads no preview frames, so there is nothing to re-arm. */
    public void restart() {
    }

    @Override
    public void onResume() {
        super.onResume();
        CameraManager.get().openDriver();
    }

    @Override
    public void onPause() {
        super.onPause();
        CameraManager.get().closeDriver();
    }
}
