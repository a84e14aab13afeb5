/*
 * Records a short video of up to MAX_RECORD_TIME seconds with camera and microphone permission,
 * toggling between start and stop from the record button. While recording, a timer updates a seek
 * bar and a seconds label every 100 ms and stops the recording itself when the limit is reached.
 * After a recording, preview, finish and camera-switch controls reappear; finish returns RESULT_OK
 * to the caller.
 */
package com.dormelin.weeye.view.activity.customer;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.PermissionCallBack;
import com.fenrofen.base.view.VideoCameraView;
import com.dormelin.weeye.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ShortVideoActivity extends BaseActivity {
    /**
     * Limit in seconds; the timer counts tenths, so the cutoff is 15*10 = 150 ticks.
     */
    private static final int MAX_RECORD_TIME = 15;
    @BindView(R.id.camera)
    VideoCameraView videoCameraView;
    @BindView(R.id.layout_preview)
    View previewLayout;
    @BindView(R.id.layout_finish)
    View finishLayout;
    @BindView(R.id.change_camera)
    ImageView cameraView;
    @BindView(R.id.tv_record_time)
    TextView recordTimeText;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.record)
    ImageView record;

    /**
     * Toggled only after permission is granted, and reset to false when the timer ends a recording
     * on its own.
     */
    private boolean isRecording;
    private VideoRecordManager videoRecordManager;
    private Disposable seekBarDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video);
        videoRecordManager = new VideoRecordManager(videoCameraView,this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recording still running when the screen goes must not tick on into its views.
        if (seekBarDisposable != null) {
            seekBarDisposable.dispose();
        }
    }

    private void startAnimation(){
        // interval emits 0, 1, 2... every 100 ms. takeUntil lets the first value at or above 150
        // through and then completes, so the last tick shows 15.0 seconds.
        seekBarDisposable = Observable.interval(100,TimeUnit.MILLISECONDS)
                .takeUntil(time->time >= (MAX_RECORD_TIME * 10))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    stopRecord();
                    isRecording = false;
                }).subscribe(time ->{
                    seekBar.setProgress(time.intValue());
                    // A tick count is shown as tenths of a second: tick 37 shows 3.7 followed by
                    // the seconds string.
                    recordTimeText.setText((time/10.0) + getString(R.string.com_seconds));
                });
    }
    @OnClick({R.id.close, R.id.change_camera, R.id.layout_preview,R.id.record,R.id.layout_finish})
    public void onClick(View view) {
      switch (view.getId()){
          case R.id.change_camera:
              videoCameraView.changeCamera();
              break;
          case R.id.layout_preview:
              start2Activity(PreViewShortRecordActivity.class);
              break;
          case R.id.close:
              finish();
              break;
          case R.id.record:
              // Both camera and microphone permission are needed. On denial, nothing starts and
              // isRecording stays unchanged.
              requestPermission(new PermissionCallBack() {
                  @Override
                  public void permissionGranted() {
                      // Same button starts or stops, chosen by isRecording, and the flag flips
                      // only after that call.
                      if (isRecording){
                          stopRecord();
                      }else {
                          startRecord();
                      }
                      isRecording =!isRecording;
                  }

                  @Override
                  public void permissionDenied() {
                        showToast(R.string.toast_need_permission);
                  }
              },Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO);
              break;
          case R.id.layout_finish:
              setResult(RESULT_OK);
              finish();
              break;
      }
    }

    /**
     * Hides the preview, finish and switch controls so they can't be used mid-recording, starts
     * the timer, then starts the recorder.
     */
    private void startRecord(){
        previewLayout.setVisibility(View.GONE);
        finishLayout.setVisibility(View.GONE);
        cameraView.setVisibility(View.GONE);
        startAnimation();
        record.setImageResource(R.drawable.icon_customer_recording);
        videoRecordManager.start(videoCameraView);
    }

    private void stopRecord(){
        previewLayout.setVisibility(View.VISIBLE);
        finishLayout.setVisibility(View.VISIBLE);
        cameraView.setVisibility(View.VISIBLE);
        // Disposing the timer is needed when the user stops early; when the limit is reached, this
        // is called from the completion handler after the timer has already finished.
        seekBarDisposable.dispose();
        record.setImageResource(R.drawable.icon_customer_record);
        videoRecordManager.stop();
    }
}
