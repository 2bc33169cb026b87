package com.ty.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ty.action.ActionSet;
import com.ty.common.Font;
import com.ty.common.GPoint;
import com.ty.common.Tool;

/**
 * 游戏界面: the 1200x720 map seen through the 800x480 screen, and the game's loop, a tick every
 * 50 ms.
 */
public class GameView extends View implements Runnable {
	public static GameView instance;
	public static Paint paint;
	/** where the map sits on the screen: 0 down to -400 and -240 */
	public static float mapX, mapY;
	/** 碰撞的帧数 */
	public static int pengzhuang;

	/** 0 playing, 1 the player was eaten, 2 all three bosses beaten */
	public int gameOver;
	public boolean isUseInitSms;
	boolean isPause;

	Enemy player;
	Enemy[] enemies = new Enemy[8];
	Boss boss;
	Item item;
	Bitmap itemImg;
	Font font;
	/** 吃掉的鱼数, and the player's bites on this boss */
	int eaten, bossHits;
	/** the finger's point on the screen while it is down */
	boolean isTouch;
	float touchX, touchY;

	public GameView(Context context) {
		super(context);
		instance = this;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(32);
		font = Font.getFont(paint);
		pengzhuang = 0;
		GameFish.as_sleep = ActionSet.createActionSet("action/sleep.n",
				new Bitmap[] { Tool.loadPImage("action/sleep") });
		player = new Enemy((byte) 0);
		player.init((byte) 0, 600, 360, false);
		for (int i = 0; i < enemies.length; i++) {
			enemies[i] = new Enemy((byte) (1 + i % 3));
			reset(enemies[i]);
		}
		boss = new Boss(Boss.BOSS_1);
		boss.init(150, 150, 3);
		item = new Item();
		itemImg = Tool.loadPImage("action/item");
		item.width = itemImg.getWidth();
		item.height = itemImg.getHeight();
		placeItem();
		follow();
	}

	public static long getTime() {
		return SystemClock.uptimeMillis();
	}

	/** An enemy (re)enters at a random height on the map's left or right edge, facing in. */
	void reset(Enemy e) {
		boolean left = Tool.getNextRnd(0, 2) == 0;
		e.init((byte) (e.type - 1), left ? 20 : 1180, Tool.getNextRnd(80, 700), left);
		e.dir = (float) (left ? Math.PI / 2 : -Math.PI / 2);
		e.setState(GameFish.FISH_MOVE);
	}

	void placeItem() {
		item.x = Tool.getNextRnd(item.width, 1200 - item.width);
		item.y = Tool.getNextRnd(80, 720 - item.height);
	}

	public void run() {
		if (!isPause && gameOver == 0) {
			cycle();
		}
		invalidate();
		postDelayed(this, 50);
	}

	public void pause() {
		removeCallbacks(this);
	}

	public void resume() {
		removeCallbacks(this);
		postDelayed(this, 50);
	}

	public void setPause(boolean pause) {
		isPause = pause;
	}

	public void exitGame() {
		pause();
		boss.release();
		ActivityMain.instance.finish();
	}

	void cycle() {
		Tool.countTimes2++;
		if (isTouch) {
			float tx = touchX - mapX, ty = touchY - mapY;
			if (GPoint.distance(player.x, player.y, tx, ty) > player.speed) {
				player.move((float) Math.atan2(tx - player.x, ty - player.y), player.speed);
			}
		}
		for (Enemy e : enemies) {
			e.cycle();
			if (player.isHit(e) && e.level <= player.level) {
				player.setState(GameFish.FISH_EAT);
				eaten++;
				if (eaten % 5 == 0 && player.level < 2) {
					player.setLevel((byte) (player.level + 1));
				}
				reset(e);
			} else if (e.isHit(player) && e.level > player.level) {
				e.setState(GameFish.FISH_EAT);
				gameOver = 1;
			}
		}
		if (player.isHit(item)) {
			for (Enemy e : enemies) {
				e.setSleep(true);
			}
			boss.setSleep(true);
			placeItem();
		}
		cycleBoss();
		follow();
	}

	/** The map keeps the player's fish in the middle of the screen, as far as its edges let it. */
	void follow() {
		mapX = Math.max(-400, Math.min(0, 400 - player.x));
		mapY = Math.max(-240, Math.min(0, 240 - player.y));
	}

	void cycleBoss() {
		float toPlayer = (float) Math.atan2(player.x - boss.x, player.y - boss.y);
		if (boss.type == Boss.BOSS_1 && boss.state == GameFish.FISH_MOVE) {
			boss.move(toPlayer, 0);
		}
		if (boss.type != Boss.BOSS_2 && boss.state == GameFish.FISH_MOVE
				&& GPoint.distance(boss.x, boss.y, player.x, player.y) < 250) {
			boss.dir = toPlayer;
			boss.setState(Boss.BOSS_ATTACK);
		}
		boss.cycle();
		if (boss.isHit(player)) {
			gameOver = 1;
		} else if (player.level == 2 && !boss.isInvalid && player.isHit(boss)) {
			boss.setInvalid(3);
			pengzhuang = 10;
			if (++bossHits == 3) {
				bossHits = 0;
				boss.release();
				if (boss.type == Boss.BOSS_3) {
					gameOver = 2;
				} else {
					boss = new Boss((byte) (boss.type + 1));
					boss.init(150, 150, 3);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isPause = false;
		case MotionEvent.ACTION_MOVE:
			isTouch = true;
			touchX = event.getX() / ActivityMain.instance.scaleX;
			touchY = event.getY() / ActivityMain.instance.scaleY;
			break;
		default:
			isTouch = false;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Tool.canvas = canvas;
		Tool.countTimes++;
		canvas.save();
		canvas.scale(ActivityMain.instance.scaleX, ActivityMain.instance.scaleY);
		if (pengzhuang > 0) {
			canvas.translate(pengzhuang % 2 == 0 ? 4 : -4, 0);
		}
		canvas.drawColor(Color.rgb(0, 70, 140));
		canvas.drawBitmap(itemImg, mapX + item.x - item.width / 2, mapY + item.y - item.height / 2, paint);
		for (Enemy e : enemies) {
			e.draw();
		}
		boss.draw();
		player.draw();
		paint.setColor(Color.WHITE);
		if (gameOver != 0) {
			drawCenter(gameOver == 1 ? "游戏结束" : "胜利", 240);
		} else {
			canvas.drawText("等级 " + player.level + "  吃掉 " + eaten, 10, Font.charChinaHeight(), paint);
			if (isPause) {
				drawCenter("暂停", 220);
				drawCenter("点击继续", 220 + Font.charChinaHeight());
			}
		}
		canvas.restore();
	}

	void drawCenter(String s, float y) {
		Tool.canvas.drawText(s, 400 - font.stringWidth(s) / 2, y, paint);
	}
}
