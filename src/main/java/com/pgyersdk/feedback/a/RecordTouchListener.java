package com.pgyersdk.feedback.a;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.pgyersdk.PgyerProvider;
import com.pgyersdk.c.b;
import com.pgyersdk.f.h;
import com.pgyersdk.f.l;

import java.io.File;
import java.util.Date;

class RecordTouchListener
  implements View.OnTouchListener
{
  final m owner;

  RecordTouchListener(m owner)
  {
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // When this check fails, only a toast appears and no recording starts.
    if (!l.d())
    {
      Toast.makeText(PgyerProvider.a_3, b.a(1074), 0).show();
      return false;
    }
    switch (event.getAction())
    {
    // 0 is ACTION_DOWN. 1 (ACTION_UP) and 3 (ACTION_CANCEL) both end the recording.
    case 0:
      this.owner.startRecording();
      this.owner.tipText.setText(b.a(1073));
      break;
    case 1:
    case 3:
      // Duration is stopTime minus startTime. For example, 800 ms is dropped and 1500 ms is kept.
      this.owner.stopTime = new Date().getTime();
      this.owner.tipText.setText(b.a(1072));
      this.owner.stopRecording();
      // recordings shorter than one second are discarded
      if (this.owner.stopTime - this.owner.startTime < 1000L)
      {
        Toast.makeText(PgyerProvider.a_3, b.a(1075), 0).show();
        // Clearing voiceFile means the short clip is treated as if nothing had been recorded.
        this.owner.voiceFile = null;
        this.owner.tipText.setVisibility(0);
        this.owner.playView.setVisibility(8);
      }
      else
      {
        this.owner.tipText.setVisibility(8);
        this.owner.playView.setVisibility(0);
        File voiceFile = this.owner.voiceFile;
        if (voiceFile != null)
        {
          h.a("voicefile", voiceFile.getAbsolutePath());
          h.a("voiceTime", this.owner.timeText.getText().toString());
        }
      }
      // Runs on both the kept and the discarded path.
      this.owner.onRecordEnd(view);
      break;
    default:
      break;
    }
    // Returning false leaves every event to the view's own touch handling.
    return false;
  }
}
