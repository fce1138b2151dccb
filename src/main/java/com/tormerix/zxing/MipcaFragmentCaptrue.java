/*
 * Hosts the DecoderLibrary camera preview in a fragment that uses the "activity_zbar" layout, and
 * broadcasts each decode as "BarcodeResultAction" with extra "code". onCreateView inflates the
 * layout, initialises DecodeEngine, takes the shared DecoderLibrary and adds its preview view
 * under a looping scan-line animation. onResume starts preview and decoding, onPause stops both
 * and closes the camera, and hiding the fragment stops only decoding. Unlike ZbarScanActivity,
 * nothing here closes the screen after a result.
 */
package com.tormerix.zxing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tormerix.log.LogUtil;
import com.tormerix.utils.MResource;
import com.tormerix.zxing.utils.BeepManager;
import com.imagealgorithmlab.barcode.DecodeEngine;
import com.imagealgorithmlab.barcode.camera.DecoderLibrary;

public class MipcaFragmentCaptrue extends Fragment implements DecoderLibrary.DecoderLibraryCallBack {

	private FrameLayout fl_preview;
	private ImageView img_scan_line;
	
	private BeepManager beepManager;
	private View mainView = null;
	
	private DecoderLibrary mDecodeLibrary;
	private View cameraPreview;

	/**
	 * Needs the fragment to be attached, since getActivity() supplies the context that sends the
	 * broadcast.
	 */
	private void sendBroadcast(String code) {

		LogUtil.i(getClass(), "发送广播BarcodeResultAction");
		Intent intent = new Intent("BarcodeResultAction");
		intent.putExtra("code", code);
		getActivity().sendBroadcast(intent);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtil.i(getClass(),"----------------onCreateView-----------------");
		
		mainView = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "activity_zbar"), null);
		
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		beepManager = new BeepManager(getActivity());
		
		initViews();

		DecodeEngine.init(getActivity(), "YOUR_DECODE_ENGINE_LICENSE_KEY");
		LogUtil.i(getClass(),"----------------DecodeEngine.init-----------------");
		
        // If sharedObject throws, the exception is only printed and mDecodeLibrary stays null, so
        // the first call in initCamera would then throw a NullPointerException.
        try {
        	mDecodeLibrary = DecoderLibrary.sharedObject(getActivity()); 
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        LogUtil.i(getClass(),"----------------DecoderLibrary.sharedObject-----------------");
		
		initCamera();
		
		return mainView;
	}
	
	private void initCamera() {
		
		LogUtil.i(getClass(),"----------------initCamera-----------------");
		
		// Registers this fragment so that decoded text arrives in receivedDecodedData.
		mDecodeLibrary.setCallback(this);
        
        cameraPreview = mDecodeLibrary.getCameraPreview();
		
        if (cameraPreview != null) LogUtil.i(getClass(), "cameraPreview:hashcode " + cameraPreview.hashCode());
        
        // A View can have only one parent, which is why onDestroyView removes this view from
        // fl_preview again.
        fl_preview.addView(cameraPreview);
		
		// Same sweep as the activity: 80 percent of the parent's height in 3000 ms, reversing
		// forever.
		TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 0.8f);
		animation.setDuration(3000);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		img_scan_line.startAnimation(animation);

	}
	
	@Override
	public void onPause() {
		super.onPause();
		LogUtil.i(getClass(),"----------------onPause-----------------");

		// Decoding stops before the preview does, and closeCamera repeats both stops before it
		// releases the camera.
		stopScanning();
		closeCamera();
	}
	
	@Override
    public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		LogUtil.i(getClass(),"----------------onHiddenChanged-----------------");
		LogUtil.i(getClass(),"hidden = " + hidden);
		// Hiding only pauses decoding; the camera preview keeps running until onPause.
		if (hidden) {
			mDecodeLibrary.stopDecoding();
		} else {
        	mDecodeLibrary.startDecoding();
        }
    }
	
	@Override
	public void onResume() {
		super.onResume();
		LogUtil.i(getClass(),"----------------onResume-----------------");
		
		startScanning();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		LogUtil.i(getClass(),"----------------onDestroyView-----------------");
		
		// The beeper is closed here rather than in onPause, so it is created once per onCreateView
		// and lasts as long as the view exists.
		beepManager.close();
		fl_preview.removeView(cameraPreview);
	}
	
	private void initViews() {
		
		LogUtil.i(getClass(),"----------------initViews-----------------");
		
		fl_preview = mainView.findViewById(MResource.getIdByName(getActivity(), "id", "capture_preview"));
		img_scan_line = mainView.findViewById(MResource.getIdByName(getActivity(), "id", "capture_scan_line"));
	}
	
	/**
     * Starts the camera preview and decoding.
     */
	void startScanning() {
		LogUtil.i(getClass(),"----------------startScanning-----------------");
        mDecodeLibrary.startCameraPreview(); 
        mDecodeLibrary.startDecoding();
    }
	
	 /**
     * Stops decoding and the camera preview.
     */
    void stopScanning()
    {
    	LogUtil.i(getClass(),"----------------stopScanning-----------------");
        mDecodeLibrary.stopDecoding();
        mDecodeLibrary.stopCameraPreview();
    }
    
    
    /**
     * Repeats stopDecoding and stopCameraPreview, so it can be called on its own without calling
     * stopScanning first.
     */
    @SuppressLint("NewApi")
	public void closeCamera()
    {
    	LogUtil.i(getClass(),"----------------closeCamera-----------------");
    	
        mDecodeLibrary.stopDecoding();
        mDecodeLibrary.stopCameraPreview();
        mDecodeLibrary.closeCamera();
    }



	@Override
	public void receivedDecodedData(String result) {
		
		LogUtil.e(getClass(),"扫码结果为:"+result);
		
		beepManager.playBeepSoundAndVibrate();
		sendBroadcast(result);
	}
}
