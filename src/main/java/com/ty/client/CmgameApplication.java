/*
 * Loads a native library when the application process starts.
 */
package com.ty.client;

import android.app.Application;

public class CmgameApplication extends Application{
	public void onCreate(){
		System.loadLibrary("megjb");
	}

}
