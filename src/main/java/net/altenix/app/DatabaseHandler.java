/*
 * Stores and reads news items in the table that DatabaseHelper creates. addNews maps an AlteNix's
 * fields to columns, and updateFav rewrites one row's fav flag. Both list reads go through query,
 * which orders rows by fulldate, highest first, and rebuilds one AlteNix per row. open must run
 * before any read or write, because the database field stays null until then; callers pair open
 * and close around each use.
 */
package net.altenix.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the AlteNix items. open must come before the other calls.
 */
public class DatabaseHandler {

	private DatabaseHelper dbhelper;
	private SQLiteDatabase database;

	public DatabaseHandler(Context context) {
		dbhelper = new DatabaseHelper(context);
	}

	public void open() {
		// Sets the database field that every read and write uses; calling those before this would
		// reach a null field.
		database = dbhelper.getWritableDatabase();
	}

	public void close() {
		// Closes through the helper, but the database field keeps its old reference, so open must
		// run again before further use.
		dbhelper.close();
	}

	/**
	 * Inserts one row and leaves id out so the table assigns it; nothing checks for duplicates, so
	 * adding the same item twice gives two rows.
	 */
	public void addNews(AlteNix altenix) {
		ContentValues values = new ContentValues();
		values.put("title", altenix.getTitle());
		values.put("content", altenix.getContent());
		values.put("contentlink", altenix.getContentLink());
		values.put("imagelink", altenix.getImageLink());
		values.put("fulldate", altenix.getfulldate());
		values.put("date", altenix.getDate());
		values.put("minute", altenix.getMinute());
		values.put("hour", altenix.getHour());
		values.put("day", altenix.getDay());
		values.put("month", altenix.getMonth());
		values.put("year", altenix.getYear());
		values.put("fav", altenix.getFav());
		values.put("temp", altenix.getTemp());
		values.put("category", altenix.getCategory());
		database.insert(DatabaseHelper.TABLE_ALTENIX, null, values);
	}

	public void updateFav(int id, int fav) {
		ContentValues values = new ContentValues();
		values.put("fav", fav);
		// Matches on id only; an id with no row changes nothing.
		database.update(DatabaseHelper.TABLE_ALTENIX, values, "id = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * Every item, newest first.
	 */
	public List<AlteNix> getAllNews() {
		return query(null, null);
	}

	/**
	 * The items saved for later (fav 1), newest first.
	 */
	public List<AlteNix> getAllSforlater() {
		return query("fav = ?", new String[] { "1" });
	}

	private List<AlteNix> query(String selection, String[] selectionArgs) {
		List<AlteNix> list = new ArrayList<AlteNix>();
		// Null columns selects them all, and a null selection returns every row. Ordering by
		// fulldate descending puts an item with fulldate 200 before one with 100.
		Cursor cursor = database.query(DatabaseHelper.TABLE_ALTENIX, null, selection, selectionArgs, null, null,
				"fulldate DESC");
		while (cursor.moveToNext()) {
			AlteNix altenix = new AlteNix();
			altenix.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
			altenix.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
			altenix.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
			altenix.setContentLink(cursor.getString(cursor.getColumnIndexOrThrow("contentlink")));
			altenix.setImageLink(cursor.getString(cursor.getColumnIndexOrThrow("imagelink")));
			altenix.setFulldate(cursor.getInt(cursor.getColumnIndexOrThrow("fulldate")));
			altenix.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
			altenix.setMinute(cursor.getInt(cursor.getColumnIndexOrThrow("minute")));
			altenix.setHour(cursor.getInt(cursor.getColumnIndexOrThrow("hour")));
			altenix.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			altenix.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			altenix.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			altenix.setFav(cursor.getInt(cursor.getColumnIndexOrThrow("fav")));
			altenix.setTemp(cursor.getString(cursor.getColumnIndexOrThrow("temp")));
			altenix.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("category")));
			list.add(altenix);
		}
		// Closed after the loop; an empty table yields an empty list, not null.
		cursor.close();
		return list;
	}
}
