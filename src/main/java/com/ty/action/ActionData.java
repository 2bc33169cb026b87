/*
 * Holds the per-frame data of one action as parallel arrays, all sized by the frame count given to
 * the constructor, so index j in every array describes the same frame; ActionSet fills them while
 * parsing its stream.
 */
package com.ty.action;

/**
 * 记录一个动作的所有的动作数据<br>
 * 
 */
public class ActionData { // 不设get/set方法,方便使用

  /**
   * 记录帧数
   */
  public short frameNum;

  /**
   * 记录图片数据
   */
  public short[] frameID;

  /**
   * 记录水平速度
   */
  public short[] iVx;

  /**
   * 竖直速度
   */
  public short[] iVy;

  /**
   * 是否可以攻击
   */
  public boolean[] isAttack;

  /**
   * 是否可以被攻击
   */
  public boolean[] isBeAttack;

  /**
   * 攻击的动作类型
   */
  public byte[] bAttackType;

  /**
   * 
   * 根据帧数创建空间
   * 
   * @param fn 帧数
   */
  public ActionData(short fn) {
    frameNum = fn;
    frameID = new short[fn];
    iVx = new short[fn];
    iVy = new short[fn];
    isAttack = new boolean[fn];
    isBeAttack = new boolean[fn];
    bAttackType = new byte[fn];
  }
}
