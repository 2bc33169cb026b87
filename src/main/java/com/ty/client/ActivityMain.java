/*
 * Hosts the game on a single full-screen activity. onCreate tunes the VM heap, creates the Sound
 * object and computes scale factors against an 800x480 reference. It then builds the GameView,
 * initializes the billing SDK and shows the view. The back key is routed through the SDK's exit
 * dialog, which calls gv.exitGame() when the player confirms. Lifecycle and focus callbacks pause
 * and resume the GameView, and onDestroy releases all music and sounds held by Sound.instance.
 */
package com.ty.client;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.cmgame.billing.api.GameInterface;

import dalvik.system.VMRuntime;

public class ActivityMain extends Activity {

	/**
	 * Ratios of the screen's long side to 800 and short side to 480, filled in onCreate.
	 */
	float scaleX;
	float scaleY;
	LinearLayout.LayoutParams ww1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	public GameView gv;
	/**
	 * Set in onCreate so other classes can reach the running activity statically.
	 */
	public static ActivityMain instance;
	/**
	 * 8 * 1024 * 1024 bytes, the minimum heap size requested in onCreate.
	 */
	private final static int CWJ_HEAP_SIZE = 8388608;
	private static final float TARGET_HEAP_UTILIZATION=0.75f;

	public static String shDescription = "";
	public static String shCode = "";

	public static String unicomName = "";
	public static String company = "示例工作室";
	public static String phone = "12345678";
	public static String gamename = "大鱼吃小鱼-饥饿游戏";
	public static String money = "";
	public static String consumeCode = "";
	public static String runs= null;

	ResolveInfo homeInfo;
	boolean isMusicEnabled;

	ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		
		// Asks the VM to keep the heap about three quarters full before growing it.
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
		VMRuntime.getRuntime().setMinimumHeapSize(CWJ_HEAP_SIZE);
		new Sound(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must run before setContentView, or Android throws when the feature
		// is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// FEATURE_NO_TITLE
		
		WindowManager mWMgr = (WindowManager) getSystemService(WINDOW_SERVICE);
		
		float width=mWMgr.getDefaultDisplay().getWidth();
		float height=mWMgr.getDefaultDisplay().getHeight();
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.density;
		int densityDPI = dm.densityDpi;
		
		
		
		System.out.println("===========================================");
		System.out.println("width = " + width);
		System.out.println("height = " + height);
		System.out.println("density = " + density);
		System.out.println("densityDPI = " + densityDPI);
		System.out.println("===========================================");
		
		gv = new GameView(this);

		// Long side is divided by 800 and short side by 480, so orientation does not matter:
		// 1280x720 and 720x1280 both give scaleX 1.6 and scaleY 1.5.
		if (width > height) {
			scaleX = width / 800;
			scaleY = height / 480;
		} else {
			scaleX = height / 800;
			scaleY = width / 480;
		}
		
		// The billing SDK is initialized with this activity after the GameView exists and before
		// it is shown.
		GameInterface.initializeApp(this);
		setContentView(gv);

	}

	public boolean i;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity is not finished directly and only
		// the exit dialog's confirm path ends the game.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void exitGame() {
		GameInterface.exit(this, new GameInterface.GameExitCallback(){
			@Override
			public void onConfirmExit() {
				// 用户选择退出
				gv.exitGame();
			}
			@Override
			public void onCancelExit() {
				// 用户取消退出
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		gv.pause();
		// After these two checks isUseInitSms is false, so setPause(false) below always runs
		// before the final pause call.
		if(gv.isUseInitSms){
			gv.isUseInitSms=false;
		}
		if(!gv.isUseInitSms){
			gv.setPause(false);
		}
		// The last call decides the outcome: GameView.instance is left paused.
		GameView.instance.setPause(true);
		System.out.println("activity:暂停:");
	}

	@Override
	protected void onResume() {

		// Only gameOver values 1 and 2 are unpaused on return; any other value keeps the game
		// paused.
		if (gv.gameOver == 1 || gv.gameOver == 2) {
			GameView.instance.setPause(false);
		}else{
			GameView.instance.setPause(true);
		}
		super.onResume();
		System.out.println("activity:恢复:");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Sound.instance.releaseMusicAll();
		Sound.instance.releaseSoundAll();
		System.out.println("activity:销毁");
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("activity:停止");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) { // 解锁和锁定手机执行
		// Focus is lost when the screen locks or another window covers the game, so the game loop
		// pauses and resumes with it.
		if (hasFocus) {
			gv.resume();
			System.out.println("解锁");
		} else {
			gv.pause();
			System.out.println("锁定");
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
