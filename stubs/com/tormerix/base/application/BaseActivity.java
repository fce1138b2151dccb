package com.tormerix.base.application;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the terminal SDK's base screen: a screen that times out. handlerTimeoutMsg runs
 * once the given seconds have passed, unless the screen is finishing or gone by then.
 */
public class BaseActivity extends Activity {
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing() && !isDestroyed()) {
                handlerTimeoutMsg();
            }
        }
    };

    protected void setTimeoutSec(int seconds) {
        timeoutHandler.removeCallbacks(timeout);
        timeoutHandler.postDelayed(timeout, seconds * 1000L);
    }

    protected void handlerTimeoutMsg() {
    }

    @Override
    protected void onDestroy() {
        timeoutHandler.removeCallbacks(timeout);
        super.onDestroy();
    }
}
