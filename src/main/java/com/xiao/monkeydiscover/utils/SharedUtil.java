/*
 * Wraps one private SharedPreferences file named by Constants.SHARED_PATH, and every read and
 * write goes through getDefaultSharedPreferences. Writes use commit, which saves synchronously and
 * blocks the caller until the disk write ends. A missing key reads as 0 for ints, null for strings
 * and the caller's default for booleans.
 */
package com.xiao.monkeydiscover.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiao.monkeydiscover.common.Constants;

/**
 * SharedUtil操作类
 */
public class SharedUtil {
	private static final String SHARED_PATH = Constants.SHARED_PATH;//SharedPreferences 存放路径
	
	public static SharedPreferences getDefaultSharedPreferences(Context c) {
		return c.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
	}
	
	public static void putInt(Context c , String key ,int value){
		SharedPreferences.Editor editor = getDefaultSharedPreferences(c).edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static int getInt(Context c, String key){
		SharedPreferences sp = getDefaultSharedPreferences(c);
		return sp.getInt(key, 0);
	}
	
	public static void putString(Context c , String key ,String value){
		SharedPreferences.Editor editor = getDefaultSharedPreferences(c).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returning null lets callers tell a key that was never set from a stored value.
	 */
	public static String getString(Context c, String key){
		SharedPreferences sp = getDefaultSharedPreferences(c);
		return sp.getString(key, null);
	}
	
	public static void putBoolean(Context c , String key ,boolean value){
		SharedPreferences.Editor editor = getDefaultSharedPreferences(c).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static boolean getBoolean(Context c ,String key ,boolean value){
		SharedPreferences sp = getDefaultSharedPreferences(c);
		return sp.getBoolean(key, value);
	}
	

	
}
