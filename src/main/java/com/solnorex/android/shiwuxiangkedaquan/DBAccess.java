/*
 * Wraps the SQLite file at Config.DATABASE_PATH for the caipu table, with paged, name, id, random,
 * history and favorite lookups and updates to the favorite and history columns. Each public method
 * gets the handle from openDatabase and calls close before returning, so a normal call leaves the
 * database closed. List queries map each row into a Caipu, and they return null rather than an
 * empty list when nothing matches. The paging constants here also drive AllResultListActivity.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DBAccess {

	protected static final int TOTAL_ITEMS = 247;

	protected static final int RANDOM_ITEM_COUNT = 10;

	private static final String CAIPU_TABLE_NAME = "caipu";

	private SQLiteDatabase database;

	/**
	 * With 247 items and pages of 15 this gives 17 pages.
	 */
	protected static int TOTAL_PAGES = (TOTAL_ITEMS / DBAccess.PAGE_SIZE) + 1;

	protected static final int PAGE_SIZE = 15;

	/**
	 * Start offset of each page, filled by the static block: 0, 15, ..., 240 for the 17 pages.
	 */
	protected static int[] INDEXES = new int[TOTAL_PAGES];

	static {
		for (int i = 0; i < TOTAL_PAGES; i++) {
			INDEXES[i] = PAGE_SIZE * i;
		}
	}

	private SQLiteDatabase openDatabase() {
		// Reopens the handle whenever an earlier call's close has left it closed.
		if (database == null || !database.isOpen()) {
			database = SQLiteDatabase.openDatabase(Config.DATABASE_PATH, null,
					SQLiteDatabase.OPEN_READWRITE);
		}
		return database;
	}

	public List<Caipu> queryByName(String name) {
		List<Caipu> list = null;

		// The argument is bound unchanged as the LIKE pattern, so any % or _ wildcards must
		// already be in name.
		Cursor cursor = openDatabase().rawQuery(
				"select _id,name,content,favorite from " + CAIPU_TABLE_NAME
						+ " where name like ?", new String[] { name });
		if (cursor != null && cursor.moveToFirst()) {
			list = new ArrayList<Caipu>();
			for (int i = 0, len = cursor.getCount(); i < len; i++) {
				cursor.moveToPosition(i);
				Caipu caipu = new Caipu();
				caipu._id = cursor.getInt(0);
				caipu.name = cursor.getString(1);
				caipu.content = cursor.getString(2);
				caipu.favorite = cursor.getInt(3) == 1;
				list.add(caipu);
			}
		}

		cursor.close();
		close();

		return list;
	}

	public Caipu queryById(String id) {
		Cursor cursor = openDatabase().rawQuery(
				"select _id,name,content,favorite from " + CAIPU_TABLE_NAME
						+ " where _id = ?", new String[] { id });

		cursor.moveToFirst();
		Caipu caipu = new Caipu();
		caipu._id = cursor.getInt(0);
		caipu.name = cursor.getString(1);
		caipu.content = cursor.getString(2);
		caipu.favorite = cursor.getInt(3) == 1;

		cursor.close();
		close();
		return caipu;
	}

	public void updateFavorites(String id, ContentValues values) {
		openDatabase().update(CAIPU_TABLE_NAME, values, "_id = ?",
				new String[] { id });
		close();
	}

	public List<Caipu> queryRandom() {
		List<Caipu> list = null;

		Set<Integer> randomIds = new HashSet<Integer>();
		Random random = new Random();
		do {
			// Draws ids from 0 to 246. The set drops repeats, so the loop runs until it holds 10
			// distinct ids. Fewer than 10 rows come back if some drawn ids match no row.
			randomIds.add(random.nextInt(TOTAL_ITEMS));
		} while (randomIds.size() != RANDOM_ITEM_COUNT);

		Cursor cursor = openDatabase().rawQuery(
				"select _id,name,content,favorite from " + CAIPU_TABLE_NAME
						+ " where _id in ("
						+ StringUtil.set2String(randomIds, ",") + ")", null);
		if (cursor != null && cursor.moveToFirst()) {
			list = new ArrayList<Caipu>();
			for (int i = 0, len = cursor.getCount(); i < len; i++) {
				cursor.moveToPosition(i);
				Caipu caipu = new Caipu();
				caipu._id = cursor.getInt(0);
				caipu.name = cursor.getString(1);
				caipu.content = cursor.getString(2);
				caipu.favorite = cursor.getInt(3) == 1;
				list.add(caipu);
			}
		}

		cursor.close();
		close();
		return list;
	}

	public List<Caipu> queryHistory() {
		List<Caipu> list = null;

		Cursor cursor = openDatabase()
				.rawQuery(
						"select _id,name,content,favorite from "
								+ CAIPU_TABLE_NAME
								+ " where history is not null order by history desc limit 20",
						null);
		if (cursor != null && cursor.moveToFirst()) {
			list = new ArrayList<Caipu>();
			for (int i = 0, len = cursor.getCount(); i < len; i++) {
				cursor.moveToPosition(i);
				Caipu caipu = new Caipu();
				caipu._id = cursor.getInt(0);
				caipu.name = cursor.getString(1);
				caipu.content = cursor.getString(2);
				caipu.favorite = cursor.getInt(3) == 1;
				list.add(caipu);
			}
		}

		cursor.close();
		close();
		return list;
	}

	public void updateHistory(String id) {
		ContentValues values = new ContentValues();
		// The stamp is in epoch milliseconds, so a later view sorts higher in queryHistory.
		values.put("history", new Date().getTime());
		openDatabase().update(CAIPU_TABLE_NAME, values, "_id = ?",
				new String[] { id });
		close();
	}

	public List<Caipu> queryFavorites() {
		List<Caipu> list = null;

		Cursor cursor = openDatabase().rawQuery(
				"select _id,name,content,favorite from " + CAIPU_TABLE_NAME
						+ " where favorite = 1", null);
		if (cursor != null && cursor.moveToFirst()) {
			list = new ArrayList<Caipu>();
			for (int i = 0, len = cursor.getCount(); i < len; i++) {
				cursor.moveToPosition(i);
				Caipu caipu = new Caipu();
				caipu._id = cursor.getInt(0);
				caipu.name = cursor.getString(1);
				caipu.content = cursor.getString(2);
				caipu.favorite = cursor.getInt(3) == 1;
				list.add(caipu);
			}
		}

		cursor.close();
		close();
		return list;
	}

	public List<Caipu> queryCaipu(int startIndex) {
		List<Caipu> list = null;

		Cursor cursor = openDatabase().rawQuery(
				"select _id,name,content,favorite from " + CAIPU_TABLE_NAME
						+ " limit " + startIndex + "," + DBAccess.PAGE_SIZE,
				null);
		if (cursor != null && cursor.moveToFirst()) {
			list = new ArrayList<Caipu>();
			for (int i = 0, len = cursor.getCount(); i < len; i++) {
				cursor.moveToPosition(i);
				Caipu caipu = new Caipu();
				caipu._id = cursor.getInt(0);
				caipu.name = cursor.getString(1);
				caipu.content = cursor.getString(2);
				caipu.favorite = cursor.getInt(3) == 1;
				list.add(caipu);
			}
		}

		cursor.close();
		close();
		return list;
	}

	/**
	 * Closes the shared handle; openDatabase reopens it on the next call.
	 */
	public void close() {
		database.close();
	}
}
