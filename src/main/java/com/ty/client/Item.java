package com.ty.client;

/**
 * 道具: x and y are its centre on the map.
 */
public class Item {
	public float x, y;
	public int width, height;
}
