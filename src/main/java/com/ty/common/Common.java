/*
 * Keeps global key state and the visible UI bounds in static fields, and caches bitmaps in two
 * static tables. Each key event is stored as one int in keyPressed or keyReleased, with -1 meaning
 * none, so only the latest press and the latest release are remembered and a new one overwrites an
 * unconsumed one. Query methods compare a stored code with a given code and, when asked, reset it
 * to -1 so the event is consumed once. Images are looked up by a lowercased key, first in
 * unClearResCache and then in clearResCache, and are otherwise loaded through Tool and stored in
 * one of the two tables.
 */
package com.ty.common;

import android.graphics.Bitmap;

import java.util.Hashtable;

/**
 * 通用管理类
 * 
 */
public class Common {
    // 方向
    public static final int UP = 0;
    /**
     * DOWN to FIRE continue UP's sequence 0 to 4; the direction helpers below pass these codes to
     * isKeyPressed and isKeyReleased, so the stored key state must use these same values for them
     * to match.
     */
    public static final int DOWN = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;
    public static final int FIRE = 4;
    /**
     * The number-key codes 11 to 22 do not overlap the direction codes 0 to 4 or the soft-key
     * codes 9 and 10.
     */
    public static final byte KEY_NUM0_PRESSED = 11;
    public static final byte KEY_NUM1_PRESSED = 12;
    public static final byte KEY_NUM2_PRESSED = 13;
    public static final byte KEY_NUM3_PRESSED = 14;
    public static final byte KEY_NUM4_PRESSED = 15;
    public static final byte KEY_NUM5_PRESSED = 16;
    public static final byte KEY_NUM6_PRESSED = 17;
    public static final byte KEY_NUM7_PRESSED = 18;
    public static final byte KEY_NUM8_PRESSED = 19;
    public static final byte KEY_NUM9_PRESSED = 20;
    public static final byte KEY_POUND_PRESSED = 21;
    public static final byte KEY_STAR_PRESSED = 22;
    private static final byte SOFT_LAST_PRESSED = 10; 
    /** 菜单键置OK位，OK键置左软键 */
    private static final byte SOFT_FIRST_PRESSED = 9;
    /**
     * OK and MENU both equal 9, as does SOFT_FIRST_PRESSED, and BACK shares 10 with
     * SOFT_LAST_PRESSED, so a comparison on the stored code cannot tell these buttons apart.
     */
    public static final byte BUTTON_OK_PRESSED = 9;
    public static final byte BUTTON_MENU_PRESSED = 9;
    public static final byte BUTTON_BACK_PRESSED = 10;
    /** UI可视边界 **/
    public static int uiX;
    public  static int uiY;
    public static int uiWidth;
    public static int uiHeight;
// 当前按下的键，-1 表示无
    public static int keyPressed = -1;
// 当前释放的键，-1 表示无
    public static int keyReleased = -1; 

    /**
     * The parameters shadow the static fields, so the Common. prefix is what makes these
     * assignments reach the fields rather than the parameters.
     */
    public static void initUIBounds(int uiX, int uiY,int uiWidth,int uiHeight)
    {
    	Common.uiX = uiX;
		Common.uiY = uiY;
		Common.uiWidth = uiWidth;
	    Common.uiHeight = uiHeight;
    }
   
    
    /**
     * Overwrites any press that has not been consumed yet; keyPressed(int) below does the same.
     */
    public static void setKeyPressed(int key) {
    	keyPressed = key;
	}
    
    public static void setKeyReleased(int key) {
    	keyReleased = key;
	}
    
    public static void keyPressed(int keyCode)
    {
    	keyPressed = keyCode;
    }
    
    public static void keyReleased(int keyCode)
    {
    	keyReleased = keyCode;
    }
    
    /**
     * Any non-negative code counts as a pending key; because -1 is the cleared state, a negative
     * code that is stored looks like no key at all.
     */
    public static final boolean isAnyKeyPressed() {
        
        return keyPressed >= 0;
        
    }
    
    
	public static final boolean isAnyKeyReleased() {
        
        return keyReleased >= 0;
    }
    
	
    /**
     * 判断指定的健有没有按下
     * 
     * @param key
     * 
     * @param clear
     * @return
     */
    public static final boolean isKeyPressed(int key, boolean clear) {
        // Clearing only on a match keeps another pending key for a later check: with keyPressed =
        // 2 (LEFT), isKeyPressed(UP, true) returns false and leaves 2 stored.
        final boolean flag = keyPressed == key;
        
        if (clear && flag) {
            keyPressed = -1;
        }
        
        return flag;
    }
    
    /**
     * 判断指定的健有没有释放
     * 
     * @param key
     * @param clear
     * @return
     */
    public static final boolean isKeyReleased(int key, boolean clear) {
        // Same consume-on-match rule as isKeyPressed, applied to the release slot.
        final boolean flag = keyReleased == key;
        
        if (clear && flag) {
            keyReleased = -1;
        }
        
        return flag;
    }
    
    /**
     * 清除按键的状态
     *  
     * 
     */
    public static void  clearKeyStates(){
    	// Resets both slots, so presses and releases that have not been checked yet are dropped.
    	keyPressed = - 1;
    	keyReleased = -1;
    } 
    
