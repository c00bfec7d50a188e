package com.xiao.monkeydiscover.lrcview_master;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析 "[mm:ss.xx]text" 格式的歌词
 */
public class DefaultLrcParser {
	private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)\\](.*)");
	private static DefaultLrcParser instance;

	public static synchronized DefaultLrcParser getIstance() {
		if (instance == null) {
			instance = new DefaultLrcParser();
		}
		return instance;
	}

	/**
	 * One row for each line that starts with a time tag, in time order; other lines are skipped.
	 */
	public List<LrcRow> getLrcRows(String str) {
		List<LrcRow> rows = new ArrayList<LrcRow>();
		for (String line : str.split("\n")) {
			Matcher matcher = TIME_TAG.matcher(line.trim());
			if (matcher.matches()) {
				double seconds = Integer.parseInt(matcher.group(1)) * 60 + Double.parseDouble(matcher.group(2));
				rows.add(new LrcRow((int) Math.round(seconds * 1000), matcher.group(3)));
			}
		}
		Collections.sort(rows);
		return rows;
	}
}
