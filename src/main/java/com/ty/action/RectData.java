package com.ty.action;

import android.graphics.Matrix;

import java.io.DataInputStream;

/**
 * 矩形数据记录类（基类） 1:定义单帧数据的构架方式 2：记录数据
 * 
 */
public class RectData implements Cloneable

{
  /**
   * 记录旋转角度
   */
  short rotateAngle;

  /**
   * x轴上的缩放率
   */
  float scaleX = 1.0f;

  /**
   * y轴上的缩放率
   */
  float scaleY = 1.0f;

  /**
   * This is only stored and returned here and is not used in drawing in this package.
   */
  Matrix matrix;

  /**
   * 记录矩形左顶点的x坐标
   */
  int x;

  /**
   * 记录矩形左顶点的y坐标
   */
  int y;

  /**
   * 记录矩形宽度
   */
  int width;

  /**
   * 记录矩形高度
   */
  int height;

  /**
   * The up, left, right and down coordinates are stored as given through the setters below.
   * Nothing in this package computes them.
   */
  float upX;

  float upY;

  float leftX;

  float leftY;

  float rightX;

  float rightY;

  float downX;

  float downY;

  /**
   * 无参数的创建
   */
  public RectData() {}

  /**
   * 指定单帧数据
   * 
   * @param rectDX 左顶点的x坐标
   * @param rectDY 左顶点的y坐标
   * @param width 矩形宽
   * @param height 矩形高
   */
  public RectData(int rectDX, int rectDY, int width, int height) {
    x = rectDX;
    y = rectDY;
    this.width = width;
    this.height = height;
  }

  /**
   * 指定单帧数据
   * 
   * @param rotateAngle 记录旋转角度
   * @param scaleX x轴上的缩放率
   * @param scaleY y轴上的缩放率
   * @param rectDX 记录矩形左顶点的x坐标
   * @param rectDY 记录矩形左顶点的y坐标
   * @param width 记录矩形宽度
   * @param height 记录矩形高度
   */
  public RectData(short rotateAngle, float scaleX, float scaleY, int rectDX, int rectDY, int width, int height) {
    this.rotateAngle = rotateAngle;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    x = rectDX;
    y = rectDY;
    this.width = width;
    this.height = height;
  }

  /**
   * 返回矩阵
   * 
   * @return Matrix
   */
  public Matrix getTransform() {
    return matrix;
  }

  /**
   * 设置矩阵
   * 
   * @param at Matrix
   */
  public void setTransform(Matrix at) {
    matrix = at;
  }

  public void setUpX(float x) {
    upX = x;
  }

  public void setUpY(float y) {
    upY = y;
  }

  public void setLeftX(float x) {
    leftX = x;
  }

  public void setLeftY(float y) {
    leftY = y;
  }

  public void setRightX(float x) {
    rightX = x;
  }

  public void setRightY(float y) {
    rightY = y;
  }

  public void setDownX(float x) {
    downX = x;
  }

  public void setDownY(float y) {
    downY = y;
  }

  public float getUpX() {
    return upX;
  }

  public float getUpY() {
    return upY;
  }

  public float getLeftX() {
    return leftX;
  }

  public float getLeftY() {
    return leftY;
  }

  public float getRightX() {
    return rightX;
  }

  public float getRightY() {
    return rightY;
  }

  public float getDownX() {
    return downX;
  }

  public float getDownY() {
    return downY;
  }

  /**
   * 设置x轴上的缩放率
   * 
   * @param scaleX x轴上的缩放率
   */
  public void setScaleX(float scaleX) {
    this.scaleX = scaleX;
  }

  /**
   * 获取x轴上的缩放率
   * 
   * @return scaleX float
   */
  public float getScaleX() {
    return scaleX;
  }

  /**
   * 设置y轴上的缩放率
   * 
   * @param scaleY y轴上的缩放率
   */
  public void setScaleY(float scaleY) {
    this.scaleY = scaleY;
  }

  /**
   * 获取y轴上的缩放率
   * 
   * @return scaleY float
   */
  public float getScaleY() {
    return scaleY;
  }

  /**
   * 记录旋转角度
   * 
   * @param rotateAngle short
   */
  public void setRotateAngle(short rotateAngle) {
    this.rotateAngle = rotateAngle;
  }

  /**
   * 获取旋转角度
   * 
   * @return rotateAngle short
   */
  public short getRotateAngle() {
    return rotateAngle;
  }

  /**
   * 获取矩形左顶点的x坐标
   * 
   * @return x int
   */
  public int getX() {
    return x;
  }

  /**
   * @param rectDX 记录矩形左顶点的x坐标
   */
  public void setX(int rectDX) {
    x = rectDX;
  }

  /**
   * 获取矩形左顶点的y坐标
   * 
   * @return y int
   */
  public int getY() {
    return y;
  }

  /**
   * @param rectDY 记录矩形左顶点的y坐标
   */
  public void setY(int rectDY) {
    y = rectDY;
  }

  /**
   * 设置矩形宽度
   * 
   * @param width 记录矩形宽度
   */
  public void setWidth(int width) {
    this.width = width;
  }

  /**
   * 获取矩形宽度
   * 
   * @return width int
   */
  public int getWidth() {
    return width;
  }

  /**
   * 获取矩形高度
   * 
   * @return height int
   */
  public int getHeight() {
    return height;
  }

  /**
   * 设置矩形高度
   * 
   * @param height 记录矩形高度
   */
  public void setHeight(int height) {
    this.height = height;
  }

  @Override
  public RectData clone() {
    // This is a shallow copy, so the clone shares the same Matrix object as the original.
    try {
      return (RectData) super.clone();
    } catch (CloneNotSupportedException e) {
      // This cannot happen, because the class implements Cloneable.
      throw new InternalError();
    }
  }

  /**
   * 读取矩形数据
   * 
   * @param dis DataInputStream
   * @throws Exception Exception
   */
  public void readRectData(DataInputStream dis) throws Exception {
    // The stream order is position, then size, then rotation and scales. Every field is
    // overwritten, including the default scale of 1.0.
    x = dis.readShort();
    y = dis.readShort();
    width = dis.readShort();
    height = dis.readShort();
    rotateAngle = dis.readShort();
    scaleX = dis.readFloat();
    scaleY = dis.readFloat();

  }
}