    /**
     * 清除按下的按键
     *  
     */
    public static void  clearKeyPressedStates(){
    	keyPressed = - 1;
    } 
    
    
    /**
     * 清除抬起的按键
     *  
     */
    public static void  clearKeyReleasedStates(){
    	keyReleased = - 1;
    } 
    
    /**
     * 判断确定键是否按下
     * 
     * @param isClear
     * @return
     */
    public static boolean isOKPressed(boolean isClear) {
        // FIRE (4) is the code treated as the OK key.
        return isKeyPressed(FIRE, isClear);
    }
    
    /**
     * 判断向上键是否按下
     * 
     * @param isClear
     * @return
     */
    public static boolean isUpPressed(boolean isClear) {
        return isKeyPressed(UP, isClear);
    }
    
    /**
     * 判断向下键是否按下
     * 
     * @param isClear
     * @return
     */
    public static boolean isDownPressed(boolean isClear) {
        return isKeyPressed(DOWN, isClear);
    }
    
    /**
     * 判断向左键是否按下
     * 
     * @param isClear
     * @return
     */
    public static boolean isLeftPressed(boolean isClear) {
        return isKeyPressed(LEFT, isClear);
    }
    
    /**
     * 判断向右键是否按下
     * 
     * @param isClear
     * @return
     */
    public static boolean isRightPressed(boolean isClear) {
        return isKeyPressed(RIGHT, isClear);
    }
    
    /**
     * 判断确定健是否释放
     * 
     * @return boolean
     */
    public static boolean isOKReleased(boolean isClear) {
        return isKeyReleased(FIRE, isClear);
    }
    
    /**
     * 判断向上键是否释放
     * 
     * @return boolean
     */
    public static boolean isUpReleased() {
        // The direction release helpers always clear, unlike isOKReleased, so two calls after one
        // release return true and then false.
        return isKeyReleased(UP, true);
    }
    
    /**
     * 判断向下键是否释放
     * 
     * @return boolean
     */
    public static boolean isDownReleased() {
        return isKeyReleased(DOWN, true);
    }
    
    
    /**
     * 判断向左键是否释放
     * 
     * @return boolean
     */
    public static boolean isLeftReleased() {
        return isKeyReleased(LEFT, true);
    }
    
    /**
     * 判断向右键是否释放
     * 
     * @return boolean
     */
    public static boolean isRightReleased() {
        return isKeyReleased(RIGHT, true);
    }
    
    /***************************************************************************
     * 从缓存获取图片，不存在则加载
     * 
     * @param file
     *            文件名
     * @param isUIRes
     *            是否为UI图片
     * @param isPut
     *            是否放入缓存
     * @return
     */
    public static Bitmap getImageFromCache(String file, boolean isUIRes,
            boolean isPut) {
        // Lowercasing makes the cache key case-insensitive, so "Bg.PNG" and "bg.png" share one
        // entry.
        file = file.toLowerCase();
        Bitmap res = null;
        
        // The UI table is checked first, so if a key exists in both tables the unClearResCache
        // entry wins.
        if (unClearResCache.containsKey(file)) {
            res = (Bitmap) unClearResCache.get(file);
        } else if (clearResCache.containsKey(file)) {
            res = (Bitmap) clearResCache.get(file);
        } else {
            try {
            	res = Tool.loadPImage(file);
                // With isPut false the bitmap is returned but not stored, so the next call loads
                // it again.
                if (isPut) {
                    if (isUIRes) {
                        unClearResCache.put(file, res);
                    } else {
                        clearResCache.put(file, res);
                    }
                    
                }
            } catch (Exception e) {
                // Any failure while loading or storing ends here and returns null with nothing
                // cached; a null bitmap cannot be put into a Hashtable, so a null load result also
                // arrives here.
                e.printStackTrace();
                res = null;
            }
        }
        
        return res;
    }
    
    /***************************************************************************
     * 按文件名和后缀从缓存获取图片，不存在则加载并放入缓存
     * 
     * @param file
     * @param suffix
     * @param isUIRes
     * @return
     */
    public static Bitmap getImageFromCache(String file, String suffix,
            boolean isUIRes) {
        // The key joins the lowercased name and suffix, for example "Hero" with ".PNG" gives
        // "hero.png"; unlike the other overload, this one always caches.
        String key = file.toLowerCase() + suffix.toLowerCase();
        Bitmap res = null;
        
        if (unClearResCache.containsKey(key)) {
            res = (Bitmap) unClearResCache.get(key);
        } else if (clearResCache.containsKey(key)) {
            res = (Bitmap) clearResCache.get(key);
        } else {
            try {
            	res = Tool.loadPPImage(file.toLowerCase(), suffix.toLowerCase());
                if (isUIRes) {
                    unClearResCache.put(key, res);
                } else {
                    clearResCache.put(key, res);
                }
            } catch (Exception e) {
                e.printStackTrace();
                res = null;
            }
        }
        
        return res;
    }
    
    /**
     * Holds images loaded with isUIRes false; a plain Hashtable may be read and written from
     * several threads.
     */
    public static Hashtable<String, Object> clearResCache = new Hashtable<String, Object>(); // 需要经常清理
    
    /**
     * Holds images loaded with isUIRes true, and it is searched before clearResCache.
     */
    public static Hashtable<String, Object> unClearResCache = new Hashtable<String, Object>();
    
}
