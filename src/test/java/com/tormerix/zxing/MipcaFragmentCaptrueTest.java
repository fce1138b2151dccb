/*
 * Robolectric tests for MipcaFragmentCaptrue hosted in a plain FragmentActivity. The first test
 * follows the camera through the host's lifecycle. The shared DecoderLibrary's preview is placed
 * in the fragment's capture_preview, and the camera previews while the fragment is shown or
 * hidden. It is released on pause, and the preview view is removed on destroy. The second test
 * feeds results straight into receivedDecodedData, bypassing the decode engine, and checks that
 * each one is broadcast and beeps.
 */
package com.tormerix.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.imagealgorithmlab.barcode.DecodeEngine;
import com.imagealgorithmlab.barcode.camera.DecoderLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mn.sodmng.R;

@RunWith(RobolectricTestRunner.class)
public class MipcaFragmentCaptrueTest {

    @Test
    public void scanningFollowsTheLifecycleAndStaysBehindTheLicence() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MipcaFragmentCaptrue fragment = new MipcaFragmentCaptrue();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        DecoderLibrary library = DecoderLibrary.sharedObject(host.get());
        ViewGroup preview = fragment.getView().findViewById(R.id.capture_preview);
        assertSame(library.getCameraPreview(), preview.getChildAt(0));
        Camera camera = ReflectionHelpers.getField(library, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        // Both must be false: without a licence the library does not decode, even though the
        // camera previews.
        assertFalse("an unlicensed engine decodes nothing", DecodeEngine.isLicensed() || library.isDecoding());

        // Hiding a fragment does not pause it, so the camera keeps running until host.pause.
        host.get().getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        assertTrue(shadowOf(camera).isPreviewing());
        host.pause();
        assertTrue(shadowOf(camera).isReleased());
        host.stop().destroy();
        assertEquals(0, preview.getChildCount());
    }

    @Test
    public void behindTheLicenceEachResultBeepsAndIsBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> codes = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getStringExtra("code"));
            }
        }, new IntentFilter("BarcodeResultAction"));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MipcaFragmentCaptrue fragment = new MipcaFragmentCaptrue();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The same code twice yields two broadcasts and two tones, so repeated results are not
        // filtered out on this path.
        fragment.receivedDecodedData("SOD-1");
        fragment.receivedDecodedData("SOD-1");
        // The broadcasts are delivered through the main looper, so it must idle before the
        // recorded list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("SOD-1", "SOD-1"), codes);
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
        host.pause().stop().destroy();
    }
}
