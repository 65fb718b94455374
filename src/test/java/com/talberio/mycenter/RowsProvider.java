/*
 * A ContentProvider for tests: query ignores uri, projection, selection and order and returns a
 * MatrixCursor over the static columns and rows, while the write methods change nothing.
 */
package com.talberio.mycenter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/** Stands in for the phone's contacts / media providers: every query answers the given rows. */
public class RowsProvider extends ContentProvider {
	/**
	 * Static, so a test's values stay until the next test sets its own, and they must be set
	 * before the first query.
	 */
	static String[] columns;
	static Object[][] rows;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(columns);
		for (Object[] row : rows) {
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
