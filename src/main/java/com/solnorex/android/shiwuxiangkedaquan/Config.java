/*
 * Shared constants: the intent-extra key for the search text, the raw resource holding the zipped
 * database, and the database file path on external storage.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import android.os.Environment;

public class Config {

	protected static final String QUERY_KEY = "query";

	protected static final String KEY_IDS = "ids";

	protected static final String KEY_ID = "id";

	/**
	 * The raw resource id of the zipped database.
	 */
	protected static final int DATABASE_ZIP_RESOURCE = R.raw.shiwuxiangkedaquan;

	/**
	 * Resolved once when the class loads; MainActivity copies the database here and DBAccess opens
	 * it from here.
	 */
	protected static final String DATABASE_PATH = Environment
			.getExternalStorageDirectory() + "/solnorex/shiwuxiangkedaquan.db";

}
