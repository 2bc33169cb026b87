/*
 * Measures text with an Android Paint. The first getFont call builds the single shared Font, and
 * its constructor fills the static width and height fields from sample characters; later calls
 * return that same instance and ignore their Paint argument. Until then the static getters return
 * 0.
 */
package com.ty.common;

import android.graphics.Paint;

public class Font {
    Paint paint;
	private static Font font = null;
	
	public static Font getFont(Paint p) {
		if (font == null) {
			font = new Font(p);
		}
		return font;
	}

	// 汉字的宽度
	public static int fontChinaW;
	// 英文的宽度
	public static int fontEnglishW;
	// 汉字的高度
	public static int fontChinaH;
	// 英文的高度
	public static int fontEnglishH;

    private Font(Paint p) {
    	this.paint = p;
    	// Widths are measured on one CJK ideograph and on 'a', and the English height reuses the
    	// Chinese height.
    	fontChinaW = charWidth('啊');
		fontChinaH = getFontHeight();
		fontEnglishW = charWidth('a');
		fontEnglishH = fontChinaH;
	}
    private int charWidth(char c)
    {
        String str = c+"";
        return (int) paint.measureText(str);
    }
    
    /**
     * 获取文字的高度
     * @return 
     * */
    private int getFontHeight()
    {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The ascent is negative, so descent minus ascent is the line height: ascent -14.2 and
        // descent 3.6 give ceil(17.8) = 18, plus 2 = 20.
        return (int) Math.ceil(fm.descent - fm.ascent) + 2;
    }
    public static int charChinaWidth() {
        return fontChinaW;
    }
    
    

    public static int charEnglishWidth() {
        return fontEnglishW;
    }
    public static int charChinaHeight() {
    	return fontChinaH;
    }
    
    public static int charEnglishHeight() {
        return fontEnglishH;
    }
    /**
     * 获取字符串长度
     * @param str 字符串
     * @return 返回字符串长度
     * */
    public int stringWidth(String str) {
        return (int) paint.measureText(str);
    }
    
    public int substringWidth(String str, int offset, int len)
    {
        // The end index is offset + len, so ("hello", 1, 3) measures "ell"; a range past the
        // string's end throws StringIndexOutOfBoundsException.
        str = str.substring(offset, len + offset);
        return this.stringWidth(str);
    }
}
