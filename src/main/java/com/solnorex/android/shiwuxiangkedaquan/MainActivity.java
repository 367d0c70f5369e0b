/*
 * Home screen that sends each of four buttons to the all-rows, search, favorites or random screen;
 * the search text goes through StringUtil.strip and travels as an intent extra. On creation it
 * first checks that external storage is mounted. If it isn't, a dialog that can't be cancelled
 * closes the activity. Otherwise init copies the bundled zipped database to Config.DATABASE_PATH
 * when no file is there yet. DBAccess later opens that same path, so the other screens rely on
 * this copy.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipInputStream;

public class MainActivity extends Activity {

	private static final String TAG = MainActivity.class.getSimpleName();

	private Button btnSearch;

	private Button btnSelectAll;

	private Button btnSelectFavorite;

	private Button btnSelectRandom;

	private EditText editSearch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		btnSearch = (Button) findViewById(R.id.btnSearch);
		editSearch = (EditText) findViewById(R.id.editSearch);
		btnSelectAll = (Button) findViewById(R.id.btnSelectAll);
		btnSelectFavorite = (Button) findViewById(R.id.btnSelectFavorite);
		btnSelectRandom = (Button) findViewById(R.id.btnSelectRandom);

		btnSelectAll.setOnClickListener(btnSelectAllOnClickListener);
		btnSearch.setOnClickListener(btnSearchOnClickListener);
		btnSelectFavorite.setOnClickListener(btnSelectFavoriteOnClickListener);
		btnSelectRandom.setOnClickListener(btnSelectRandomOnClickListener);

		// The database path is on external storage, so without it the app stops here.
		// setCancelable(false) keeps the back key from getting past the OK button that finishes
		// the activity.
		if (!SDCardUtil.isSDCardMounted()) {
			new AlertDialog.Builder(MainActivity.this)
					.setTitle(R.string.warning_title)
					.setMessage(R.string.no_sdcard)
					.setCancelable(false)
					.setPositiveButton(R.string.btn_ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									MainActivity.this.finish();
								}
							}).show();
		} else {
			init();
		}
	}

	// Unpacks the bundled database onto external storage on first run
	private void init() {
		File databaseFile = new File(Config.DATABASE_PATH);
		// The copy runs only when the file is absent; a file that already exists is used as it is.
		if (!databaseFile.exists()) {
			// Creates the folder on external storage, because FileOutputStream does not create
			// missing parent directories.
			databaseFile.getParentFile().mkdirs();
			// Both streams are closed however the copy ends.
			try (ZipInputStream zis = new ZipInputStream(getResources()
					.openRawResource(Config.DATABASE_ZIP_RESOURCE));
					FileOutputStream fos = new FileOutputStream(
							Config.DATABASE_PATH)) {
				// Moves the stream to the first zip entry; only that entry is copied.
				zis.getNextEntry();
				byte[] buffer = new byte[1024];
				int count = 0;
				// read returns -1 at the end of the entry, which ends the loop. The data is copied
				// in 1 KB chunks.
				while ((count = zis.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.flush();
			} catch (Exception e) {
				// Failures are logged and the partial file is removed, so the next start copies
				// again; the screen still opens.
				Log.e(TAG, e.getMessage(), e);
				databaseFile.delete();
			}
		}
	}

	private OnClickListener btnSelectAllOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MainActivity.this,
					AllResultListActivity.class);
			MainActivity.this.startActivity(intent);
		}
	};

	private OnClickListener btnSearchOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String query = editSearch.getText().toString();
			// Blank or whitespace-only text shows a warning instead of opening the search screen.
			if (StringUtil.isEmptyOrWhitespace(query)) {
				new AlertDialog.Builder(MainActivity.this)
						.setTitle(R.string.warning_title)
						.setMessage(R.string.input_name)
						.setPositiveButton(R.string.btn_ok, null).show();
			} else {
				Intent intent = new Intent(MainActivity.this,
						SearchResultListActivity.class);
				// The extra is stored under Config.QUERY_KEY, so the receiving screen must read it
				// under the same key.
				intent.putExtra(Config.QUERY_KEY, StringUtil.strip(query));
				MainActivity.this.startActivity(intent);
			}
		}
	};

	private OnClickListener btnSelectFavoriteOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MainActivity.this,
					FavoritesActivity.class);
			MainActivity.this.startActivity(intent);
		}
	};

	private OnClickListener btnSelectRandomOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MainActivity.this, RandomActivity.class);
			MainActivity.this.startActivity(intent);
		}
	};
}
