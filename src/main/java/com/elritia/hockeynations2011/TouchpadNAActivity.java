/*
 * Bridges a native hockey game to Android services: it reports device traits to native code,
 * exposes the APK asset range, handles HTTP, private files, a browser intent and exit, and plays
 * audio. onCreate sets the configuration flags, reads CPU info and registers the packed resource
 * asset. Native code then calls the java* and sound* methods. Sound ids 99 to 110 map through
 * musicIdMap to the twelve MediaPlayer tracks, and all other ids address SoundPool effects stored
 * in soundSlots. soundLoad must run before playback, because until then soundPool and the players
 * are null and every sound call skips them.
 */
package com.elritia.hockeynations2011;

import android.app.NativeActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.vending.licensing.b;
import com.android.vending.licensing.i;
import com.android.vending.licensing.j;
import com.android.vending.licensing.k;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;

import app.verify.IntegrityGuard;

/**
 * Native methods are resolved from the library loaded in the static block, so that block must run
 * before any of them is called.
 */
public class TouchpadNAActivity extends NativeActivity {

	private native void nativePlip(int nbr, int newDbtk);

	public static native void nativeProjectCfg(int setting, int value);

	private static native boolean nativeSetFileSystem(String path, int offset, int length);

	/**
	 * Created in javaSoundInit and passed to mChecker.a; null until that method runs.
	 */
	private j mCallback;
	private b mChecker;
	
	// Four ints per sound: pool sound id, stream id, resource id, loop count
	private static int[] soundSlots;

	/**
	 * Reports a visible navigation control as setting 5 = 1 and a hidden one as 0; an undefined
	 * state sends nothing, so native code keeps its earlier value.
	 */
	public void checkSlider() {
		int navigationHidden = this.getResources().getConfiguration().navigationHidden;
		if (navigationHidden == Configuration.NAVIGATIONHIDDEN_NO) {
			nativeProjectCfg(5, 1);
		}
		else
			if (navigationHidden == Configuration.NAVIGATIONHIDDEN_YES) {
				nativeProjectCfg(5, 0);
			}
	
	}
	
	/**
	 * Flat pairs of sound id and music player index, for example sid 103 at i = 4 maps to
	 * musicPlayers[4]; both converters scan exactly these 12 pairs.
	 */
	private static int[] musicIdMap = 
			// sound id, music player index
			{ 99, 0,
			 100, 1,
			 101, 2,
			 102, 3,
			 103, 4,
			 104, 5,
			 105, 6,
			 106, 7,
			 107, 8,
			 108, 9,
			 109, 10,
			 110, 11 };
	
	static { soundSlots = 
		new int[] { //
			-1, 0, R.raw.puck_hit1, 0,  // sid 0
			-1, 0, R.raw.puck_hit2, 0,  // sid 1
			-1, 0, R.raw.puck_hit3, 0,  // sid 2
			-1, 0, R.raw.puck_drop, 0,  // sid 3
			-1, 0, R.raw.puck_hitting_post, 0,  // sid 4
			-1, 0, R.raw.puck_on_boards, 0,  // sid 5
			-1, 0, R.raw.puck_on_glass, 0,  // sid 6
			-1, 0, R.raw.stick_hitting_stick, 0,  // sid 7
			-1, 0, R.raw.player_falling_on_ice, 0,  // sid 8
			-1, 0, R.raw.goal_scored_1, 0,  // sid 9
			-1, 0, R.raw.end_of_period, 0,  // sid 10
			-1, 0, R.raw.penaltywhistle, 0,  // sid 11
			-1, 0, R.raw.skate_on_ice1, 0,  // sid 12
			-1, 0, R.raw.skate_on_ice2, 0,  // sid 13
			-1, 0, R.raw.skate_on_ice3, 0,  // sid 14
			-1, 0, R.raw.skate_on_ice4, 0,  // sid 15
			-1, 0, R.raw.skate_on_ice5, 0,  // sid 16
			-1, 0, R.raw.hit_block, 0,  // sid 17
			-1, 0, R.raw.opponent_being_hit, 0, 	// sid 18
			-1, 0, R.raw.you_being_hit, 0 };    // sid 19
	}

