package com.imagealgorithmlab.barcode.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.imagealgorithmlab.barcode.DecodeEngine;

import java.io.IOException;

/**
 * Stand-in for the decode engine's camera library: one shared camera preview, and decoding that
 * can be started and stopped. The engine decodes only when licensed, and its licence check
 * (DecodeEngine) refuses every key, so no code ever reaches the callback from here.
 */
public class DecoderLibrary {
    private static DecoderLibrary shared;

    private final SurfaceView preview;
    private Camera camera;
    private boolean previewing;
    private boolean decoding;
    private DecoderLibraryCallBack callback;

    public interface DecoderLibraryCallBack {
        void receivedDecodedData(String result);
    }

    private DecoderLibrary(Context context) {
        preview = new SurfaceView(context.getApplicationContext());
    }

    public static DecoderLibrary sharedObject(Context context) {
        if (shared == null) {
            shared = new DecoderLibrary(context);
        }
        return shared;
    }

    public void setCallback(DecoderLibraryCallBack callback) {
        this.callback = callback;
    }

    public View getCameraPreview() {
        return preview;
    }

    public void startCameraPreview() {
        if (camera == null) {
            camera = Camera.open();
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
        previewing = true;
    }

    public void stopCameraPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
        previewing = false;
    }

    public void startDecoding() {
        decoding = DecodeEngine.isLicensed() && previewing;
    }

    public void stopDecoding() {
        decoding = false;
    }

    public boolean isDecoding() {
        return decoding;
    }

    public void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
