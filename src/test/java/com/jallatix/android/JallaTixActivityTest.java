/*
 * Exercises JallaTixActivity for the ad types chosen by the Intent's type extra. "vad" plays the
 * lpg path as a video with a countdown and reports its end to a local AdServer; "baidu" and "web"
 * load lpg in a WebView. Before each test the server is started on a free port and its address is
 * published through the jallatix.server property; both are undone afterwards. Every test drives
 * its controller through pause, stop and destroy so the activity releases what it holds.
 */
package com.jallatix.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import servers.AdServer;

@RunWith(RobolectricTestRunner.class)
public class JallaTixActivityTest {

	private AdServer adServer;

	@Before
	public void startAdServer() throws Exception {
		// Port 0 lets the system pick a free port. The string that start() returns becomes the
		// server address the activity reports to.
		adServer = new AdServer(0);
		System.setProperty("jallatix.server", adServer.start());
	}

	@After
	public void stopAdServer() {
		adServer.stop();
		// The property is cleared so that a later test never sees the address of a stopped server.
		System.clearProperty("jallatix.server");
	}

	/** The Intent as the ad SDK starts the ad screen. */
	private static Intent adIntent(String type, String lpg, String orientation) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JallaTixActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("lpg", lpg);
		// The orientation extra is left out when null, so the activity's default path is used. The
		// ids below come back in the tracking call as pid, AdID, AdGroupID and Token.
		if (orientation != null)
			intent.putExtra("orientation", orientation);
		intent.putExtra("pid", "pub-7");
		intent.putExtra("adid", "ad-42");
		intent.putExtra("adgroupid", "group-3");
		intent.putExtra("token", "tok-9");
		return intent;
	}

	private static ActivityController<JallaTixActivity> startVideo(Intent intent) {
		ActivityController<JallaTixActivity> controller = Robolectric.buildActivity(JallaTixActivity.class, intent).setup();
		ShadowVideoView video = shadowOf(controller.get().videoView);
		// A 30000 ms duration is the length that the countdown and the reported ct and wt are
		// based on.
		video.setDuration(30000);
		// Confirms that the lpg extra is used as the video path.
		assertEquals("/sdcard/ad.mp4", video.getVideoPath());
		return controller;
	}

	@Test
	public void videoCountsDownAndTracksItsEndUnlessPlaybackFailed() throws Exception {
		// a playback error: its end sends nothing
		ActivityController<JallaTixActivity> failed = startVideo(adIntent("vad", "/sdcard/ad.mp4", null));
		CustomVideoView failedVideo = failed.get().videoView;
		failedVideo.seekTo(3000);
		// An error is followed by a completion on the first activity. That activity is destroyed
		// before the second one starts, so any call it made would already be queued.
		shadowOf(failedVideo).getOnErrorListener().onError(null, 1, 0);
		shadowOf(failedVideo).getOnCompletionListener().onCompletion(null);
		failed.pause().stop().destroy();

		Intent intent = adIntent("vad", "/sdcard/ad.mp4", "2");
		intent.putExtra("customdata", "level=5");
		ActivityController<JallaTixActivity> controller = startVideo(intent);
		JallaTixActivity activity = controller.get();
		// The orientation extra "2" gives sensor landscape; "1" in the baidu test gives sensor
		// portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue(activity.videoView.isPlaying());
		// At 12000 ms of 30000 ms, 18 s remain. The countdown updates on a timer, so the loop
		// waits up to 100 × 50 ms for the text.
		activity.videoView.seekTo(12000);
		ViewGroup cover = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		TextView countdown = (TextView) cover.getChildAt(1);
		for (int i = 0; i < 100 && !"18 秒".equals(countdown.getText().toString()); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("18 秒", countdown.getText().toString());

		activity.videoView.seekTo(30000);
		shadowOf(activity.videoView).getOnCompletionListener().onCompletion(null);
		// The tracking call arrives from another thread, so the test polls for up to about 5 s.
		for (int i = 0; i < 100 && adServer.calls().isEmpty(); i++)
			Thread.sleep(50);
		// the module sends in order: a call from the failed video would have come first
		List<Map<String, String>> calls = adServer.calls();
		// Exactly one call shows that the failed video sent nothing.
		assertEquals(1, calls.size());
		Map<String, String> call = calls.get(0);
		assertEquals("2009", call.get("type"));
		assertEquals("group-3", call.get("AdGroupID"));
		assertEquals("ad-42", call.get("AdID"));
		assertEquals("tok-9", call.get("Token"));
		assertEquals("level=5", call.get("CustomData"));
		assertEquals("2", call.get("ve"));
		// Both ct and wt are 30, which is the 30000 ms duration in seconds, since the video ran to
		// its end.
		assertEquals("30", call.get("ct"));
		assertEquals("30", call.get("wt"));
		assertEquals("pub-7", call.get("pid"));
		controller.pause().stop().destroy();
	}

	@Test
	public void backAsksWhetherToCancelTheVideo() {
		ActivityController<JallaTixActivity> controller = startVideo(adIntent("vad", "/sdcard/ad.mp4", null));
		JallaTixActivity activity = controller.get();
		activity.videoView.seekTo(5000);
		// Back is consumed (true), and the video is paused while the dialog is open.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.videoView.isPlaying());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("取消播放?", shadowOf(dialog).getTitle().toString());

		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 继续播放
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertTrue(activity.videoView.isPlaying());
		// Continuing resumes from 5000 ms, the position where back paused the video.
		assertEquals(5000, activity.videoView.getCurrentPosition());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 不再播放
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void rotationKeepsThePosition() {
		ActivityController<JallaTixActivity> controller = startVideo(adIntent("vad", "/sdcard/ad.mp4", null));
		controller.get().videoView.seekTo(7000);
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The controller either recreates the activity or calls onConfigurationChanged, depending
		// on the manifest. The test reads controller.get() again, so the 7000 ms position is
		// checked on whichever instance is live.
		controller.configurationChange(landscape);
		CustomVideoView video = controller.get().videoView;
		assertEquals(7000, video.getCurrentPosition());
		assertTrue(video.isPlaying());
		controller.pause().stop().destroy();
	}

	@Test
	public void baiduPageShowsItsCustomViewFullscreenUntilBack() {
		ActivityController<JallaTixActivity> controller = Robolectric.buildActivity(JallaTixActivity.class,
				adIntent("baidu", "http://ad.example/landing", "1")).setup();
		JallaTixActivity activity = controller.get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
		WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(page instanceof BaiduWebView);
		// The baidu type gets a BaiduWebView that has loaded lpg.
		assertEquals("http://ad.example/landing", page.getUrl());

		WebChromeClient chrome = shadowOf(page).getWebChromeClient();
		View movie = new View(activity);
		final boolean[] hidden = {false};
		chrome.onShowCustomView(movie, new WebChromeClient.CustomViewCallback() {
			@Override
			public void onCustomViewHidden() {
				hidden[0] = true;
			}
		});
		// The custom view sits two levels below the decor view, inside a wrapper. Back removes
		// that wrapper, calls onCustomViewHidden and does not finish the activity.
		assertSame(activity.getWindow().getDecorView(), movie.getParent().getParent());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(hidden[0]);
		assertEquals(null, movie.getParent().getParent());
		assertFalse(activity.isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void longPressOnAnImageSavesIt() throws Exception {
		// These bytes are served and must be saved unchanged, as the final byte comparison checks.
		byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
		// A loopback HttpServer on a free port serves the bytes under /pics/.
		HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		images.createContext("/pics/", exchange -> {
			exchange.sendResponseHeaders(200, image.length);
			exchange.getResponseBody().write(image);
			exchange.close();
		});
		images.start();
		String address = "http://127.0.0.1:" + images.getAddress().getPort() + "/pics/sale.png";
		try {
			ActivityController<JallaTixActivity> controller = Robolectric.buildActivity(JallaTixActivity.class,
					adIntent("web", "http://ad.example/landing", null)).setup();
			WebView page = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(page instanceof DefaultWebView);
			// An image hit-test result is what makes the long-press menu offer saving, with the
			// image address as its extra.
			shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, address));
			assertTrue(page.showContextMenu());
			ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
			assertEquals("保存图片", ((MenuItem) menu.getAdapter().getItem(0)).getTitle().toString());
			menu.clickOnItem(0);

			Application app = RuntimeEnvironment.getApplication();
			// Robolectric records started services without running them. The test therefore builds
			// JallaTixApkService from the recorded Intent and calls startCommand itself.
			Intent started = shadowOf(app).getNextStartedService();
			assertEquals(JallaTixApkService.class.getName(), started.getComponent().getClassName());
			Robolectric.buildService(JallaTixApkService.class, started).create().startCommand(0, 1);
			// The file is saved in the public Pictures directory under the last path segment of
			// the URL. The download runs in the background, so the test polls for the file length.
			File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sale.png");
			for (int i = 0; i < 100 && saved.length() < image.length; i++)
				Thread.sleep(50);
			assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
			controller.pause().stop().destroy();
		} finally {
			// Stopped in finally so the port is released even when an assert fails.
			images.stop(0);
		}
	}

	@Test
	public void optionsMenuGoesBackForwardAndCloses() {
		ActivityController<JallaTixActivity> controller = Robolectric.buildActivity(JallaTixActivity.class,
				adIntent("web", "http://ad.example/landing", null)).setup();
		JallaTixActivity activity = controller.get();
		Menu menu = shadowOf(activity).getOptionsMenu();
		// Three items, each with an icon. Item 0 goes back, item 1 goes forward and item 2 closes
		// the activity.
		assertEquals(3, menu.size());
		for (int i = 0; i < 3; i++)
			assertNotNull(menu.getItem(i).getIcon());
		WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// the user followed a link on the landing page
		shadowOf(page).pushEntryToHistory("http://ad.example/landing");
		shadowOf(page).pushEntryToHistory("http://ad.example/next");
		shadowOf(activity).clickMenuItem(0);
		assertEquals("http://ad.example/landing", page.getUrl());
		shadowOf(activity).clickMenuItem(1);
		assertEquals("http://ad.example/next", page.getUrl());
		shadowOf(activity).clickMenuItem(2);
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
	}
}
