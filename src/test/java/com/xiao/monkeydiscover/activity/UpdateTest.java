/*
 * Tests the home page's update offer: an UpdateDialog appears 1000 ms after IndexActivity opens,
 * only when the system property "baidu_show_update" is "false". Tapping its submit button
 * downloads Config.DOWN_APK into files/testapk.apk while a ProgressBarDialog shows progress, then
 * starts an install intent; a failed download closes the dialog and shows a toast. The property
 * and Config.DOWN_APK are static and shared with other tests, so restore puts both back after each
 * test. serve must run before tapUpdate so that the download URL points at the loopback server.
 */
package com.xiao.monkeydiscover.activity;

import static com.xiao.monkeydiscover.TestUtil.idleFor;
import static com.xiao.monkeydiscover.TestUtil.idleTo;
import static com.xiao.monkeydiscover.TestUtil.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;
import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.common.Config;
import com.xiao.monkeydiscover.view.ProgressBarDialog;
import com.xiao.monkeydiscover.view.UpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/**
	 * JUnit creates a new instance for each test, so this captures the configured URL before serve
	 * changes it.
	 */
	private final String configuredApk = Config.DOWN_APK;
	private HttpServer server;

	@After
	public void restore() {
		// System properties are JVM-wide; leaving this set would make the update dialog appear in
		// later tests.
		System.clearProperty("baidu_show_update");
		Config.DOWN_APK = configuredApk;
		if (server != null) {
			server.stop(0);
		}
	}

	/** Serves apk on loopback and points Config.DOWN_APK at path there. */
	private void serve(final byte[] apk, String path) throws IOException {
		// Port 0 lets the OS pick a free port, which is read back when building the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only "/money.apk" has a handler, so any other path gets the server's 404; the failure
		// test relies on this.
		server.createContext("/money.apk", exchange -> {
			// The declared length lets the client know the total size, which the test expects as
			// the progress bar's maximum.
			exchange.sendResponseHeaders(200, apk.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(apk);
			}
		});
		server.start();
		Config.DOWN_APK = "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** With the update parameter set, opens the home page and taps the update dialog's button. */
	private static IndexActivity tapUpdate() {
		System.setProperty("baidu_show_update", "false");
		IndexActivity index = openHomeFor1s();
		UpdateDialog update = (UpdateDialog) ShadowDialog.getLatestDialog();
		update.findViewById(R.id.tv_submit).performClick();
		assertFalse(update.isShowing());
		return index;
	}

	/** Opens the home page and runs its first second; no dialog shows before then. */
	private static IndexActivity openHomeFor1s() {
		long created = SystemClock.uptimeMillis();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// The dialog must not exist at 999 ms; the next millisecond reaches 1000 ms, when it
		// should appear.
		idleTo(created + 999);
		assertNull(ShadowDialog.getLatestDialog());
		idleFor(1);
		return index;
	}

	@Test
	public void updateDialogShowsOnlyWhenParameterIsFalseAndCancelCloses() {
		// Without the property set, the home page shows no dialog at all.
		openHomeFor1s();
		assertNull(ShadowDialog.getLatestDialog());
		System.setProperty("baidu_show_update", "false");
		IndexActivity index = openHomeFor1s();
		UpdateDialog update = (UpdateDialog) ShadowDialog.getLatestDialog();
		assertTrue(update.isShowing());
		// The dialog cannot be cancelled with back, so only its buttons close it.
		assertFalse(shadowOf(update).isCancelable());
		update.findViewById(R.id.bt_cancle).performClick();
		assertFalse(update.isShowing());
		// After cancel, another second of idle time must open no new dialog and start no activity.
		idleFor(1000);
		assertEquals(update, ShadowDialog.getLatestDialog());
		assertNull(shadowOf(index).getNextStartedActivity());
	}

	@Test
	public void updateDownloadsWithProgressThenInstalls() throws Exception {
		// 100000 bytes from a fixed seed of 7 give the same content on each run, and span many
		// 8192-byte reads, so progress is reported more than once.
		final byte[] apk = new byte[100000];
		new Random(7).nextBytes(apk);
		serve(apk, "/money.apk");
		IndexActivity index = tapUpdate();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressBarDialog && progress.isShowing());
		ProgressBar bar = (ProgressBar) progress.findViewById(R.id.progressBar1);

		idleUntil(() -> shadowOf(index).peekNextStartedActivity() != null);
		assertEquals(apk.length, bar.getMax());
		assertEquals(apk.length, bar.getProgress());
		assertFalse(progress.isShowing());
		// The download target is testapk.apk in the app's files directory, and its bytes must
		// match what the server sent.
		File downloaded = new File(index.getFilesDir(), "testapk.apk");
		assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
		Intent install = shadowOf(index).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(downloaded), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void failedDownloadClosesProgressAndInstallsNothing() throws Exception {
		// "/missing.apk" has no handler, so the server answers 404 and reading the body throws an
		// IOException, which must end in the "下载失败" toast and no install.
		serve(new byte[10], "/missing.apk");
		IndexActivity index = tapUpdate();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		idleUntil(() -> !progress.isShowing());
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(index).getNextStartedActivity());
	}
}
