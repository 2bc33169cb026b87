/*
 * Drives a boss fish in three variants. Each variant loads its own sprite and runs its own timed
 * state loop. cycle advances the animation and handles end-of-animation transitions, then hands
 * off to a per-type method that compares GameView.getTime() with action_time. setState resets
 * action_time on every change except into FISH_TURN. Movement wanders inside margins set by offx
 * and offy, with rate multiplying speed. Unlike plain fish, the shown animation is curActId rather
 * than state, so the hit-box getters are overridden.
 */
package com.ty.client;

import android.graphics.Bitmap;

import com.ty.action.ActionSet;
import com.ty.action.RectData;
import com.ty.common.Tool;

/**
 * 大boss类
 */
public class Boss extends GameFish {
	public static final byte BOSS_1 = 1;
	public static final byte BOSS_2 = 2;
	public static final byte BOSS_3 = 3;

	/**
	 * Boss-only states, numbered past the shared 0..2 fish states.
	 */
	public static final byte BOSS_ATTACK = 10;
	public static final byte BOSS_STOP = 11;

	public byte type;	
	public long action_time;
	/**
	 * Margins that keep the boss inside the 1200x720 field in randomMove; boss 1 stays within x
	 * 100..1100 and y 75..685.
	 */
	private short offx, offy;

	/**
	 * Speed multiplier: 1 normally, 4 for boss 1 attacking, 2 for boss 3 attacking or eating.
	 */
	public float rate;
	public boolean isInvalid;	
	/**
	 * Animation index drawn and used for hit boxes, independent of state.
	 */
	public byte curActId;

	/**
	 * Start time and length in milliseconds of the blinking period set by setInvalid.
	 */
	public long t_invalid;
	public long time_invalid;

	public Boss(byte t) {
		this.type = t;
		sprite = ActionSet.createActionSet("action/boss_" + type + ".n",
				new Bitmap[] { Tool.loadPImage("action/boss_" + type)});
		switch (type) {
		case BOSS_1:
			offx = 100;
			offy = 35;
			break;
		case BOSS_2:
			offx = 60;
			offy = 100;
			break;
		case BOSS_3:
			offx = 80;
			offy = 45;
			break;
		}
		rate = 1;
		this.setState(FISH_MOVE);
		// state already starts as FISH_MOVE, so setState leaves the move phase's clock unset.
		action_time = GameView.getTime();
	}

	public void init(float x, float y, float speed) {
		this.x = x;
		this.y = y;
		this.speed = speed;
	}

	/**
	 * The sleep check wakes the boss 10 s after setSleep(true); until then the boss does not move.
	 */
	public void randomMove() {
		if (isSleep) {
			if (GameView.getTime() - t_sleep > 10000) {
				isSleep = false;
			}
		} else {
			if (state == FISH_MOVE) {
				// Every 12th tick of countTimes2, a roll under 10 picks a new heading in [-π, π).
				if (Tool.countTimes2 % 12 == 0) { // 十分之一的概率
					if (Tool.getNextRnd(0, 100) < 10)
						dir = (float) (Math.random() * 2 * Math.PI - Math.PI);
				}
			}

			// Heading 0 moves down (+y) and π/2 moves right, since sin drives x and cos drives y.
			float tx = x + (float) Math.sin(dir) * speed * rate;
			float ty = y + (float) Math.cos(dir) * speed * rate;

			if (tx < offx) {
				tx = offx;
				// Headings in [0, π) have a non-negative sine, so the boss heads back right.
				dir = (float) (Math.random() * Math.PI);// 碰撞边界改变方向
			} else if (tx > (1200 - offx)) {
				tx = (1200 - offx);
				dir = -(float) (Math.random() * Math.PI);// 碰撞边界改变方向
			}

			if (ty < offy + 40) {
				ty = offy + 40;
				// Headings in [-π/2, π/2) have a non-negative cosine, so the boss heads down
				// again.
				dir = (float) (Math.random() * Math.PI - Math.PI/2);
			} else if (ty > (720 - offy)) {
				ty = (720 - offy);
				dir = (float) (Math.random() * Math.PI);				
				// A pick in [0, π/2) is shifted to [-π, -π/2), so every result here has a
				// non-positive cosine and moves up.
				if(dir < Math.PI/2) 
					dir = (float) (dir - Math.PI); // 碰撞边界则改变方向
			}
			
			x = tx;
			y = ty;
			// The sprite's facing disagrees with the sign of the heading. Boss 2 never turns here,
			// boss 3 plays its turn animation without a state change, and boss 1 outside FISH_MOVE
			// flips at once.
			if ((flip && dir < 0 || !flip && dir > 0) && type != BOSS_2) {
				
				if (type == BOSS_3) {
					setAct(1); // 转向
				} else if (type == BOSS_1 && state != FISH_MOVE) {
					 flip = !flip;
				} else {
					setState(FISH_TURN); // 转向
				}
			}
		}
	}

