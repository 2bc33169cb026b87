package com.ty.action;

import com.ty.common.Rectangle;

/**
 * 记录一帧的数据<br>
 * 
 */
public class FrameData// 不设get/set方法,方便使用
{
  /**
   * 帧所分割的图片数目
   */
  public short rectNum;

  /**
   * 帧所分割的每张图片的详细数据
   */
  public ImageRect[] imgRect;

  /**
   * 自定义攻击矩形
   */
  public RectData[] atkRect;

  /**
   * 自定义被攻击矩形
   */
  public RectData[] bodyRect;

  /**
   * 当前帧所占像素区域
   */
  public Rectangle edgeRect;

  /**
   * 创建基本帧信息
   * 
   * @param rn 帧所分割的图片数目
   */
  public FrameData(short rn) {
    // The imgRect slots start out null and are filled by the loader. edgeRect always exists so its
    // fields can be written right away.
    rectNum = rn;
    imgRect = new ImageRect[rn];
    edgeRect = new Rectangle();
  }

}
