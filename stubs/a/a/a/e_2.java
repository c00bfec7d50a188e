/*
 * Stand-in for the HTTP library's utility (a.a.a.e_2), which is not served by any registry: a small
 * working downloader over HttpURLConnection.
 */
package a.a.a;

import a.a.a.f.a_2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class e_2 {

	/**
	 * Downloads url into the file target (making its folder) on a background thread. The callback
	 * runs on the main thread: onLoading as bytes arrive, onSuccess once the file is complete,
	 * onFailure when the download stops on an error.
	 */
	public void download(final String url, final String target, final a_2<File> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final File file = new File(target);
				file.getParentFile().mkdirs();
				try {
					URLConnection connection = new URL(url).openConnection();
					final long total = connection.getContentLengthLong();
					try (InputStream in = connection.getInputStream();
							OutputStream out = new FileOutputStream(file)) {
						byte[] buffer = new byte[8192];
						long current = 0;
						for (int n; (n = in.read(buffer)) != -1;) {
							out.write(buffer, 0, n);
							current += n;
							final long loaded = current;
							main.post(new Runnable() {
								@Override
								public void run() {
									callBack.onLoading(total, loaded);
								}
							});
						}
					}
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(file);
						}
					});
				} catch (final IOException e) {
					Log.e("e_2", "download of " + url + " failed", e);
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e);
						}
					});
				}
			}
		}.start();
	}
}
