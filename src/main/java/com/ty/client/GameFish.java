/*
 * Abstract base for all fish. It holds position, speed, state, animation frame, scale, facing and
 * sleep timing, and subclasses supply setState, cycle, draw and move. The collision helpers take
 * the current frame's attack or body rectangles from the sprite, mirror them when flipped, and
 * scale and offset them by the fish's position before calling Tool.isRectColl.
 */
package com.ty.client;

import com.ty.action.ActionSet;
import com.ty.action.RectData;
import com.ty.common.Tool;

public abstract class GameFish {

	/**
	 * The states double as action indices in the default getCurBody and getCurAct.
	 */
	public final static byte FISH_MOVE = 0;
	public final static byte FISH_TURN = 1;
	public final static byte FISH_EAT = 2;

	public byte state;
	byte level; // 等级
	float x, y;
	float speed;
	short curFrame;
	
	/**
	 * Shared sleep-indicator animation; it must be assigned before any sleeping fish is drawn.
	 */
	public static ActionSet as_sleep;

	float scale;
	
	ActionSet sprite;
	boolean flip;
	boolean isSleep;
	long t_sleep;
	float dir;

	public GameFish(){
		
		scale = 1;
	}
	// <b> 状态机
	public abstract void setState(byte state); // 状态改变造成的影响
	public abstract void cycle(); // 计算物理模型
	public abstract void draw(); // 根据参数进行绘制
	public abstract void move(float dir, float speed);

	/**
	 * Checks whether this fish's attack rectangles overlap the other fish's body rectangles,
	 * returning on the first overlapping pair and false if either list is null.
	 */
	public boolean isHit(GameFish obj) { // 检测碰撞
		RectData[] atkR = getCurAct();
		RectData[] bodyR = obj.getCurBody();
		if (atkR != null && bodyR != null) {
			int atkx;
			for (int i = 0; i < atkR.length; i++) {
				int atkw = atkR[i].getWidth();
				int atkh = atkR[i].getHeight();
				if (flip) {
					// Mirrors about the anchor: x 10 and width 30 becomes -40..-10 when flipped.
					atkx = -atkR[i].getX() - atkw;
				} else {
					atkx = atkR[i].getX();
				}
				int atky = atkR[i].getY();
				for (int n = 0; n < bodyR.length; n++) {
					int bodyw = bodyR[n].getWidth();
					int bodyh = bodyR[n].getHeight();
					int bodyx;
					if (obj.flip) {
						bodyx = -bodyR[n].getX()-bodyw;
					} else {
						bodyx = bodyR[n].getX();
					}

					int bodyy = bodyR[n].getY();
					// Rectangle offsets are scaled by each fish's own scale, then placed at its
					// position.
					boolean isTrue = Tool.isRectColl(atkx*scale+ x, atky*scale + y,
							atkw*scale, atkh*scale, bodyx*obj.scale+ obj.x, bodyy*obj.scale + obj.y,
							bodyw*obj.scale, bodyh*obj.scale);
					if (isTrue) {
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * The item rectangle is taken in field coordinates and is not scaled.
	 */
	public boolean isHitItem(float itemx, float itemy, float itemw, float itemh) { // 检测碰撞
		RectData[] atkR = getCurAct();
		if (atkR != null) {
			int atkx;
			for (int i = 0; i < atkR.length; i++) {
				int atkw = atkR[i].getWidth();
				int atkh = atkR[i].getHeight();
				if (flip) {
					atkx = -atkR[i].getX() - atkw;
				} else {
					atkx = atkR[i].getX();
				}
				int atky = atkR[i].getY();
				
				boolean isTrue = Tool.isRectColl(atkx*scale+ x, atky*scale + y,atkw*scale, atkh*scale, itemx, itemy, itemw, itemh);
				if (isTrue) {
					return true;
				}
			}
		}
		return false;
	}
	
	public void setLevel(byte l){
		level=l;
		// Same size formula as Enemy.init; speed is left unchanged.
		scale = (float)(0.6+(level)*0.2f);
	}
	
	/**
	 * Uses this fish's body rectangles, not its attack ones, against the item.
	 */
	public boolean isHit(Item it) { // 检测碰撞
		RectData[] bodyR = getCurBody();
		if (bodyR != null) {
			int atkx;
			for (int i = 0; i < bodyR.length; i++) {
				int atkw = bodyR[i].getWidth();
				int atkh = bodyR[i].getHeight();
				if (flip) {
					atkx = -bodyR[i].getX() - atkw;
				} else {
					atkx = bodyR[i].getX();
				}
				int atky = bodyR[i].getY();
				
				int bodyw = it.width;
				int bodyh= it.height;
				// The item box is centered on the item's position: width 40 at x 100 spans
				// 80..120, truncated to int.
				int bodyx = (int)it.x- bodyw/2 ;
				int bodyy = (int)it.y - bodyh/2;
				
				boolean isTrue = Tool.isRectColl(atkx*scale+ x, atky*scale + y,
						atkw*scale, atkh*scale, bodyx, bodyy, bodyw, bodyh);
				if (isTrue) {
					return isTrue;
				}
			}
		}
		return false;
	}

	public void setSleep(boolean bool) {
		this.isSleep = bool;
		// The timestamp is taken only when sleep starts; the subclasses use it to wake the fish
		// later.
		if (isSleep)
			t_sleep = GameView.getTime();
	}

	public RectData[] getCurBody() {
		// curFrame must stay below the frame count of the action indexed by state, or the lookup
		// goes out of range.
		return sprite.frameDatas[sprite.actionDatas[state].frameID[curFrame]]
				.bodyRect;
	}

	public RectData[] getCurAct() {
		return sprite.frameDatas[sprite.actionDatas[state].frameID[curFrame]]
				.atkRect;
	}


}
