package com.xiao.monkeydiscover.utils;

public class StrUtil {

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
