/*
 * Reads one drawable piece of a frame: image index, sub-rectangle index, angle, scales and
 * position.
 */
package com.ty.action;

import java.io.DataInputStream;

public class ImageRect extends RectData // 数据继承
{
  /**
   * 记录该矩形所需的图片的ID（图片在所要使用的容器中的索引）
   */
  public byte imgID;

  /**
   * 记录子图的ID
   */
  public short rectID;

  /**
   * 记录颜色
   */
  public int color;

  /*
   * (non-Javadoc)
   * 
   * @see com.ty.action.RectData#readRectData(java.io.DataInputStream)
   */
  @Override
  public void readRectData(DataInputStream dis) throws Exception {
    imgID = dis.readByte();
    rectID = dis.readShort();
    rotateAngle = dis.readShort();
    scaleX = dis.readFloat();
    scaleY = dis.readFloat();
    x = dis.readShort();
    y = dis.readShort();
    // A negative image index means the stream also carries a size and a fill color, which
    // drawFrame uses instead of a bitmap region.
    if (imgID < 0) {
      width = dis.readShort();
      height = dis.readShort();
      color = dis.readInt();
    }
  }

}
