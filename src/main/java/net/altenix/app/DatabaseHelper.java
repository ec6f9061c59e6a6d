/*
 * Opens altenix.db at version 1 and, on first creation, makes the single altenix table: an
 * autoincrement id plus one column for each AlteNix field that DatabaseHandler reads and writes.
 */
package net.altenix.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the one table that holds the AlteNix items.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String TABLE_ALTENIX = "altenix";
	private static final String DATABASE_NAME = "altenix.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_ALTENIX + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, "
				+ "contentlink TEXT, imagelink TEXT, fulldate INTEGER, date TEXT, minute INTEGER, hour INTEGER, day INTEGER, "
				+ "month INTEGER, year INTEGER, fav INTEGER, temp TEXT, category TEXT)");
	}

	/**
	 * Runs only when DATABASE_VERSION rises above a device's stored version; as written it leaves
	 * the schema untouched.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