	static {
		System.loadLibrary("hockeynations2011");
	}
	
	/**
	 * Linear scan of the 12 pairs; returns -1 for any id outside 99..110, which callers treat as a
	 * SoundPool effect.
	 */
	public int convertSidToMusicID(int sid) {
		for(int i = 0; i < 12; i++) {
			if ( musicIdMap[i*2] == sid ) {
				return musicIdMap[i*2+1];
			}
		}
			
		return -1;
	}
	/**
	 * Inverse lookup, for example player index 11 returns sid 110; an index not in the table gives
	 * -1.
	 */
	public int convertMusicIDToSid(int mid) {
		for(int i = 0; i < 12; i++) {
			if ( musicIdMap[i*2 + 1] == mid ) {
				return musicIdMap[i*2];
			}
		}
			
		return -1;
	}
	
	/**
	 * Reads /proc/cpuinfo by running cat and appending 1024-byte chunks; on IOException the text
	 * stays empty, so the "vfp" check fails and setting 2 is not sent.
	 */
	private static String getCPUInfo() {
		String result = "";
		try {
			String[] args = { "/system/bin/cat", "/proc/cpuinfo" };
			ProcessBuilder cmd = new ProcessBuilder(args);

			Process process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				result = result + new String(buffer, 0, n);
			}
			in.close();
			process.destroy();
		} catch (IOException ex) {
			IntegrityGuard.logThrowable(ex);
		}

		System.out.println("----- CPUInfo -----");
		System.out.println(result);
		System.out.println("BOARD " + Build.BOARD);
		System.out.println("BRAND " + Build.BRAND);
		System.out.println("CPU " + Build.CPU_ABI);
		System.out.println("DEVICE " + Build.DEVICE);
		System.out.println("DISPLAY " + Build.DISPLAY);
		System.out.println("FINGERPRINT " + Build.FINGERPRINT);
		System.out.println("HOST " + Build.HOST);
		System.out.println("ID " + Build.ID);
		System.out.println("MANU " + Build.MANUFACTURER);
		System.out.println("MODEL " + Build.MODEL);
		System.out.println("PRODUCT " + Build.PRODUCT);
		System.out.println("TAGS " + Build.TAGS);


	    // Setting 2 is raised only when the CPU text mentions vfp, while setting 3 is always sent
	    // as 0.
	    if (result.contains("vfp")) {
	    	nativeProjectCfg(2, 1);
	    }
		nativeProjectCfg(3, 0);

		// maxMemory is the heap limit and totalMemory the heap size at present; both are only
		// printed.
		long maxMemory = Runtime.getRuntime().maxMemory();
		long totalMemory = Runtime.getRuntime().totalMemory();
		System.out.println("Free memory=" + maxMemory + " total=" + totalMemory);

