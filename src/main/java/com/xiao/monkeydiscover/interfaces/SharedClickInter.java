package com.xiao.monkeydiscover.interfaces;

/**
 * 分享平台点击回调, which is "weixin", "weixinCenter", "qq", "qzone", "sina" or "sms".
 */
public interface SharedClickInter {
	void sharedClick(String which);
}
