/*
 * Robolectric tests of the update prompt the home activity can show one second after creation. The
 * prompt appears only when the show-update system property is "false". The download test serves
 * 100000 random bytes from a local HttpServer and points Config.DOWN_APK at it. It then taps
 * update and waits for the download to hand its results to the main looper. Finally it checks the
 * progress dialog, the bytes written to APK and the install intent. restore undoes the property,
 * the address and the file after each test.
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

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/**
	 * The file the download must write. restore deletes it so a leftover file cannot pass a later
	 * run's byte check.
	 */
	private static final File APK = new File("/mnt/sdcard/testapk.apk");
	/**
	 * Read when the test instance is built, before any test changes Config.DOWN_APK, so restore
	 * can put it back.
	 */
	private final String configuredApk = Config.DOWN_APK;

	@After
	public void restore() {
		System.clearProperty("baidu_show_update");
		Config.DOWN_APK = configuredApk;
		APK.delete();
	}

	/** Opens the home page and runs its first second; no dialog shows before then. */
	private static IndexActivity openHomeFor1s() {
		long created = SystemClock.uptimeMillis();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// Running to 1 ms before the one-second mark proves no dialog comes early; the final
		// idleFor(1) reaches the mark.
		idleTo(created + 999);
		assertNull(ShadowDialog.getLatestDialog());
		idleFor(1);
		return index;
	}

	@Test
	public void updateDialogShowsOnlyWhenParameterIsFalseAndCancelCloses() {
		openHomeFor1s();
		// With the property unset, the full second passes and no dialog shows.
		assertNull(ShadowDialog.getLatestDialog());
		System.setProperty("baidu_show_update", "false");
		IndexActivity index = openHomeFor1s();
		UpdateDialog update = (UpdateDialog) ShadowDialog.getLatestDialog();
		assertTrue(update.isShowing());
		// The prompt is not cancelable, so back or an outside touch cannot close it, only its
		// buttons.
		assertFalse(shadowOf(update).isCancelable());
		update.findViewById(R.id.bt_cancle).performClick();
		assertFalse(update.isShowing());
		// After another second the latest dialog is still the prompt and nothing was started, so
		// cancel leads to neither download nor install.
		idleFor(1000);
		assertEquals(update, ShadowDialog.getLatestDialog());
		assertNull(shadowOf(index).getNextStartedActivity());
	}

	@Test
	public void updateDownloadsWithProgressThenInstalls() throws Exception {
		// Seed 7 gives the same 100000 bytes on every run, so the file comparison repeats.
		final byte[] apk = new byte[100000];
		new Random(7).nextBytes(apk);
		// Port 0 lets the system choose a free port, which getAddress reads back to build the
		// download address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/money.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(apk);
			}
		});
		server.start();
		try {
			Config.DOWN_APK = "http://127.0.0.1:" + server.getAddress().getPort() + "/money.apk";
			System.setProperty("baidu_show_update", "false");
			IndexActivity index = openHomeFor1s();
			UpdateDialog update = (UpdateDialog) ShadowDialog.getLatestDialog();
			update.findViewById(R.id.tv_submit).performClick();
			assertFalse(update.isShowing());
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress instanceof ProgressBarDialog && progress.isShowing());
			ProgressBar bar = (ProgressBar) progress.findViewById(R.id.progressBar1);

			// The download runs off the main thread, so idleUntil keeps running the looper until
			// the install activity starts. Peek leaves that intent in place for the later get.
			idleUntil(() -> shadowOf(index).peekNextStartedActivity() != null);
			// Max and progress both equal the 100000 bytes the server declared, so the bar ends
			// full.
			assertEquals(apk.length, bar.getMax());
			assertEquals(apk.length, bar.getProgress());
			assertFalse(progress.isShowing());
			assertArrayEquals(apk, Files.readAllBytes(APK.toPath()));
			Intent install = shadowOf(index).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			// The install intent views the file URI with the package-archive MIME type.
			assertEquals(Uri.fromFile(APK), install.getData());
			assertEquals("application/vnd.android.package-archive", install.getType());
		} finally {
			server.stop(0);
		}
	}
}
