/*
 * Confirm-button callback; UpdateDialog calls ok() after closing itself.
 */
package com.xiao.monkeydiscover.interfaces;

/**
 * 确定按钮回调
 */
public interface OkClickInter {
	void ok();
}
