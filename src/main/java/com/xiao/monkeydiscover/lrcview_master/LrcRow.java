/*
 * One lyric row: its time in milliseconds and its text. Rows sort by ascending time, so
 * DefaultLrcParser can order them and LrcView.seekTo can scan them.
 */
package com.xiao.monkeydiscover.lrcview_master;

/**
 * 一行歌词: its time in ms and its text.
 */
public class LrcRow implements Comparable<LrcRow> {
	private int time;
	private String content;

	public LrcRow(int time, String content) {
		this.time = time;
		this.content = content;
	}

	public int getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	@Override
	public int compareTo(LrcRow another) {
		return time - another.time;
	}
}
