package com.fenrofen.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the camera preview and its video recorder (camera and microphone capture are not
 * rebuilt here): a plain surface, grey for the back camera and dark grey for the front one; a
 * recording writes a small placeholder file, nothing is captured.
 */
public class VideoCameraView extends View {
    private boolean frontCamera;
    private String recordPath;
    private long recordStart;

    public VideoCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
    }

    /** Switches between the back and the front camera. */
    public void changeCamera() {
        frontCamera = !frontCamera;
        setBackgroundColor(frontCamera ? Color.DKGRAY : Color.GRAY);
    }

    /** Starts recording into the file at {@code path}. */
    public void startRecord(String path) {
        recordPath = path;
        recordStart = System.currentTimeMillis();
    }

    /** Ends the recording: its file holds a placeholder naming the camera and the length. */
    public void stopRecord() throws IOException {
        try (FileOutputStream out = new FileOutputStream(recordPath)) {
            out.write(((frontCamera ? "front" : "back") + " camera, " + (System.currentTimeMillis() - recordStart) + " ms").getBytes());
        }
    }
}
