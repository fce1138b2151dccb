package com.tormerix.services;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.tormerix.aidl.OnPBOCListener;
import com.tormerix.define.OutputMagCardInfo;

/**
 * Stand-in for the terminal's card reader: a transfer waits for a card, and swipeCard stands in
 * for a magnetic card being swiped through the reader. A transfer that no card reaches within its
 * "timeout" seconds ends with onError.
 */
public class PbocManager {
    public static final int CARD_TYPE_MAG = 1;

    private OnPBOCListener listener;

    public void startTransfer(int type, Intent intent, final OnPBOCListener listener) throws RemoteException {
        this.listener = listener;
        listener.onStartPBOC();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PbocManager.this.listener == listener) {
                    PbocManager.this.listener = null;
                    try {
                        listener.onError(new Intent().putExtra("error", "timeout"));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, intent.getIntExtra("timeout", 60) * 1000L);
    }

    /** Hands the card number to the transfer that waits for a card; without one nothing happens. */
    public void swipeCard(String pan) throws RemoteException {
        OnPBOCListener waiting = listener;
        listener = null;
        if (waiting != null) {
            waiting.onFindingCard(CARD_TYPE_MAG, new Intent().putExtra(OutputMagCardInfo.PAN, pan));
        }
    }
}