	public void draw() {
		// Counts down a shared GameView counter by one each drawn frame.
		if (GameView.pengzhuang > 0) {
			GameView.pengzhuang--;
		}
		// While invalid, every third frame is skipped, which makes the boss blink.
		if (isInvalid && Tool.countTimes % 3 == 0) {
		} else {
			int f = (flip) ? 1 : 0;
			sprite.drawFrame(curActId, curFrame, GameView.mapX + x, GameView.mapY + y,GameView.paint, (byte) f);
			if (isSleep) {
				as_sleep.drawFrameCycle(0, Tool.countTimes, GameView.mapX + x,GameView.mapY + y - 50, GameView.paint, (byte) 0);
			}
		}
	}

	public void cycle() {
		curFrame++;
		if (curFrame >= sprite.actionDatas[curActId].frameNum) {
			// 帧到头
			// ***** boss1 *****:
			if (state == FISH_TURN) {
				flip = !flip;
				setState(FISH_MOVE);
			}

			// ***** boss2 *****:
			if (type == BOSS_2 && state == BOSS_ATTACK) {
				setState(BOSS_STOP);
			}
			// ***** boss3 *****:
			else if (type == BOSS_3 && curActId == 1) {
				if (state == BOSS_ATTACK) {
					setAct(2);
				} else {
					setAct(0);
				}
				flip = !flip;
			}
			curFrame = 0;
		}
		switch (type) {
		case BOSS_1:
			cycle_boss1();
			break;
		case BOSS_2:
			cycle_boss2();
			break;
		case BOSS_3:
			cycle_boss3();
			break;
		}
		if (isInvalid) {
			if (GameView.getTime() - t_invalid >= time_invalid) {
				isInvalid = false;
			}
		}
	}

	public void cycle_boss1() {
		switch (state) {
		case FISH_MOVE:
			// Boss 1: 6 s of move, then 1 s of stop, then move again; only the attack state calls
			// randomMove here.
			if (GameView.getTime() - action_time >= 6000) {
				setState(BOSS_STOP);
			}
			break;
		case BOSS_STOP:
			if (GameView.getTime() - action_time >= 1000) {
				setState(FISH_MOVE);
			}
			break;
		case BOSS_ATTACK:
			randomMove();
			if (GameView.getTime() - action_time >= 5000) {
				setState(FISH_MOVE);
				rate = 1 ;
			}
			break;
		}
		// The 6 s wake-up here can end sleep earlier than the 10 s check in randomMove and move.
		if (isSleep && GameView.getTime() - t_sleep > 6000) {
			isSleep = false;
			setState(FISH_MOVE);
		}
	}

	public void cycle_boss2() {
		switch (state) {
		case FISH_MOVE:
			randomMove();
			// Boss 2 wanders for 6 s, attacks until its animation ends (see cycle), then stops for
			// 2.5 s.
			if (GameView.getTime() - action_time >= 6000) {
				setState(BOSS_ATTACK);
			}
			break;
		case BOSS_STOP:
			if (GameView.getTime() - action_time >= 2500) {
				setState(FISH_MOVE);
			}
			break;
		}
	}

