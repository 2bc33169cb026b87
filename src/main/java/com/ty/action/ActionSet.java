/*
 * Loads a set of animation frames and actions from a compressed byte stream and draws those frames
 * with Android bitmaps. The public createActionSet overloads take an asset name or raw bytes,
 * inflate them, and hand the stream to a private parser. The parser reads, in a fixed order, image
 * sub-rectangles, frames, foot offsets and actions, and any failure makes the public call return
 * null. Drawing maps an action and frame index to a shared FrameData and draws its pieces relative
 * to a foot point, optionally mirrored. releaseImg recycles the bitmaps.
 */
package com.ty.action;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.ty.common.GZIP;
import com.ty.common.Rectangle;
import com.ty.common.Tool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public class ActionSet

{
  /**
   * 图片的数量
   */
  public byte imageNum;

  /**
   * 记录每张图片的切块数
   */
  public short[] rectNum;

  /**
   * 记录每一张图片的数据
   */
  public Rectangle[][] imageRects;

  /**
   * 得到列表图片
   */
  public Bitmap[] images;

  /**
   * 记录帧的数量
   */
  public short frameNum;

  /**
   * 帧数据
   */
  public FrameData[] frameDatas;

  /**
   * 脚下位置到左边界距离的 像素
   */
  public int footWidth;

  /**
   * 脚下位置到上边界距离的 像素
   */
  public int footHeight;

  /**
   * 动作的数量
   */
  public short actionNum;

  /**
   * 动作数据
   */
  public ActionData[] actionDatas;

  /**
   * 释放图片资源
   * 
   */
  public void releaseImg() {
    // Loops to imageNum rather than images.length; the load check makes these equal. Setting
    // images to null makes a second call do nothing.
    if (images != null) {
      int length = this.imageNum;
      for (int i = 0; i < length; i++) {
        if (images[i] != null) {
          images[i].recycle();
          images[i] = null;
        }
      }
      images = null;
    }
  }

  /**
   * 传入组合数据
   * 
   * @param gdata byte[]
   * @param imgs 图片
   * @return ActionSet
   */
  public static ActionSet createActionSet(byte[] gdata, Bitmap[] imgs) {
    ActionSet actset = null;
    try {
      // Any failure in inflating or parsing, including a bitmap count mismatch, is caught here and
      // reported, so the caller gets null instead of an exception.
      byte[] data = GZIP.inflate(gdata);
      ByteArrayInputStream bin = new ByteArrayInputStream(data);
      actset = createActionSet(bin, imgs);
    } catch (Exception e) {
      Tool.reportException(e);
    }
    return actset;
  }

  /**
   * 从资源文件加载动作数据
   * 
   * @param actionFile 动作文件
   * @param imgs 图片数组
   * @return ActionSet
   */
  public static ActionSet createActionSet(String actionFile, Bitmap[] imgs) {
    ActionSet actset = null;
    try {
      System.out.println("loading actionFile = " + actionFile);
      // The whole asset is read into memory and then goes through the byte-array overload, so both
      // public entry points share one error path.
      InputStream in = Tool.getInputStreamFromAsset(actionFile);
      byte[] gdata = Tool.getBytesFromInput(in);
      actset = createActionSet(gdata, imgs);
    } catch (Exception e) {
      Tool.reportException(e);
    }
    return actset;
  }

  /**
   * @param in InputStream
   * @param imgs 图片数组
   * @return ActionSet
   * @throws Exception 异常
   */
  private static ActionSet createActionSet(InputStream in, Bitmap[] imgs) throws Exception {
    ActionSet actset = new ActionSet();
    DataInputStream din = new DataInputStream(in);

    actset.imageNum = din.readByte();
    // The stream's image count must equal the number of bitmaps passed in, because pieces index
    // images by imgID; a mismatch aborts the load.
    if (actset.imageNum != imgs.length) {
      // 动画图片数量不对
      throw new Exception("Action Bitmap Num Error");
    }

    actset.rectNum = new short[actset.imageNum];
    actset.imageRects = new Rectangle[actset.imageNum][];
    // For each sheet the stream gives a short count, then four shorts per sub-rectangle in the
    // order x, y, width, height.
    for (int i = 0; i < actset.imageNum; i++) {
      actset.rectNum[i] = din.readShort();
      actset.imageRects[i] = new Rectangle[actset.rectNum[i]];
      for (int j = 0; j < actset.rectNum[i]; j++) {
        actset.imageRects[i][j] = new Rectangle();
        actset.imageRects[i][j].x = din.readShort();
        actset.imageRects[i][j].y = din.readShort();
        actset.imageRects[i][j].width = din.readShort();
        actset.imageRects[i][j].height = din.readShort();
      }
    }

    actset.frameNum = din.readShort();
    actset.frameDatas = new FrameData[actset.frameNum];
    // Each frame is stored as a piece count, the pieces themselves, an optional attack list, an
    // optional body list, and then the edge rectangle; the reads must keep this order.
    for (int i = 0; i < actset.frameNum; i++) {
      short frameRectNum = din.readShort();
      actset.frameDatas[i] = new FrameData(frameRectNum);
      FrameData fd = actset.frameDatas[i];
      for (int j = 0; j < frameRectNum; j++) {
        fd.imgRect[j] = new ImageRect();
        fd.imgRect[j].readRectData(din);
      }
      // A boolean flag precedes each optional list; when it is false, atkRect (or bodyRect below)
      // stays null.
      if (din.readBoolean()) {
        int length = din.readInt();
        fd.atkRect = new RectData[length];
        for (int n = 0; n < length; n++) {
          fd.atkRect[n] = new RectData();
          fd.atkRect[n].readRectData(din);
        }
      }
      if (din.readBoolean()) {
        int length = din.readInt();
        fd.bodyRect = new RectData[length];
        for (int n = 0; n < length; n++) {
          fd.bodyRect[n] = new RectData();
          fd.bodyRect[n].readRectData(din);
        }
      }
      // edgeRect already exists because the FrameData constructor creates it, so only its fields
      // are filled.
      fd.edgeRect.x = din.readShort();
      fd.edgeRect.y = din.readShort();
      fd.edgeRect.width = din.readShort();
      fd.edgeRect.height = din.readShort();
    }
    // Masking reads the byte as unsigned, so a stored byte of -56 becomes 200 and offsets range
    // over 0 to 255.
    actset.footWidth = din.readByte() & 0xFF;
    actset.footHeight = din.readByte() & 0xFF;

    actset.actionNum = din.readShort();
    actset.actionDatas = new ActionData[actset.actionNum];
    for (int i = 0; i < actset.actionNum; i++) {
      short fn = din.readShort();
      actset.actionDatas[i] = new ActionData(fn);
      ActionData ad = actset.actionDatas[i];
      // Each action frame is three shorts (frame index, horizontal and vertical speed), two
      // booleans and one byte, read in that order.
      for (int j = 0; j < ad.frameNum; j++) {
        ad.frameID[j] = din.readShort();
        ad.iVx[j] = din.readShort();
        ad.iVy[j] = din.readShort();
        ad.isAttack[j] = din.readBoolean();
        ad.isBeAttack[j] = din.readBoolean();
        ad.bAttackType[j] = din.readByte();
      }
    }

    din.close();
    in.close();

    // The caller's array is kept as is, so releaseImg later recycles and nulls entries in that
    // same array.
    actset.images = imgs;

    return actset;
  }

  /**
   * 在脚下位置绘制帧
   * 
   * @param fd 帧数据
   * @param footX 脚在屏幕开始画的x
   * @param footY 脚在屏幕上开始画的y
   * @param paint Paint
   * @param transType 翻转方式（1 水平翻转，2 竖直翻转）
   */
  public void drawFrame(FrameData fd, float footX, float footY, Paint paint, byte transType) {
    // A null frame draws nothing.
    if (fd != null) {
      for (int i = 0; i < fd.rectNum; i++) {
        int iId = fd.imgRect[i].imgID;
        short rotateAngle = fd.imgRect[i].rotateAngle;
        float scaleX = fd.imgRect[i].scaleX;
        float scaleY = fd.imgRect[i].scaleY;
        float x = fd.imgRect[i].x;
        float y = fd.imgRect[i].y;
        // A negative image index marks a plain rectangle filled with the piece's own color; its
        // width, height and color were read only for this case.
        if (iId < 0) {
          int width = fd.imgRect[i].width;
          int height = fd.imgRect[i].height;
          // Horizontal mirroring reflects x about footWidth and negates the angle and scaleX. For
          // example, with x 3, width 5 and footWidth 40, x becomes -3-5+40-0.5 = 31.5, while an
          // even width of 4 gives 33.
          if (transType == 1) {
            rotateAngle = (short) (-rotateAngle);
            if ((width % 2) == 1) {
              x = -x - width + footWidth - 0.5f;
            } else {
              x = -x - width + footWidth;
            }
            scaleX = -scaleX;
          }
          // Vertical mirroring reflects y about footHeight. For example, with y -10, height 5 and
          // footHeight 60, y becomes 10-5+60+0.5 = 65.5. transType is a single value, so only one
          // mirror applies; any other value draws unmirrored.
          if (transType == 2) {
            if ((height % 2) == 1) {
              y = -y - height + footHeight + 0.5f;
            } else {
              y = -y - height + footHeight;
            }
            scaleY = -scaleY;
          }

          // The piece is filled in its own color; the caller's color is put back afterwards.
          int paintColor = paint.getColor();
          paint.setColor(fd.imgRect[i].color);
          Tool.fillRect(footX + x, footY + y, width, height, rotateAngle, scaleX, scaleY, paint);
          paint.setColor(paintColor);
        } else {
          int rId = fd.imgRect[i].rectID;
          // A sub-rectangle index at or past the sheet's count skips the piece, and errors inside
          // the block are printed with both indexes instead of stopping the rest of the frame.
          if (rId < rectNum[iId]) {
            try {

              Rectangle rct = imageRects[iId][rId];
              int width = rct.width;
              int height = rct.height;
              if (transType == 1) {
                rotateAngle = (short) (-rotateAngle);
                if ((width % 2) == 1) {
                  x = -x - width + footWidth - 0.5f;
                } else {
                  x = -x - width + footWidth;
                }
                scaleX = -scaleX;
              }
              if (transType == 2) {
                if ((height % 2) == 1) {
                  y = -y - height + footHeight + 0.5f;
                } else {
                  y = -y - height + footHeight;
                }
                scaleY = -scaleY;
              }

              // A recycled or missing bitmap slot leaves the piece undrawn but still lets the
              // other pieces draw.
              if (images[iId] != null) {
                Tool.drawRegion(images[iId], rct.x, rct.y, width, height, rotateAngle, scaleX, scaleY, footX + x,
                    footY + y, paint);
              }
            } catch (Exception e) {
              e.printStackTrace();
              System.out.println("iId=" + iId);
              System.out.println("rId=" + rId);
            }
          }
        }
      }
    }
  }

  /**
   * 绘制指定ID的帧
   * 
   * @param frameID int
   * @param footX float
   * @param footY float
   * @param paint Paint
   * @param transType byte
   */
  public void drawFrame(int frameID, float footX, float footY, Paint paint, byte transType) {
    // frameID indexes frameDatas directly with no bounds check.
    FrameData fd = frameDatas[frameID];
    drawFrame(fd, footX, footY, paint, transType);
  }

  /**
   * 
   * 绘制角色指定的动作帧<br>
   * 角色绘制专用<br>
   * 
   * @param actIndex 角色动作索引
   * @param frameIndex 角色指定动作的帧索引
   * @param footX 角色站立点的X
   * @param footY 角色站立点的Y
   * @param paint Paint
   * @param transType byte 翻转方式
   */
  public void drawFrame(int actIndex, int frameIndex, float footX, float footY, Paint paint, byte transType) {
    // Out-of-range indexes are clamped instead of rejected. With 4 actions, actIndex 10 becomes 3
    // and -2 becomes 0, and frameIndex is clamped the same way within that action.
    if (actIndex < 0) {
      actIndex = 0;
    } else if (actIndex >= actionDatas.length) {
      actIndex = actionDatas.length - 1;
    }
    if (frameIndex < 0) {
      frameIndex = 0;
    } else if (frameIndex >= actionDatas[actIndex].frameID.length) {
      frameIndex = actionDatas[actIndex].frameID.length - 1;
    }
    // The action maps its frame index to a shared frame index, so several actions can reuse the
    // same FrameData.
    FrameData fd = frameDatas[actionDatas[actIndex].frameID[frameIndex]];
    drawFrame(fd, footX, footY, paint, transType);
  }

  /**
   * 动作帧循环
   * 
   * @param actIndex 动作的ID
   * @param drawTimes 绘制的次数
   * @param footX float
   * @param footY float
   * @param paint Paint
   * @param transType byte
   */
  public void drawFrameCycle(int actIndex, int drawTimes, float footX, float footY, Paint paint, byte transType) {
    if (actIndex < 0) {
      actIndex = 0;
    } else if (actIndex >= actionDatas.length) {
      actIndex = actionDatas.length - 1;
    }
    // The draw counter wraps around the action's frames; with 3 frames, drawTimes 7 or -7 both
    // select index 1.
    int i = Math.abs(drawTimes) % actionDatas[actIndex].frameID.length;
    FrameData fd = frameDatas[actionDatas[actIndex].frameID[i]];
    drawFrame(fd, footX, footY, paint, transType);
  }
}
