/*
 * Handles press-and-hold voice recording on its owner. Pressing starts recording and changes the
 * tip text. Releasing or cancelling stamps stopTime and stops the recording. Recordings shorter
 * than 1000 ms clear voiceFile and show the tip again. Longer ones show the play view and pass the
 * file path and the displayed time to h.a under two keys.
 */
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
  /**
   * Every branch below reads or writes this owner's startTime, stopTime, voiceFile and its three
   * views.
   */
  final m owner;

  RecordTouchListener(m owner)
  {
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // When l.d() is false, every touch only shows a toast; nothing is recorded and no view
    // changes.
    if (!l.d())
    {
      Toast.makeText(PgyerProvider.a_3, b.a(1074), Toast.LENGTH_SHORT).show();
      return false;
    }
    switch (event.getAction())
    {
    // ACTION_DOWN starts the recording. ACTION_UP and ACTION_CANCEL both end it.
    case MotionEvent.ACTION_DOWN:
      this.owner.startRecording();
      this.owner.tipText.setText(b.a(1073));
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      // The length check compares this with owner.startTime, which this listener never sets
      // itself.
      this.owner.stopTime = new Date().getTime();
      this.owner.tipText.setText(b.a(1072));
      this.owner.stopRecording();
      // recordings shorter than one second are discarded
      if (this.owner.stopTime - this.owner.startTime < 1000L)
      {
        Toast.makeText(PgyerProvider.a_3, b.a(1075), Toast.LENGTH_SHORT).show();
        // For example, a press at 5000 ms released at 5800 ms gives 800 < 1000, so the file is
        // dropped and the play view is hidden.
        this.owner.voiceFile = null;
        this.owner.tipText.setVisibility(View.VISIBLE);
        this.owner.playView.setVisibility(View.GONE);
      }
      else
      {
        this.owner.tipText.setVisibility(View.GONE);
        this.owner.playView.setVisibility(View.VISIBLE);
        File voiceFile = this.owner.voiceFile;
        // voiceFile can still be null after a long press, in which case h.a is not called.
        if (voiceFile != null)
        {
          h.a("voicefile", voiceFile.getAbsolutePath());
          h.a("voiceTime", this.owner.timeText.getText().toString());
        }
      }
      // Runs for short and long recordings alike, after the views have been updated.
      this.owner.onRecordEnd(view);
      break;
    default:
      break;
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling still receives
    // it.
    return false;
  }
}
