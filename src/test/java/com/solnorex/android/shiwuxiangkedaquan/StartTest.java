/*
 * Robolectric tests of startup: the main screen's controls, unpacking the bundled database to
 * Config.DATABASE_PATH, keeping that file on later starts, cleaning up after an unpack that breaks
 * off, and the no-storage dialog. Row counts are read straight from the file with SQLite rather
 * than through the app. A subclass of MainActivity feeds a truncated resource stream to force the
 * failed unpack.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The where text is spliced into the SQL, and args bind its ? marks. The database is opened
	 * read-only and closed on each call.
	 */
	private static int count(String where, String... args) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(Config.DATABASE_PATH, null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("select count(*) from caipu where " + where, args);
		cursor.moveToFirst();
		int n = cursor.getInt(0);
		cursor.close();
		db.close();
		return n;
	}

	@Test
	public void firstStartShowsMainScreenAndUnpacksDatabase() {
		MainActivity main = AppTestSupport.startApp(true);

		assertTrue(main.findViewById(R.id.editSearch) instanceof EditText);
		for (int id : new int[] { R.id.btnSearch, R.id.btnSelectAll, R.id.btnSelectFavorite, R.id.btnSelectRandom }) {
			assertTrue(main.findViewById(id) instanceof Button);
		}
		assertTrue(new File(Config.DATABASE_PATH).isFile());
		// where "1" matches every row, so this is the total of 247.
		assertEquals(247, count("1"));
		// An unpacked database starts with no favorites and no history.
		assertEquals(0, count("favorite = 1 or history is not null"));
	}

	@Test
	public void laterStartKeepsExistingDatabase() {
		AppTestSupport.startApp(true);
		ContentValues values = new ContentValues();
		values.put("favorite", 1);
		new DBAccess().updateFavorites("5", values);

		// Starting without deleting must reuse the file, so the favorite set on id 5 survives.
		AppTestSupport.startApp(false);

		assertEquals(1, count("favorite = 1 and _id = ?", "5"));
	}

	/** Its unpacking fails partway: the bundled zip breaks off after its first 2 KB. */
	public static class UnpackFailsPartway extends MainActivity {
		@Override
		public Resources getResources() {
			// Wraps the real Resources so that only openRawResource changes.
			Resources real = super.getResources();
			return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
				@Override
				public InputStream openRawResource(int id) {
					return new FilterInputStream(super.openRawResource(id)) {
						// Bytes still allowed through before reads start failing.
						private int left = 2048;

						@Override
						public int read(byte[] b, int off, int len) throws IOException {
							// Once 2048 bytes have passed, every further read throws, as a damaged
							// zip would.
							if (left <= 0) {
								throw new IOException("bundled zip breaks off");
							}
							// Each read is capped at what is left. An 8192-byte request with 2048
							// left returns at most 2048.
							int n = super.read(b, off, Math.min(len, left));
							left -= n;
							return n;
						}
					};
				}
			};
		}
	}

	@Test
	public void failedUnpackLeavesNoFileAndNextStartUnpacksAgain() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Config.DATABASE_PATH).delete();
		// Built directly, not through the launcher, so this subclass's unpack is the one that
		// runs.
		Robolectric.buildActivity(UnpackFailsPartway.class).setup();
		// The partly written file must be gone, or a later start would take it for a finished
		// database.
		assertFalse(new File(Config.DATABASE_PATH).exists());

		// No delete here, so the full 247 rows prove this start unpacked again on its own.
		AppTestSupport.startApp(false);

		assertEquals(247, count("1"));
	}

	@Test
	public void withoutStorageWarnsAndOkCloses() {
		// Storage is left without the mounted state that startApp would set.
		new File(Config.DATABASE_PATH).delete();
		MainActivity main = AppTestSupport.startLauncher();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		// The dialog cannot be cancelled, so only its button can leave it.
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(main.getString(R.string.no_sdcard), shadowOf(dialog).getMessage().toString());
		assertFalse(new File(Config.DATABASE_PATH).exists());

		// OK closes the main screen.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.idle();
		assertTrue(main.isFinishing());
	}
}
