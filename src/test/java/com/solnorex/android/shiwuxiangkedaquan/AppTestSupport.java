/*
 * Drives the app through Robolectric the way a user would. startApp mounts storage, optionally
 * deletes the database file, and builds the launcher activity. next picks up the intent that an
 * activity fired and builds its target, failing if the target is not the expected class. open and
 * searchFor chain these with a click on the main screen, and list runs pending main-looper work
 * before reading a screen's ListView.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Starts the app as a phone's launcher does and follows the screens it opens. */
final class AppTestSupport {

	private AppTestSupport() {
	}

	/** Mounts external storage, optionally drops the unpacked database, and starts the launcher activity. */
	static MainActivity startApp(boolean freshDatabase) {
		// Without the mounted state, MainActivity shows its no-storage dialog instead of
		// unpacking, as StartTest checks.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		if (freshDatabase) {
			// Deleting the file makes the next start unpack a fresh copy, so no earlier test's
			// favorites or history carry over.
			new File(Config.DATABASE_PATH).delete();
		}
		return startLauncher();
	}

	static MainActivity startLauncher() {
		Context context = RuntimeEnvironment.getApplication();
		return build(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), MainActivity.class);
	}

	/** Builds the activity that the given one started last. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		return build(shadowOf(from).getNextStartedActivity(), expected);
	}

	private static <T extends Activity> T build(Intent intent, Class<T> expected) {
		// A null intent means nothing was started, which fails here rather than later with a
		// NullPointerException.
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected an intent for " + expected.getSimpleName() + ", got " + intent);
		}
		// setup runs the activity through create, start and resume, so its lists are filled before
		// it is returned.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	static <T extends Activity> T open(int buttonId, Class<T> expected) {
		MainActivity main = startApp(true);
		main.findViewById(buttonId).performClick();
		return next(main, expected);
	}

	/** Types the text into the search field and clicks the search button. */
	static MainActivity searchFor(String text) {
		MainActivity main = startApp(true);
		((EditText) main.findViewById(R.id.editSearch)).setText(text);
		main.findViewById(R.id.btnSearch).performClick();
		return main;
	}

	static void idle() {
		// Runs tasks posted to the main thread, such as list refreshes queued by dialog clicks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView list(Activity activity) {
		// Idling first makes sure any queued adapter update has happened before the caller reads
		// rows.
		idle();
		return (ListView) activity.findViewById(android.R.id.list);
	}
}
