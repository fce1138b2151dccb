package com.dtr.zbar.build;

import android.hardware.Camera;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Stand-in for the ZBar scanner's frame decoder, handing on to zxing core: each preview frame
 * (NV21, its luminance first) is searched for a code until one is found, which goes to
 * onDecodeResult.
 */
public abstract class MyPreviewCallBack implements Camera.PreviewCallback {
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean decoded;

    public abstract View getCropView();

    public abstract int getScreenHeight();

    public abstract int getScreenWidth();

    public abstract CameraManager getCameraManager();

    public abstract void onDecodeResult(String result);

    public abstract int getStatusBarHeight();

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (decoded) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            decoded = true;
            onDecodeResult(result.getText());
        } catch (NotFoundException e) {
            // no code in this frame: wait for the next one
        } finally {
            reader.reset();
        }
    }
}