		return result;
	}

	/**
	 * Gives native code the installed APK path plus the asset's start offset and length inside it.
	 * openFd works only for assets stored uncompressed, and any failure, including a missing
	 * package or asset, is swallowed and returns false.
	 */
	private boolean loadPackRes(String assetName) {
		boolean loaded = false;
		try {
			String packageName = this.getPackageName();
			PackageManager pm = this.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);

			AssetFileDescriptor afd = this.getAssets().openFd(assetName);
			// Offsets are cast to int, so this assumes the asset lies within the first 2 GB of the
			// APK.
			loaded = TouchpadNAActivity.nativeSetFileSystem(info.sourceDir,
					(int) afd.getStartOffset(), (int) afd.getLength());
			afd.close();
		} catch (Exception ex) {

		}
		return loaded;
	}
	
	private MediaPlayer[] musicPlayers = new MediaPlayer[12];
	
	private SoundPool soundPool;

	private static AudioManager audioManager;

	private OnCompletionListener completionListener;
	private OnPreparedListener preparedListener;
	/**
	 * A single flag shared by all twelve players; it is only consulted when asyncPrepare is true.
	 */
	boolean musicReady = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		IntegrityGuard.showFirstRunNotice(this);
		super.onCreate(savedInstanceState);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Configuration config = this.getResources().getConfiguration();

		// Setting 1 reports a QWERTY keyboard and setting 4 a trackball; each is sent as 1 or 0 on
		// every create.
		if (config.keyboard == Configuration.KEYBOARD_QWERTY) {
			nativeProjectCfg(1, 1);
		} else {
			nativeProjectCfg(1, 0);
		}

		if (config.navigation == Configuration.NAVIGATION_TRACKBALL) {
			nativeProjectCfg(4, 1);
		} else {
			nativeProjectCfg(4, 0);
		}

		checkSlider();

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		
		// The listeners are built only in async mode; with asyncPrepare false both fields stay
		// null.
		if ( asyncPrepare) {
			// Marks the music as ready once asynchronous preparation has finished.
			preparedListener = new OnPreparedListener() {

				@Override
				public final void onPrepared(MediaPlayer mp) {
					musicReady = true;
				}

			};
			
			// This is needed for the onCompletion listener on the music, which
			// is responsible for restarting the loop.
			completionListener = new OnCompletionListener() {
				@Override
				public final void onCompletion(MediaPlayer mp) {

					// A looping track is rewound and restarted; otherwise it is stopped and
					// musicReady is cleared, so soundPlay in async mode will not start music until
					// a later prepare completes.
					if (mp.isLooping()) {
						mp.seekTo(0);
						mp.start();
					} else {
						mp.stop();
						musicReady = false;
					}
				}
			};
		}
		
		// The CPU scan runs before the asset registration, so settings 2 and 3 are sent first.
		getCPUInfo();
		loadPackRes("packres.png");
	}

	/**
	 * Forwards both callbacks to nativePlip, where the no-argument form sends (0, 0); calls are
	 * dropped once the activity is finishing.
	 */
	private final class PlipListener implements j {
		private TouchpadNAActivity _activity = TouchpadNAActivity.this;

		@Override
		public final void a() {

			if (!_activity.isFinishing()) {
				_activity.nativePlip(0,0);
			}
		}
		
		@Override
		public final void a(int index, int data) {

			if (!_activity.isFinishing()) {
				_activity.nativePlip(index,data);
			}
		}

	}

	/**
	 * Returns a string built from a fixed prefix, the telephony device id and SIM serial, then
	 * ANDROID_ID. Each lookup sits in its own try, so a failure in the telephony block still lets
	 * ANDROID_ID be appended.
	 */
	public String javaGetVolume() {

		String uniqueID = "1543";
		try {
			TelephonyManager m_telephonyManager = (TelephonyManager)this.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
			uniqueID = uniqueID + m_telephonyManager.getDeviceId();
			uniqueID = uniqueID + m_telephonyManager.getSimSerialNumber();
		}
		catch (Exception e) {
			
		}

		try {
			uniqueID = uniqueID
					+ Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}

		return uniqueID;
	}

	/**
	 * Opens the URL with whatever activity handles ACTION_VIEW; a bad URI or missing handler is
	 * ignored silently.
	 */
	public void javaWebView(String url) {	
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			Uri u = Uri.parse(url);
			i.setData(u);
			startActivity(i);
		} catch (Exception ex) {

		}
	}

	public void javaAppExit() {
		System.exit(0);
	}

	/**
	 * Sends body over http or https, chosen by encryptionFlag, to the host and path in
	 * proxy_ip_str. timeOut in milliseconds applies to both connect and read, and setDoOutput
	 * makes the request a POST. Returns true only for status 200; every exception returns false.
	 */
	public boolean javaHTTPConnection(int timeOut, int encryptionFlag,
			String proxy_ip_str, byte[] body) {
		boolean done = false;
		try {
			URL url = new URL((encryptionFlag != 0 ? "https://" : "http://") + proxy_ip_str);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(timeOut);
			conn.setReadTimeout(timeOut);
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			done = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
			conn.disconnect();
		} catch (Exception ex) {

		}
		return done;
	}

	/**
	 * Reads the whole private file into one buffer sized from the channel; returns null when the
	 * file is missing or any error occurs.
	 */
	public byte[] javaReadRMS(String file_name) {

		byte trans_buf[] = null;

		try {

			FileInputStream fin = this.openFileInput(file_name);
			FileChannel fc = fin.getChannel();
            long nfile_size = fc.size();
            trans_buf = new byte[(int)nfile_size]; 

			fin.read(trans_buf, 0, (int)nfile_size);

			fin.close();

		} catch (Exception ex) {

		}

		return trans_buf;
	}

	/**
	 * MODE_PRIVATE replaces any existing file, writing the first nlen bytes of buffer; returns
	 * false on any exception.
	 */
	public boolean javaWriteRMS(String file_name, byte[] buffer, int nlen) {
		boolean bSuccess = false;
		try {

			FileOutputStream fos = this.openFileOutput(file_name,
					Context.MODE_PRIVATE);

			fos.write(buffer, 0, nlen);
			fos.close();

			bSuccess = true;

		} catch (Exception ex) {

		}
		return bSuccess;
	}

	/**
	 * Builds i from salt, publicKey and appId, then k and b from it together with a, b and c, and
	 * registers the PlipListener with mChecker.
	 */
	public void javaSoundInit(byte[] salt, String publicKey, String appId,
			String deviceId, int a, int b, int c) {
		mCallback = new PlipListener();
		i config = new i(salt, publicKey,
				appId);

		String secureString = deviceId;
		k xxx = new k(this, config, a, b, c);
		mChecker = new b(this, xxx, secureString, a, b, c);
		mChecker.a(mCallback);
	}

	/**
	 * Music volume is vol/100 capped at 1.0, so 150 gives 1.0 and 40 gives 0.4. Effect volume is
	 * also scaled by the current music stream level, so a stream at 6 of 15 with vol 50 gives 0.4
	 * * 0.5 = 0.2, applied to the stream last started for that sid.
	 */
	public void soundVol(int sid, int vol) {
		int mid = convertSidToMusicID(sid);
		if ( mid != -1 ) { // Is a music track

			audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

			if (musicPlayers[mid] != null ) {
					float mv = 1.0f;
					if (vol / 100.0f > 1) {
						mv = 1.0f;
					} else {
						mv = vol / 100.0f;
					}
					musicPlayers[mid].setVolume(mv,mv);
			}
		} else {
			int idx = sid*4;
			int max_sounds  = 20;
		
			// The && order checks the sid range before soundSlots is indexed, so sid -1 or 25
			// never reaches the array.
			if ((this.soundPool != null) && sid >= 0 && sid < max_sounds &&
					soundSlots[idx + 0] >= 0) {
				
				audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
				float musicVolume = audioManager.getStreamVolume(
						AudioManager.STREAM_MUSIC);
				float musicMaxVolume = audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float masterVolume = musicVolume / musicMaxVolume;
				float volume = masterVolume * vol / 100.0f;
				
				soundPool.setVolume(soundSlots[idx+1], volume, volume);

			}
		}
	}
	
	public void soundPlay(int sid, int val, int delay, int loops) {
		int mid = convertSidToMusicID(sid);
		if ( mid != -1 ) { // Is a music track
			if (musicPlayers[mid] != null ) {

				// Music always restarts from the start and loops, whatever the loops argument
				// says; in async mode start happens only if musicReady is set.
				soundVol(sid,val);
				musicPlayers[mid].seekTo(0);
				musicPlayers[mid].setLooping(true);
				
				if ( asyncPrepare ) {
					if ( musicReady ) {
						musicPlayers[mid].start();
					}
				}
				else {
					musicPlayers[mid].start();
				}
				
			}
		}
		else {
			int idx = sid*4;
			int max_sounds  = 20;
		
			if ((this.soundPool != null) && sid >= 0 && sid < max_sounds &&
					soundSlots[idx + 0] >= 0) {
				
				audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
				float musicVolume = audioManager.getStreamVolume(
						AudioManager.STREAM_MUSIC);
				float musicMaxVolume = audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float masterVolume = musicVolume / musicMaxVolume;
				float volume = masterVolume * val / 100.0f;
				
				// The loop count is stored, and the stream id returned by play replaces any
				// earlier one, so only the latest instance of a sid can later be stopped, paused
				// or resumed.
				soundSlots[idx + 3] = loops;
				soundSlots[idx + 1] = soundPool.play(soundSlots[idx + 0], volume, volume, 1, soundSlots[idx + 3], 1);

			}

		}
	}


	public void soundStop(int sid) {
		int mid = convertSidToMusicID(sid);
		if ( mid != -1 ) { // Is a music track
			if ( musicPlayers[mid] == null ) {
				return;
			}
			// After stop a MediaPlayer must be prepared again before start can work, so each
			// stopped track is re-prepared here, synchronously unless asyncPrepare is set.
			musicPlayers[mid].stop(); // prepare() for the object
			if ( asyncPrepare) {
				try
				{
					musicPlayers[mid].prepareAsync();
					musicReady = false;
				}
				catch(IllegalStateException e)
				{
					System.err.println("soundStop ise: " + e.getMessage());
				}
			}
			else {
				try
				{
					musicPlayers[mid].prepare();
				}
				catch(IOException e)
				{
					System.err.println("soundStop ioe: " + e.getMessage());
				}
				catch(IllegalStateException e)
				{
					System.err.println("soundStop ise: " + e.getMessage());
				}
			}
		}
		else {
			int idx = sid*4;
			int max_sounds  = 20;
		
			if ((this.soundPool != null) && sid >= 0 && sid < max_sounds &&
					soundSlots[idx + 0] >= 0) {
				soundPool.stop(soundSlots[idx + 1]);
			} 
		}
	}
 	/**
 	 * Static, so the pause state carries across instances; soundResumeAll clears every entry after
 	 * use.
 	 */
 	private static boolean[] pausedMusic = new boolean[12];
	
 	/**
 	 * Unloads each loaded sample, resets its slot to -1, releases the pool and nulls it so
 	 * soundLoad will build a new one. Music players are only stopped and re-prepared, not
 	 * released, so soundLoad later keeps them.
 	 */
 	public void soundUnload() {
		if (this.soundPool != null) {
			int max_sounds  = 20;
			for (int i = 0; i < max_sounds; i++) {
				int idx = i*4;
				if ( soundSlots[idx + 0] >= 0 ) {
					soundPool.unload(soundSlots[idx + 0]);
					soundSlots[idx + 0] = -1;
				}
			}
			soundPool.release();
			soundPool = null;
		}
 		for (int i = 0; i < 12; i++) {
 			if ( musicPlayers[i] != null ) {
				soundStop(convertMusicIDToSid(i));
 			}
 		}
 		
 	}
	
 	/**
 	 * A stream id of 0 marks an effect with no tracked stream, so those are skipped; only music
 	 * that was playing is flagged for resume.
 	 */
 	public void soundPauseAll() {
		if (this.soundPool != null) {
			int max_sounds  = 20;
			for (int i = 0; i < max_sounds; i++) {
				int idx = i*4;
				if ( soundSlots[idx + 0] >= 0 && soundSlots[idx + 1] != 0 ) {
					soundPool.pause(soundSlots[idx + 1]);
				}
			}
		}
 		for (int i = 0; i < 12; i++) {
 			if ( musicPlayers[i] != null ) {
 				if (musicPlayers[i].isPlaying()) {
 					musicPlayers[i].pause();
 					pausedMusic[i] = true;
 				}
 				else {
 					pausedMusic[i] = false;
 				}
 			}
 		}
 	}
 	
 	/**
 	 * Clearing each flag after the loop means a second resume cannot restart music that was paused
 	 * by hand.
 	 */
 	public void soundResumeAll() {
		if (this.soundPool != null) {
			int max_sounds  = 20;
			for (int i = 0; i < max_sounds; i++) {
				int idx = i*4;
				if ( soundSlots[idx + 0] >= 0 && soundSlots[idx + 1] != 0 ) {
					soundPool.resume(soundSlots[idx + 1]);
				}
			}
		}
	
 		for (int i = 0; i < 12; i++) {
 			if ( musicPlayers[i] != null && pausedMusic[i] ) {
	 			musicPlayers[i].start();
 			}
 			pausedMusic[i] = false;
 		}

 	}
 	
	/**
	 * Setting the stream id back to 0 keeps later pause and resume calls from touching a stopped
	 * stream.
	 */
	public void soundStopAll() {
		if (this.soundPool != null) {
			int max_sounds  = 20;
			for (int i = 0; i < max_sounds; i++) {
				int idx = i*4;
				if ( soundSlots[idx + 0] >= 0 && soundSlots[idx + 1] != 0 ) {
					soundPool.stop(soundSlots[idx + 1]);
					soundSlots[idx + 1] = 0;
				}
			}
		}

		for (int i = 0; i < 12; i++) {
			if ( musicPlayers[i] != null ) {
				soundStop(convertMusicIDToSid(i));
			}
		}
	}

	/**
	 * SoundPool allows at most 16 simultaneous streams. Slots with a resource id of 0 stay at -1,
	 * and the effect methods then skip them.
	 */
	public void soundLoad() {
		
		if ( soundPool == null) {
			// Not yet loaded 
		
			soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
			int max_sounds  = 20;
			for (int i = 0; i < max_sounds; i++) {
				int idx = i * 4;
				soundSlots[idx+0] = -1;
				soundSlots[idx+1] = 0;
				if (soundSlots[idx+2] != 0) {
					soundSlots[idx + 0] = soundPool.load(this, soundSlots[idx+2], 1);
					System.out.println("loaded sound " + i);
				}
			}			
		}
		
		// The players are created only when slot 0 is empty. MediaPlayer.create returns an already
		// prepared player, or null on failure, and each null slot is skipped by the sound methods.
		if ( musicPlayers[0] == null) {
			try {
				musicPlayers[0] = MediaPlayer.create(this.getApplicationContext(), R.raw.theme);
				musicPlayers[1] = MediaPlayer.create(this.getApplicationContext(), R.raw.music_skate_out);
				musicPlayers[2] = MediaPlayer.create(this.getApplicationContext(), R.raw.music_break1);
				musicPlayers[3] = MediaPlayer.create(this.getApplicationContext(), R.raw.music_break2);
				musicPlayers[4] = MediaPlayer.create(this.getApplicationContext(), R.raw.music_break3);
				musicPlayers[5] = MediaPlayer.create(this.getApplicationContext(), R.raw.music_break4);
				musicPlayers[6] = MediaPlayer.create(this.getApplicationContext(), R.raw.newcrowdrep);
				musicPlayers[7] = MediaPlayer.create(this.getApplicationContext(), R.raw.players_coming_on_ice);
				musicPlayers[8] = MediaPlayer.create(this.getApplicationContext(), R.raw.newcrowdgoal);
				musicPlayers[9] = MediaPlayer.create(this.getApplicationContext(), R.raw.newcrowdoh);
				musicPlayers[10] = MediaPlayer.create(this.getApplicationContext(), R.raw.newcrowdclap);
				musicPlayers[11] = MediaPlayer.create(this.getApplicationContext(), R.raw.newcrowdsing);
				
			} catch (Exception e) {
			}
		}
	
	}
 	
 	/**
 	 * Picks prepareAsync with the musicReady gating over blocking prepare; the instance
 	 * initializer sets it before onCreate reads it.
 	 */
 	private boolean asyncPrepare = false;

}
