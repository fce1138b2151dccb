package com.tormerix.zxing.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Stand-in for the scanner's beeper: a short tone and a short vibration for each code read.
 */
public class BeepManager {
    private final Vibrator vibrator;
    private ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);

    public BeepManager(Activity activity) {
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void playBeepSoundAndVibrate() {
        if (tone != null) {
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        vibrator.vibrate(200);
    }

    public void close() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
