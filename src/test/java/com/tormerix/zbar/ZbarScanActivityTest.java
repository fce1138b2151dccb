/*
 * Robolectric tests for ZbarScanActivity that drive it with a fake camera frame and watch its
 * broadcasts. Each test opens the scanner after registering a receiver that records the code extra
 * of every BarcodeResultAction broadcast. showQrCode feeds a rendered QR image through the camera
 * preview callback. assertClosedOnce checks that the screen finished, dropped its finish receiver
 * and sent nothing more during a long idle. The tests cover a decoded code, a pause and resume,
 * the timeout, and closing by broadcast or back.
 */
package com.tormerix.zbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mn.sodmng.R;

@RunWith(RobolectricTestRunner.class)
public class ZbarScanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> codes = new ArrayList<>();
    private ActivityController<ZbarScanActivity> controller;
    private ZbarScanActivity scan;

    @Before
    public void openScanner() {
        // The receiver belongs to the application, not the activity, so it keeps recording after
        // the scanner finishes; that lets the later checks catch a late broadcast.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getStringExtra("code"));
            }
        }, new IntentFilter("BarcodeResultAction"));
        controller = Robolectric.buildActivity(ZbarScanActivity.class).setup();
        scan = controller.get();
    }

    /** Closed once: finished, its receiver gone, and no timeout broadcast after it. */
    private void assertClosedOnce() {
        // 120 seconds is well past the 61 seconds after which the timeout test sees its broadcast,
        // so a timeout still pending after closing would show up as an extra code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertTrue(scan.isFinishing());
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(registered.broadcastReceiver instanceof ZbarScanActivity.finishBroadcastReceiver);
        }
    }

    /** Shows the preview, then hands the camera a frame with a QR code of text, twice. */
    private void showQrCode(String text) throws Exception {
        ViewGroup preview = scan.findViewById(R.id.capture_preview);
        assertEquals(1, preview.getChildCount());
        shadowOf((SurfaceView) preview.getChildAt(0)).getFakeSurfaceHolder()
                .emitSurfaceChanged(PixelFormat.RGBA_8888, 640, 480);
        Camera camera = ReflectionHelpers.getField(scan, "mCamera");
        assertTrue(shadowOf(camera).isPreviewing());

        // An NV21-sized buffer: 640×480 = 307200 luminance bytes plus half as many chroma bytes,
        // 460800 in all. The fill covers the chroma bytes, and the loop below overwrites every
        // luminance byte.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // The 300×300 code is centred: (640 − 300) / 2 = 170 and (480 − 300) / 2 = 90, so
                // pixel (170, 90) maps to module (0, 0).
                boolean black = x >= 170 && x < 470 && y >= 90 && y < 390 && qr.get(x - 170, y - 90);
                frame[y * 640 + x] = black ? 0 : (byte) 255;
            }
        }
        // The same frame arrives twice, yet the first test expects one code and one tone, so a
        // repeated read must not be broadcast again.
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFrameWithAQrCodeIsBroadcastAndCloses() throws Exception {
        showQrCode("SOD-0042");
        assertEquals(Arrays.asList("SOD-0042"), codes);
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertClosedOnce();
        assertEquals(Arrays.asList("SOD-0042"), codes);
    }

    @Test
    public void aScreenLeftAndResumedStillScans() throws Exception {
        controller.pause().resume();
        showQrCode("SOD-0043");
        assertEquals(Arrays.asList("SOD-0043"), codes);
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void theTimeoutBroadcastsNothingAndCloses() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(Arrays.asList(""), codes);
        assertClosedOnce();
        assertEquals(Arrays.asList(""), codes);
    }

    @Test
    public void aFinishBroadcastOrBackClosesWithoutATimeout() {
        app.sendBroadcast(new Intent("finishBarcodeAction"));
        assertClosedOnce();

        scan = Robolectric.buildActivity(ZbarScanActivity.class).setup().get();
        scan.onBackPressed();
        assertClosedOnce();
        assertTrue(codes.isEmpty());
    }
}
