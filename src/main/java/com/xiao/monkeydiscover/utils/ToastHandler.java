package com.xiao.monkeydiscover.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ToastHandler extends Handler {
	ToastHandler() {
		super(Looper.getMainLooper());
	}

	public void handleMessage(Message msg){
		switch( msg.what){
			case ToastUtil.SHOW_TOAST:
				// Runs on the main thread, using the last stored context.
				ToastUtil.showToast(ToastUtil.mContext, msg.getData().getString("TEXT"));
				break;
		}
	}
}
