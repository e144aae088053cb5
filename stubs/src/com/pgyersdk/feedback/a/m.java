// Stand-in for the Pgyer update/feedback SDK (com.pgyersdk), a service SDK: its feedback view that
// records a voice clip while the record button is held (RecordTouchListener drives it).
package com.pgyersdk.feedback.a;

import android.content.Context;
import android.media.MediaRecorder;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class m extends LinearLayout {

    long startTime;
    long stopTime;
    File voiceFile;
    TextView tipText;
    TextView timeText;
    View playView;
    Button recordButton;
    private MediaRecorder recorder;

    public m(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tipText = new TextView(context);
        addView(tipText);
        // the recorded clip: its length; shown once a clip is kept
        LinearLayout play = new LinearLayout(context);
        timeText = new TextView(context);
        play.addView(timeText);
        play.setVisibility(GONE);
        playView = play;
        addView(play);
        recordButton = new Button(context);
        recordButton.setText("\u25CF");
        recordButton.setOnTouchListener(new RecordTouchListener(this));
        addView(recordButton);
    }

    /** Starts recording into a new file in the cache folder. */
    void startRecording() {
        startTime = new Date().getTime();
        voiceFile = new File(getContext().getCacheDir(), "voice_" + startTime + ".amr");
        try {
            voiceFile.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // no recorder here: the (empty) file is kept
            releaseRecorder();
        }
    }

    /** Stops the recorder and shows the clip's length in seconds. */
    void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped before any audio was captured
            }
            releaseRecorder();
        }
        timeText.setText((stopTime - startTime) / 1000 + "\"");
    }

    /** After a press ends: the record button is ready for the next clip. */
    void onRecordEnd(View view) {
        view.setPressed(false);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
