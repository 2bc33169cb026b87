package com.ty.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game as a phone would and plays the comma-separated steps of -Dplay: tap X Y,
 * hold X Y N, wait N, back ok, back cancel, pause, resume. Writes target/play.png at the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {

	@Test
	public void play() throws Exception {
		ActivityController<ActivityMain> c = start();
		GameView gv = c.get().gv;
		for (String step : System.getProperty("play", "").split(",")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				touch(gv, MotionEvent.ACTION_DOWN, w[1], w[2]);
				touch(gv, MotionEvent.ACTION_UP, w[1], w[2]);
				tick(1);
				break;
			case "hold":
				touch(gv, MotionEvent.ACTION_DOWN, w[1], w[2]);
				tick(Integer.parseInt(w[3]));
				touch(gv, MotionEvent.ACTION_UP, w[1], w[2]);
				break;
			case "wait":
				tick(Integer.parseInt(w[1]));
				break;
			case "back":
				back(c.get(), w[1].equals("ok"));
				break;
			case "pause":
				c.pause();
				c.windowFocusChanged(false);
				break;
			case "resume":
				c.resume();
				c.windowFocusChanged(true);
				break;
			default:
				continue;
			}
			System.out.println("play: step=" + step.trim() + " " + line(c.get()));
		}
		Bitmap screen = Bitmap.createBitmap(gv.getWidth(), gv.getHeight(), Bitmap.Config.ARGB_8888);
		gv.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/play.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static ActivityController<ActivityMain> start() {
		ActivityController<ActivityMain> c = Robolectric.buildActivity(ActivityMain.class).setup();
		c.windowFocusChanged(true);
		return c;
	}

	/** Runs the main looper for n ticks of 50 ms. */
	static void tick(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	static void touch(GameView gv, int action, String x, String y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		gv.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The back key, then the OK or cancel button of the exit dialog. */
	static void back(ActivityMain a, boolean ok) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tick(1);
		((AlertDialog) ShadowDialog.getLatestDialog())
				.getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		tick(1);
	}

	static String line(ActivityMain a) {
		GameView gv = a.gv;
		return "x=" + gv.player.x + " y=" + gv.player.y + " mapX=" + GameView.mapX + " mapY=" + GameView.mapY
				+ " boss=" + gv.boss.type + " bossState=" + gv.boss.state + " gameOver=" + gv.gameOver
				+ " paused=" + gv.isPause + " finishing=" + a.isFinishing() + " level=" + gv.player.level
				+ " eaten=" + gv.eaten + " bossHits=" + gv.bossHits;
	}
}
