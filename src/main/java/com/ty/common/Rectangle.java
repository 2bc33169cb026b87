package com.ty.common;

/**
 * 矩形: an image slice or a frame's edge, in pixels.
 */
public class Rectangle {
	public int x;
	public int y;
	public int width;
	public int height;
}
