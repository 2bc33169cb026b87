/*
 * An ordinary enemy fish whose sprite action index equals its state (move, turn, eat). init sets
 * level, position and facing, deriving size and speed from level. cycle wanders it around the
 * field, and draw advances the animation, ends turns and eats, and paints it scaled. move lets
 * outside code steer it directly.
 */
package com.ty.client;

import android.graphics.Bitmap;

import com.ty.action.ActionSet;
import com.ty.common.Tool;

public class Enemy extends GameFish {

	public byte type;

	public boolean isVisible;

	public Enemy(byte type) {
		sprite = ActionSet.createActionSet("action/enemy" + type + ".n",
				new Bitmap[] { Tool.loadPImage("action/enemy" + type)});
		this.type=type;
	}

	public void init(byte level, float x, float y, boolean flip) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.flip = flip;
		// Higher levels are bigger and slower: level 0 gives scale 0.6 and speed 7, and level 2
		// gives scale 1.0 and speed 5.
		scale = (float)(0.6+(level)*0.2f);
		speed = 7 - level;
	}

	// <b> 状态机
	public void setState(byte state) { // 状态改变造成的影响
		// Only a real change restarts the animation from frame 0.
		if (this.state != state) {
			curFrame = 0;
			this.state = state;
		}
	}

	public void cycle() {
		if (isSleep) { // 睡眠
			if (GameView.getTime() - t_sleep > 10000) {
				isSleep = false;
			}
		} else {
			if (state == FISH_MOVE) {
				if (Tool.countTimes2 % 12 == 0) { // 十分之一的概率
					if (Tool.getNextRnd(0, 100) < 10)
						dir = (float) (Math.random() * 2 * Math.PI - Math.PI);
				}
			}
			// Same wandering rule as Boss.randomMove, but with fixed bounds x 20..1180 and y
			// 80..700 and no rate multiplier.
			float tx = x + (float) Math.sin(dir) * speed;
			float ty = y + (float) Math.cos(dir) * speed;
			if (tx < 20) {
				tx = 20;
				dir = (float) (Math.random() * Math.PI);// 碰撞边界改变方向
			} else if (tx > 1180) {
				tx = 1180;
				dir = -(float) (Math.random() * Math.PI);// 碰撞边界改变方向
			}

			if (ty < 80) {
				ty = 80;
				dir = (float) (Math.random() * Math.PI - Math.PI/2);
			} else if (ty > 700) {
				ty = 700;
				dir = (float) (Math.random() * Math.PI);				
				if(dir < Math.PI/2) 
				dir = (float) (dir - Math.PI); // 碰撞边界则改变方向
			}
			x = tx;
			y = ty;
			/** 方向反向使转向 */
			if ((flip && dir < 0 || !flip && dir > 0)) {
				setState(FISH_TURN); // 转向
			}	
		}
	}

	public void draw() {
		// The frame advances here, so animation speed follows the number of draw calls.
		curFrame++;
		if (curFrame >= sprite.actionDatas[state].frameNum) {
			// 帧到头
			switch (state) { // 自己的状态
			case FISH_TURN:
				flip = !flip;
				setState(FISH_MOVE);
				break;
			case FISH_EAT:
				setState(FISH_MOVE);
				break;
			}
			curFrame = 0;
		}
		// The canvas is scaled, so coordinates are divided by scale to land at mapX+x; at scale
		// 0.8 a point 400 becomes 500, which is drawn at 400.
		Tool.save();
		Tool.canvas.scale(scale, scale);
		
		if(flip)
		sprite.drawFrame(state, curFrame, (GameView.mapX + x)/scale, (GameView.mapY + y)/scale, GameView.paint,(byte) 1);
		else
		sprite.drawFrame(state, curFrame, (GameView.mapX + x)/scale, (GameView.mapY + y)/scale, GameView.paint,(byte) 0);
		if (isSleep) {
			as_sleep.drawFrameCycle(0, Tool.countTimes, (GameView.mapX + x)/scale, (GameView.mapY + y - 50)/scale,GameView.paint, (byte) 0);
		}		
		// Must pair with Tool.save() above so the scale does not leak into later drawing.
		Tool.restore();
	}

	public void move(float dir, float speed) {

		if (isSleep) { // 睡眠
			if (GameView.getTime() - t_sleep > 10000) {
				isSleep = false;
			}
		} else {
			x += (float) Math.sin(dir) * this.speed;
			y += (float) Math.cos(dir) * this.speed;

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
}
