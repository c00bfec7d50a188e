/*
 * Formats a double as text with exactly two digits after the point, cutting extra digits off
 * rather than rounding them.
 */
package com.xiao.monkeydiscover.utils;

public class ArithUtils {
	
	public static String round2(double input){
		String str = input + "";
		if (str.indexOf(".")!=-1) {
			int index1 = str.indexOf(".");
			// Example: 3.14159 gives "3.14", and 2.5 gives "2.50" by padding with getZero(1).
			return str.substring(0,index1+1)+(str.substring(index1+1).length()<2?str.substring(index1+1)+getZero(2-str.substring(index1+1).length()):(str.substring(index1+1).length()>2?str.substring(index1+1, index1+3):str.substring(index1+1)));
		} else {
			return str+".0000";
		}
	}
	
	
	private static String getZero(int len) {
		String str = "";
		for (int i = 0; i < len; i++) {
			str = str + "0";
		}
		return str;
	}
	
}
