/*
 * Runs a portrait barcode-scanning screen: it opens the camera through CameraManager, adds a
 * CameraPreview to the preview frame and animates a scan line. A decode arrives in
 * mPreviewCb.onDecodeResult, which stops the focus loop, beeps, broadcasts "BarcodeResultAction"
 * with the text under extra "code" and closes the activity. Back, a "finishBarcodeAction"
 * broadcast and the timeout also close it. The isPreviewing flag is shared by the auto-focus loop,
 * releaseCamera and onResume.
 */
package com.tormerix.zbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tormerix.base.application.BaseActivity;
import com.tormerix.log.LogUtil;
import com.tormerix.utils.GlobalTransData;
import com.tormerix.utils.MResource;
import com.tormerix.zxing.utils.BeepManager;
import com.dtr.zbar.build.CameraManager;
import com.dtr.zbar.build.CameraPreview;
import com.dtr.zbar.build.MyPreviewCallBack;

import java.io.IOException;
import java.lang.reflect.Field;

public class ZbarScanActivity extends BaseActivity {

	private FrameLayout fl_preview;
	private RelativeLayout rl_container, rl_crop;
	private ImageView img_scan_line;
	
	private Camera mCamera;
	private CameraPreview mPreview;
	private Handler autoFocusHandler;
	private BeepManager beepManager;

	/**
	 * True while the camera should keep focusing; a decode or releaseCamera clears it, and
	 * onResume rebuilds the camera only when it is false.
	 */
	private boolean isPreviewing = true;
	private boolean isCodeScanned = false;
	private CameraManager mCameraManager;

	private finishBroadcastReceiver receiver = null;
	
	/**
	 * Passed to CameraPreview. It exposes the crop view, the container size, the status bar height
	 * and the camera manager, and it receives decoded text in onDecodeResult.
	 */
	MyPreviewCallBack mPreviewCb = new MyPreviewCallBack() {

		@Override
		public View getCropView() {
			return rl_crop;
		}

		@Override
		public int getScreenHeight() {
			// Reads the container's laid-out size, so before the first layout pass this and
			// getScreenWidth return 0.
			return rl_container.getHeight();
		}

		@Override
		public int getScreenWidth() {
			return rl_container.getWidth();
		}

		@Override
		public CameraManager getCameraManager() {
			return mCameraManager;
		}

		@Override
		public void onDecodeResult(String result) {
			// Cleared first so that doAutoFocus stops issuing focus calls. sendBroadcast then
			// finishes the activity, so isCodeScanned is set only after CloseBarcode has run.
			isPreviewing = false;
			beepManager.playBeepSoundAndVibrate();
			sendBroadcast(result);
			isCodeScanned = true;
		}

		@Override
		public int getStatusBarHeight() {
			return getStatusHeight();
		}
		
	};
	
	/**
	 * Each finished focus attempt, whether it succeeded or not, schedules doAutoFocus 1000 ms
	 * later. This gives a focus cycle of about one second plus the time focusing takes.
	 */
	Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            autoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };
    
    private Runnable doAutoFocus = new Runnable() {
        public void run() {
        	// Once isPreviewing is false, no new autoFocus is issued, so the cycle ends by itself.
        	if (isPreviewing) mCamera.autoFocus(autoFocusCB);
        }
    };

	/**
	 * Shared exit for a decode, the timeout, back and the finish broadcast. Nulling the receiver
	 * before finish makes onDestroy skip a second unregister.
	 */
	private void CloseBarcode() {
		LogUtil.i(getClass(), "关闭扫描Activity");
		unregisterReceiver(receiver);
		receiver = null;
		finish();
	}

	private void sendBroadcast(String code) {

		LogUtil.i(getClass(), "发送广播BarcodeResultAction");
		Intent intent = new Intent("BarcodeResultAction");
		intent.putExtra("code", code);
		this.sendBroadcast(intent);
		
		CloseBarcode();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout", "activity_zbar"));

		setTimeoutSec(GlobalTransData.getInstance().ScanTimeout);
		
		//finishBarcodeAction
		receiver = new finishBroadcastReceiver();
		IntentFilter finish_filter = new IntentFilter("finishBarcodeAction"); // 退出
		// Registered here and unregistered in CloseBarcode, or in onDestroy if that never ran.
		registerReceiver(receiver, finish_filter);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		beepManager = new BeepManager(this);
		
		initViews();
		initCamera();
	}
	
	/**
	 * 初始化摄像头相关资源
	 */
	private void initCamera() {
		//初始化自动聚集handler
		autoFocusHandler = new Handler();

		// An IOException from openDriver is only printed. The code still takes getCamera and
		// builds the preview with whatever it returns.
		mCameraManager = new CameraManager(this);
		try {
			mCameraManager.openDriver();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 进行初始化相关设置，打开预览
		mCamera = mCameraManager.getCamera();
		mPreview = new CameraPreview(this, mCamera, mPreviewCb, autoFocusCB);
		fl_preview.addView(mPreview);

		// Moves the scan line down by 80 percent of the parent's height over 3000 ms, then back,
		// repeating without end.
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
		releaseCamera();
		beepManager.close();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPause released the camera and the beeper: set them up again.
		if (!isPreviewing) {
			// The old preview is removed before initCamera adds a new one; otherwise fl_preview
			// would hold two previews.
			autoFocusHandler.removeCallbacks(doAutoFocus);
			fl_preview.removeView(mPreview);
			isPreviewing = true;
			beepManager = new BeepManager(this);
			initCamera();
		}
	}

	/**
	 * 释放摄像头
	 */
	private void releaseCamera() {
		if (mCamera != null) {
			isPreviewing = false;
			mCameraManager.closeDriver();
		}
	}

	private void initViews() {
		rl_container = findViewById(MResource.getIdByName(getApplication(), "id", "capture_container"));
		fl_preview = findViewById(MResource.getIdByName(getApplication(), "id", "capture_preview"));
		rl_crop = findViewById(MResource.getIdByName(getApplication(), "id", "capture_crop_view"));
		img_scan_line = findViewById(MResource.getIdByName(getApplication(), "id", "capture_scan_line"));
	}

	/**
	 * Looks up the status_bar_height resource id by reflection on com.android.internal.R$dimen and
	 * converts it to pixels. Any failure leaves the result at 0.
	 */
	private int getStatusHeight() {
		int statusHeight = 0;
		try {
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object obj = clazz.newInstance();
			Field field = clazz.getField("status_bar_height");
			int temp = Integer.parseInt(field.get(obj).toString());
			statusHeight = getResources().getDimensionPixelSize(temp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}

	@Override
	protected void onDestroy() {
		// Destroyed without CloseBarcode, the receiver from onCreate is still registered.
		if (receiver != null) unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity; CloseBarcode is still needed to
		// unregister the receiver.
		super.onBackPressed();

		CloseBarcode();
	}

	public class finishBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			LogUtil.i(getClass(), "进入finishBroadcastReceiver");
			LogUtil.i(getClass(), "接收广播finishBarcodeAction");
			
			CloseBarcode();
		}
	}
	
	@Override
	protected void handlerTimeoutMsg() {
		super.handlerTimeoutMsg();
		sendBroadcast("");
	}
}
