package app.verify;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.elritia.hockeynations2011.R;

/**
 * The game's first-run notice, shown once per install, and its error log.
 */
public final class IntegrityGuard {

	private static final String PREFS = "integrity_guard";
	private static final String NOTICE_SHOWN = "first_run_notice_shown";

	private IntegrityGuard() {
	}

	/**
	 * Shows the notice the first time the game starts on a device; that it was shown is kept in the
	 * app's preferences, so it is never shown again.
	 */
	public static void showFirstRunNotice(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (!prefs.getBoolean(NOTICE_SHOWN, false)) {
			Toast.makeText(context, R.string.first_run_notice, Toast.LENGTH_LONG).show();
			prefs.edit().putBoolean(NOTICE_SHOWN, true).apply();
		}
	}

	public static void logThrowable(Throwable t) {
		Log.e("IntegrityGuard", "Error", t);
	}
}