	public void cycle_boss3() {
		switch (state) {
		case FISH_MOVE:
			// While boss 3 plays its turn animation it neither moves nor checks its timer, though
			// the timer keeps running.
			if (curActId != 1) {
				randomMove();
				if (GameView.getTime() - action_time >= 5000) {
					setState(BOSS_STOP);
				}
			}
			break;
		case BOSS_STOP:
			if (GameView.getTime() - action_time >= 3000) {
				setState(FISH_MOVE);
			}
			break;
		case BOSS_ATTACK:
			if (GameView.getTime() - action_time >= 4000) {
				setState(FISH_MOVE);
			}
			break;

		}
	}

	public void setState(byte state) {
		// Repeating the current state is a no-op, so the phase timer is not restarted.
		if (this.state != state) {
			curFrame = 0;
			this.state = state;
			// Turning keeps the current phase's start time, so a turn does not extend the move
			// period.
			if(state!=FISH_TURN){
				action_time = GameView.getTime();
			}
			switch (type) {
			case BOSS_1:
				switch (state) {
				case FISH_MOVE:
					setAct(0);				
					break;
				case FISH_TURN:
					setAct(1);
					break;
				case BOSS_ATTACK:
					setAct(2);
					rate = 4;
					break;
				}
				break;
			case BOSS_2:
				switch (state) {
				case FISH_MOVE:
					setAct(0);
					break;
				case BOSS_STOP:
					setAct(1);
					break;
				case FISH_TURN:
					// Boss 2 has no turn animation: the request becomes FISH_MOVE with the old
					// action_time and animation kept.
					this.state=FISH_MOVE;
					break;		
				case BOSS_ATTACK:
					setAct(2);
					break;	
				}
				break;
			case BOSS_3:
				switch (state) {
				case BOSS_STOP:
				case FISH_MOVE:
					setAct(0);
					rate = 1;
					break;
				case FISH_TURN:
					setAct(1);
					break;
				
				case BOSS_ATTACK:
				case FISH_EAT:
					setAct(2);
					rate = 2;
					break;
				}
				break;
			}
		}
	}

	/**
	 * Steering from outside; the position is clamped to the fixed 10..1190 by 70..710 box rather
	 * than the offx/offy margins.
	 */
	public void move(float dir, float speed) {
		if (isSleep) { // 睡眠
			if (GameView.getTime() - t_sleep > 10000) {
				isSleep = false;
			}
		} else {
			x += (float) Math.sin(dir) * this.speed * rate;
			y += (float) Math.cos(dir) * this.speed * rate;

			/** 方向反向使转向 */
			if ((flip && dir < 0 || !flip && dir > 0)) {
				setState(FISH_TURN); // 转向
			}
			if (x < 10) {
				x = 10;
			} else if (x > 1190) {
				x = 1190;
			}
			if (y < 70) {
				y = 70;
			} else if (y > 710) {
				y = 710;
			}
		}
	}

	public void setInvalid(int time) { // 实际的秒数
		// Seconds become milliseconds through a short, so only up to 32 s is held as given; 3
		// gives 3000 ms.
		time_invalid = (short) (time * 1000);
		t_invalid = GameView.getTime();
		isInvalid = true;
	}

	public void setAct(int n) {
		curActId = (byte) n;
		curFrame = 0;
	}

	public RectData[] getCurBody() {
		// The frame looked up is the one shown by curActId at curFrame.
		return sprite.frameDatas[sprite.actionDatas[curActId].frameID[curFrame]]
				.bodyRect;
	}

	public RectData[] getCurAct() {
		return sprite.frameDatas[sprite.actionDatas[curActId].frameID[curFrame]]
				.atkRect;
	}

	public void release() {
		Tool.releaseImg("action/boss_" + type);
	}

}
