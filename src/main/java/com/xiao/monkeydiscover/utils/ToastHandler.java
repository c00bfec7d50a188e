package com.xiao.monkeydiscover.utils;

import android.os.Handler;
import android.os.Message;

final class ToastHandler extends Handler {
	public void handleMessage(Message msg){
		switch( msg.what){
			case ToastUtil.SHOW_TOAST:
				// Runs on the handler's looper thread, using the last stored context.
				ToastUtil.showToast(ToastUtil.mContext, msg.getData().getString("TEXT"));
				break;
		}
	}
}
