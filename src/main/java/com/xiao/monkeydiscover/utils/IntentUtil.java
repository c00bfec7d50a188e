/*
 * Starts another Activity from the given one. Each name/value pair is put in as a String extra,
 * and then any Bundle extras are merged in. A Bundle key that matches a pair's name replaces that
 * pair's value.
 */
package com.xiao.monkeydiscover.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xiao.monkeydiscover.R;

import org.apache.http.message.BasicNameValuePair;

public class IntentUtil {

	/**
	 * 启动Activity
	 * @param activity
	 * @param cls
	 * @param extras
	 * @param closeSelf
	 */
	public static void startActivity(Activity activity,Class<?>cls,Bundle extras,boolean closeSelf,BasicNameValuePair... params){
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		for (int i = 0; i < params.length; i++) {
			intent.putExtra(params[i].getName(), params[i].getValue());
		}
		if (extras!=null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
		// When closeSelf is true, the push_left in/out animation replaces the default transition.
		// It is called right after startActivity so that it applies to this launch.
		if (closeSelf) {
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}

	
	/**
	 * 启动有返回结果的Activity
	 * @param activity
	 * @param cls
	 * @param extras
	 * @param closeSelf
	 * @param code
	 */
	public static void startActivityForResult(Activity activity,Class<?>cls,Bundle extras,boolean closeSelf,int code,BasicNameValuePair... params){
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		for (int i = 0; i < params.length; i++) {
			intent.putExtra(params[i].getName(), params[i].getValue());
		}
		if (extras!=null) {
			intent.putExtras(extras);
		}
		// code comes back as the request code in the calling activity's onActivityResult.
		activity.startActivityForResult(intent, code);
		if (closeSelf) {
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}

}
