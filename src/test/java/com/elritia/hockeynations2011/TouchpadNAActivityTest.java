/*
 * Drives TouchpadNAActivity under Robolectric and checks each bridge method the game's native side
 * uses: start-up settings and file-system handoff, the one-time notice, effects through a
 * SoundPool, music through an array of MediaPlayers, saves, device id, browser, exit, HTTP posting
 * and the licence answer. Each test gets a freshly built activity from createActivity. Native
 * calls are seen only as text lines captured from System.out, so assertions match on that text.
 * Sound tests call soundLoad first, since music players exist only after it.
 */
package com.elritia.hockeynations2011;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Each job through the activity as Robolectric creates it, with the native library's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TouchpadNAActivityTest {

	/**
	 * Kept so output still reaches the real console and can be put back after each test; without
	 * that, later tests would write into a finished test's buffer.
	 */
	private final PrintStream console = System.out;
	/** What the native stand-in reports, one line a call. */
	private final ByteArrayOutputStream nativeLines = new ByteArrayOutputStream();
	private TouchpadNAActivity activity;

	@Before
	public void createActivity() {
		// The host's part: Robolectric's MediaPlayer plays only sources it has media info for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		// Installed before the activity is built so the calls made during onCreate are captured;
		// each byte goes to both the buffer and the console.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				nativeLines.write(b);
				console.write(b);
			}
		}, true));
		// setup() runs the activity through its creation lifecycle, so start-up calls are already
		// in the buffer when a test begins.
		activity = Robolectric.buildActivity(TouchpadNAActivity.class).setup().get();
	}

	@After
	public void restoreConsole() {
		System.setOut(console);
	}

	private String lines() {
		return nativeLines.toString();
	}

	private MediaPlayer music(int index) {
		// musicPlayers is private, so it is read by reflection; the index is a music id, e.g.
		// convertSidToMusicID(110) gives 11 and music(11) is that track's player.
		MediaPlayer[] players = ReflectionHelpers.getField(activity, "musicPlayers");
		return players[index];
	}

	@Test
	public void startSendsSettingsAndPackAssetToNativeCode() {
		String apk = activity.getApplicationInfo().sourceDir;
		// Keys 1 and 4 must arrive back to back with 0, then key 5, whose value is left open
		// because it follows the navigation qualifier; key 3 is checked without regard to order.
		assertTrue(lines(), lines().contains("nativeProjectCfg 1 0\nnativeProjectCfg 4 0\nnativeProjectCfg 5 "));
		assertTrue(lines().contains("nativeProjectCfg 3 0\n"));
		// (?s) lets .* cross newlines, \Q...\E matches the APK path literally, and the two numbers
		// must be positive integers without leading zeros.
		assertTrue(lines(), lines().matches("(?s).*nativeSetFileSystem \\Q" + apk + "\\E [1-9]\\d* [1-9]\\d*\n.*"));
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
	}

	@Test
	public void firstRunNoticeIsShownOnlyOnce() {
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.first_run_notice), ShadowToast.getTextOfLatestToast());
		// Building a second activity must not add a toast, because the shown flag persists in
		// preferences.
		Robolectric.buildActivity(TouchpadNAActivity.class).setup();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void checkSliderSendsNavigationState() {
		// checkSlider sends key 5 as 0 while navigation is hidden and 1 once it is exposed.
		RuntimeEnvironment.setQualifiers("+navhidden");
		activity.checkSlider();
		assertTrue(lines().endsWith("nativeProjectCfg 5 0\n"));
		RuntimeEnvironment.setQualifiers("+navexposed");
		activity.checkSlider();
		assertTrue(lines().endsWith("nativeProjectCfg 5 1\n"));
	}

	@Test
	public void soundEffectsPlayWithTheirLoopsAndVolume() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Integer division can leave the volume below half, e.g. a max of 15 gives 7, so master is
		// read back as 7/15 rather than assumed to be 0.5.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
		float master = (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		activity.soundLoad();
		// The assertions read the playback recorded at play time: id 0 is puck_hit1 with loop -1
		// at volume 50, id 19 is you_being_hit with loop 2.
		activity.soundPlay(0, 50, 0, -1);
		activity.soundPlay(19, 100, 0, 2);
		activity.soundPlay(20, 100, 0, 0);
		activity.soundVol(0, 10);
		activity.soundStop(0);
		SoundPool pool = ReflectionHelpers.getField(activity, "soundPool");
		Playback effect = shadowOf(pool).getResourcePlaybacks(R.raw.puck_hit1).get(0);
		assertEquals(-1, effect.loop);
		// Effect volume is master times percent over 100: with master 7/15 and 50 the left volume
		// is 7/30.
		assertEquals(master * 0.5f, effect.leftVolume, 1e-6);
		assertEquals(2, shadowOf(pool).getResourcePlaybacks(R.raw.you_being_hit).get(0).loop);
	}

	@Test
	public void musicLoopsWithCappedVolumeAndIsPreparedAgainOnStop() {
		// Must not throw even though no player has been created.
		activity.soundStop(99); // before soundLoad, no player exists yet
		activity.soundLoad();
		// 150 still yields 1.0, so volume is capped; 110 maps to 11 and 99 to 0, both fitting sid
		// = music id + 99, while effect id 19 gives -1.
		activity.soundPlay(110, 150, 0, 0);
		assertEquals(11, activity.convertSidToMusicID(110));
		assertEquals(110, activity.convertMusicIDToSid(11));
		assertEquals(-1, activity.convertSidToMusicID(19));
		MediaPlayer player = music(11);
		assertTrue(player.isPlaying() && player.isLooping());
		assertFalse(music(0).isPlaying());
		assertEquals(1.0f, shadowOf(player).getLeftVolume(), 0);
		activity.soundVol(110, 50);
		assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0);
		activity.soundStop(110);
		// Stopping leaves the player PREPARED, so it can start again without another prepare.
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());
	}

	@Test
	public void pauseResumeStopAllAndUnload() {
		activity.soundLoad();
		activity.soundPlay(99, 100, 0, 0);
		activity.soundPauseAll();
		assertFalse(music(0).isPlaying());
		activity.soundResumeAll();
		assertTrue(music(0).isPlaying());
		activity.soundStopAll();
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(music(0)).getState());
		activity.soundUnload();
		// Unloading drops the effect pool, yet playing id 99 afterwards still starts its music
		// player.
		assertNull(ReflectionHelpers.getField(activity, "soundPool"));
		activity.soundPlay(99, 100, 0, 0);
		assertTrue(music(0).isPlaying());
	}

	@Test
	public void savesAreWrittenAndReadBack() {
		// The length 3 writes only the first three of the four bytes; a name never written reads
		// back as null.
		assertTrue(activity.javaWriteRMS("save", new byte[] { 1, 2, 3, 4 }, 3));
		assertArrayEquals(new byte[] { 1, 2, 3 }, activity.javaReadRMS("save"));
		assertNull(activity.javaReadRMS("missing"));
	}

	@Test
	public void deviceIdJoinsPrefixDeviceSimAndAndroidId() {
		// Without READ_PHONE_STATE the telephony values are not available to read.
		shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("358");
		shadowOf(phone).setSimSerialNumber("8944");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		// The parts join in order: 1543 + 358 + 8944 + a1b2 gives 15433588944a1b2.
		assertEquals("15433588944a1b2", activity.javaGetVolume());
	}

	@Test
	public void webViewOpensThePage() {
		activity.javaWebView("http://localhost/news");
		// Robolectric records the intent instead of opening a browser.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/news", intent.getDataString());
	}

	@Test
	public void appExitEndsTheProcess() {
		// checkExit turns System.exit into an exception carrying the status so the test JVM
		// survives; the empty checkPermission allows everything else, and finally removes the
		// manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			activity.javaAppExit();
			fail("javaAppExit returned");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void httpConnectionPostsTheBodyAndAnswersWhetherItWasTaken() throws Exception {
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		// Port 0 picks a free port; the handler reads the whole body, then answers 200 only for
		// /score and 404 otherwise, with no response body.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getRequestBody().transferTo(received);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/score") ? 200 : 404, -1);
			exchange.close();
		});
		server.start();
		String host = "127.0.0.1:" + server.getAddress().getPort();
		try {
			assertTrue(activity.javaHTTPConnection(2000, 0, host + "/score", new byte[] { 7, 8 }));
			assertArrayEquals(new byte[] { 7, 8 }, received.toByteArray());
			assertFalse(activity.javaHTTPConnection(2000, 0, host + "/other", new byte[] { 9 }));
		} finally {
			server.stop(0);
		}
		int closedPort;
		// Binding then closing a socket yields a port nothing listens on, so the connection is
		// refused and the method answers false instead of throwing.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertFalse(activity.javaHTTPConnection(2000, 0, "127.0.0.1:" + closedPort, new byte[] { 1 }));
	}

	@Test
	public void licenceRefusalReachesNativeCodeUnlessFinishing() {
		activity.javaSoundInit(new byte[] { 1 }, "key", "app", "device", 1, 2, 3);
		// The licence check refuses with 0x0231, which reaches native code as 561.
		assertTrue(lines().endsWith("nativePlip 561 0\n"));
		activity.finish();
		// Clears the earlier lines so the next check sees only the second call, made while the
		// activity is finishing.
		nativeLines.reset();
		activity.javaSoundInit(new byte[] { 1 }, "key", "app", "device", 1, 2, 3);
		assertFalse(lines().contains("nativePlip"));
	}
}
