package com.ty.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.ty.action.ActionSet;
import com.ty.action.FrameData;
import com.ty.action.ImageRect;
import com.ty.common.Tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameViewTest {
	ActivityController<ActivityMain> c;
	GameView gv;
	Enemy player;

	@Before
	public void start() {
		c = Play.start();
		gv = c.get().gv;
		player = gv.player;
	}

	@Test
	public void startsPausedWithTheFishOnTheMap() {
		assertTrue(gv.isPause);
		assertEquals(600, player.x, 0);
		assertEquals(-200, GameView.mapX, 0);
		assertEquals(-120, GameView.mapY, 0);
		for (Enemy e : gv.enemies) {
			assertEquals(e.type - 1, e.level);
			assertTrue(e.x == 20 || e.x == 1180);
		}
		assertEquals(Boss.BOSS_1, gv.boss.type);
		assertNotNull(GameFish.as_sleep);
	}

	@Test
	public void touchResumesAndTheFishFollowsTheFinger() {
		Play.touch(gv, MotionEvent.ACTION_DOWN, "700", "240");
		Play.tick(10);
		Play.touch(gv, MotionEvent.ACTION_UP, "700", "240");
		assertFalse(gv.isPause);
		assertEquals(670, player.x, 0.01);
		assertEquals(360, player.y, 0.01);
		assertEquals(-270, GameView.mapX, 0.01);
		Play.tick(3);
		assertEquals(670, player.x, 0.01);
	}

	@Test
	public void backKeyCancelKeepsTheGameAndOkEndsIt() {
		Play.back(c.get(), false);
		assertFalse(c.get().isFinishing());
		Play.back(c.get(), true);
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void pauseAndResumeStopAndRestartTheLoop() {
		Play.touch(gv, MotionEvent.ACTION_DOWN, "400", "240");
		c.pause();
		c.windowFocusChanged(false);
		int ticks = Tool.countTimes2;
		Play.tick(5);
		assertEquals(ticks, Tool.countTimes2);
		c.resume();
		c.windowFocusChanged(true);
		Play.tick(5);
		assertEquals(ticks, Tool.countTimes2);
		Play.touch(gv, MotionEvent.ACTION_DOWN, "400", "240");
		Play.tick(5);
		assertEquals(ticks + 5, Tool.countTimes2);
	}

	@Test
	public void bossPhasesFollowTheClock() {
		Boss b = gv.boss;
		Play.tick(119);
		b.cycle();
		assertEquals(GameFish.FISH_MOVE, b.state);
		Play.tick(1);
		b.cycle();
		assertEquals(Boss.BOSS_STOP, b.state);
		Play.tick(20);
		b.cycle();
		assertEquals(GameFish.FISH_MOVE, b.state);
	}

	@Test
	public void enemiesStayInTheMap() {
		Enemy e = gv.enemies[0];
		for (int i = 0; i < 2000; i++) {
			Tool.countTimes2 = i;
			e.cycle();
			assertTrue(e.x >= 20 && e.x <= 1180 && e.y >= 80 && e.y <= 700);
		}
	}

	@Test
	public void actionSetReadsAFileAndMirrorsAPiece() throws Exception {
		Bitmap img = Tool.loadPImage("action/enemy0");
		ActionSet as = ActionSet.createActionSet("action/enemy0.n", new Bitmap[] { img });
		assertEquals(3, as.actionNum);
		assertEquals(20, as.frameDatas[0].atkRect[0].getWidth());
		assertEquals(80, as.frameDatas[0].bodyRect[0].getWidth());
		Bitmap screen = Bitmap.createBitmap(80, 48, Bitmap.Config.ARGB_8888);
		Tool.canvas = new Canvas(screen);
		as.drawFrame(0, 0, 40, 24, GameView.paint, (byte) 0);
		assertEquals(img.getPixel(76, 4), screen.getPixel(76, 4));
		assertEquals(0, screen.getPixel(4, 4));
		screen.eraseColor(0);
		as.drawFrame(0, 0, 40, 24, GameView.paint, (byte) 1);
		assertEquals(img.getPixel(76, 4), screen.getPixel(4, 4));
		assertEquals(0, screen.getPixel(76, 4));
		// A fill piece (negative image index) is drawn in the colour that the file gives it.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(-1);
		out.writeShort(0);
		out.writeShort(0);
		out.writeFloat(1);
		out.writeFloat(1);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(10);
		out.writeShort(10);
		out.writeInt(Color.BLUE);
		FrameData fd = new FrameData((short) 1);
		fd.imgRect[0] = new ImageRect();
		fd.imgRect[0].readRectData(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		GameView.paint.setColor(Color.WHITE);
		as.drawFrame(fd, 0, 0, GameView.paint, (byte) 0);
		assertEquals(Color.BLUE, screen.getPixel(5, 5));
	}

	@Test
	public void rectanglesCollideOnlyWhenTheyOverlap() {
		assertTrue(Tool.isRectColl(0, 0, 10, 10, 5, 5, 10, 10));
		assertTrue(Tool.isRectColl(0, 0, 10, 10, 2, 2, 2, 2));
		assertFalse(Tool.isRectColl(0, 0, 10, 10, 10, 0, 10, 10));
		assertFalse(Tool.isRectColl(0, 0, 10, 10, 0, 20, 10, 10));
	}

	/** Puts enemy n just in front of the player's mouth, or with its own mouth on the player. */
	Enemy meet(int n, float dx) {
		Enemy e = gv.enemies[n];
		e.x = player.x + dx;
		e.y = player.y;
		e.flip = false;
		return e;
	}

	@Test
	public void eatingSmallerFishGrowsThePlayerEveryFive() {
		for (int i = 0; i < 5; i++) {
			assertEquals(0, player.level);
			Enemy e = meet(0, -10);
			gv.cycle();
			assertTrue(e.x == 20 || e.x == 1180);
		}
		assertEquals(5, gv.eaten);
		assertEquals(1, player.level);
		assertEquals(GameFish.FISH_EAT, player.state);
		assertEquals(0, gv.gameOver);
	}

	@Test
	public void aBiggerFishEatsThePlayerAndTheFishStop() {
		Enemy e = meet(1, 40);
		gv.cycle();
		assertEquals(1, gv.gameOver);
		assertEquals(GameFish.FISH_EAT, e.state);
		assertEquals(0, gv.eaten);
		gv.setPause(false);
		float x = e.x;
		Play.tick(3);
		assertEquals(x, e.x, 0);
	}

	@Test
	public void theItemPutsTheFishToSleep() {
		gv.item.x = player.x;
		gv.item.y = player.y;
		gv.cycle();
		for (Enemy e : gv.enemies) {
			assertTrue(e.isSleep);
		}
		assertTrue(gv.boss.isSleep);
		float x = gv.enemies[0].x;
		gv.cycle();
		assertEquals(x, gv.enemies[0].x, 0);
	}

	@Test
	public void boss1AttacksWhenThePlayerComesNear() {
		gv.cycle();
		gv.cycle();
		assertEquals(GameFish.FISH_MOVE, gv.boss.state);
		gv.boss.x = player.x - 200;
		gv.boss.y = player.y;
		gv.cycle();
		assertEquals(Boss.BOSS_ATTACK, gv.boss.state);
	}

	@Test
	public void aBossBiteEndsTheGame() {
		gv.boss.setState(Boss.BOSS_ATTACK);
		gv.boss.x = player.x + 70;
		gv.boss.y = player.y;
		gv.cycle();
		assertEquals(1, gv.gameOver);
	}

	/** The level 2 player bites the boss, which stands still with its mouth away from him. */
	void bite() {
		player.setLevel((byte) 2);
		gv.boss.x = player.x - 60;
		gv.boss.y = player.y;
		gv.boss.setState(Boss.BOSS_STOP);
		gv.cycle();
	}

	@Test
	public void threeBitesBringTheNextBossAndTheThirdWins() {
		for (int type = 1; type <= 3; type++) {
			assertEquals(type, gv.boss.type);
			bite();
			assertEquals(1, gv.bossHits);
			assertEquals(10, GameView.pengzhuang);
			Play.tick(60);
			bite();
			Play.tick(60);
			bite();
			Play.tick(60);
			assertEquals(0, gv.bossHits);
		}
		assertEquals(2, gv.gameOver);
		assertEquals(Boss.BOSS_3, gv.boss.type);
	}

	@Test
	public void anInvalidBossIsNotBittenAgain() {
		bite();
		assertTrue(gv.boss.isInvalid);
		gv.boss.setState(Boss.BOSS_STOP);
		gv.cycle();
		assertEquals(1, gv.bossHits);
	}
}
