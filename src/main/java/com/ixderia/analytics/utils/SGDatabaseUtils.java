/*
 * Keeps a small SQLite store of queued records in two tables of identical shape, each row holding
 * a JSON blob under an autoincrement _id. One process-wide instance from getInstance shares a
 * single database handle guarded by a reference count: callers pair open with close. Every insert,
 * delete, update and query in between checks that the handle is open and otherwise only logs a
 * hint. Queries return a QueryData pairing row ids with a JSON array string, and those ids can be
 * fed to the delete-by-id methods; the table-specific wrappers delegate to the synchronized
 * general methods.
 */
package com.ixderia.analytics.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class SGDatabaseUtils {

    private static final int VERSION = 1;// 数据库版本

    private static final String DB_NAME = "IxdeRia.db";

    public static final String TABLE_INSTALL = "intall";

    public static final String TABLE_EVENT = "event";

    private static final String TAG = "SoulGameDB>>>";

    private static SGDatabaseUtils mInstance = null;

    /**
     * idList and jsonStr are parallel: the n-th id belongs to the n-th element of the array in
     * jsonStr. Being an inner class, it can only be created through an outer instance.
     */
    public class QueryData {
        public List<String> idList;
        public String jsonStr;

        public QueryData() {
        }

        public QueryData(List<String> idList, String jsonStr) {
            this.idList = idList;
            this.jsonStr = jsonStr;
        }
    }

    /**
     * Counts open calls not yet matched by close; the handle is closed only when this falls back
     * to zero.
     */
    private AtomicInteger openCounter;

    private DBHelper mDBHelper;

    private SQLiteDatabase mSQLiteDatabase;

    /**
     * The context is used only on the first call, which builds the helper; later calls return the
     * same instance whatever context they pass.
     */
    public static synchronized SGDatabaseUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SGDatabaseUtils(context);
        }
        return mInstance;
    }

    private SGDatabaseUtils(Context context) {
        mDBHelper = new DBHelper(context);
        openCounter = new AtomicInteger();
    }

    private SGDatabaseUtils() {
    }

    public synchronized void open() {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            SGDebug.print_e(TAG + "Database was opened!");
            openCounter.incrementAndGet();
        } else {
            // Only the first opener acquires the handle. The counter is raised before the attempt
            // and lowered again if it throws, so a failed open leaves the count as it was.
            if (openCounter.incrementAndGet() == 1) {
                try {
                    // getReadableDatabase normally returns a writable database and falls back to
                    // read-only when it cannot open one for writing; the write methods check
                    // isReadOnly for that case.
                    mSQLiteDatabase = mDBHelper.getReadableDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                    openCounter.decrementAndGet();
                }
            }

        }
    }

    public synchronized void insert(String table, ContentValues values) {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            // In read-only mode the write is skipped after a log line, and nothing is reported to
            // the caller.
            if (mSQLiteDatabase.isReadOnly()) {
                SGDebug.print_e(TAG + "Your memory is not enough!");
                return;
            }

            try {
                mSQLiteDatabase.insert(table, null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SGDebug.print_e(TAG + "Did you call method 'open' before you call this method?");
        }
    }

    public synchronized void delete(String table, String whereClause, String[] whereArgs) {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            if (mSQLiteDatabase.isReadOnly()) {
                SGDebug.print_e(TAG + "Your memory is not enough!");
                return;
            }
            try {
                int row = mSQLiteDatabase.delete(table, whereClause, whereArgs);
                SGDebug.v(this, "delete row:" + row);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            SGDebug.print_e(TAG + "Did you call method 'open' before you call this method?");
        }
    }

    public synchronized QueryData queryDataWithLimit(String table, int number) {
        QueryData mQueryData = null;
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            // The table name is concatenated into the SQL, so it must be one of the table
            // constants; only the row limit is bound as a parameter. Try-with-resources closes the
            // cursor on every path.
            try (Cursor mycursor = mSQLiteDatabase.rawQuery("SELECT * FROM " + table + " limit ?",
                        new String[]{ String.valueOf(number)})) {
                if (mycursor != null) {
                    List<String> ids = new ArrayList<String>();
                    JSONArray mJsonArray = new JSONArray();
                    while (mycursor.moveToNext()) {
                        // Example: with limit 2 and rows _id 5 and 7, idList becomes "5","7" and
                        // jsonStr a two-element array of their decoded objects. A blob that is
                        // null or not valid JSON adds a null element, so positions stay aligned.
                        int id = mycursor.getInt(mycursor.getColumnIndex("_id"));
                        byte[] blob = mycursor.getBlob(mycursor.getColumnIndex("value"));
                        ids.add(String.valueOf(id));
                        JSONObject json = byteArrayToJsonObj(blob);
                        mJsonArray.put(json);
                    }
                    String jsonStr = mJsonArray.toString();
                    mQueryData = new QueryData(ids, jsonStr);
                    return mQueryData;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SGDebug.print_e(TAG + "Did you call method 'open' before you call this method?");
        }
        // Reached with null when the database is not open or the query threw.
        return mQueryData;
    }

    public synchronized long queryDataCount(String table) {
        // Zero comes back for an empty table and also when counting fails or the database is
        // closed, so these cases cannot be told apart from the result.
        long count = 0;
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            try {
                String sql = "SELECT COUNT(*) FROM " + table;
                try (SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql)) {
                    count = statement.simpleQueryForLong();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SGDebug.print_e(TAG + "Did you call method 'open' before you call this method?");
        }

        return count;
    }

    public synchronized void update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            if (mSQLiteDatabase.isReadOnly()) {
                SGDebug.print_e(TAG + "Your memory is not enough!");
                return;
            }
            try {
                int row = mSQLiteDatabase.update(table, values, whereClause, whereArgs);
                SGDebug.d(this, "update row:" + row);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SGDebug.print_e(TAG + "Did you call method 'open' before you call this method?");
        }
    }

    public synchronized long queryDataCountFromEvent() {
        return queryDataCount(TABLE_EVENT);
    }

    public void insertToInstall(ContentValues values) {
        insert(TABLE_INSTALL, values);
    }

    public void insertToEvent(ContentValues values) {
        insert(TABLE_EVENT, values);
    }

    public void deleteFromInstallById(String id) {
        delete(TABLE_INSTALL, "_id=?", new String[]{ id });
    }

    public void deleteFromEventById(String id) {
        delete(TABLE_EVENT, "_id=?", new String[]{ id });
    }

    public QueryData queryDataFromInstallWithLimit(int limitCount) {
        return queryDataWithLimit(TABLE_INSTALL, limitCount);
    }

    public QueryData queryDataFromEventWithLimit(int limitCount) {
        return queryDataWithLimit(TABLE_EVENT, limitCount);
    }

    public synchronized void close() {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            // Example: after two opens the count is 2. The first close lowers it to 1 and keeps
            // the handle; the second lowers it to 0 and closes it. If the handle is already
            // closed, the count is left unchanged.
            if (openCounter.decrementAndGet() == 0) {
                try {
                    mSQLiteDatabase.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            SGDebug.print_w(TAG + "Database was closed!");
        }

    }

    private class DBHelper extends SQLiteOpenHelper {

        public DBHelper(Context context) {
            // Passing VERSION lets SQLiteOpenHelper call onCreate on first use and onUpgrade when
            // the stored version is lower.
            super(context, DB_NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The value column holds the JSON bytes that queryDataWithLimit decodes, and _id
            // supplies the ids used by the delete-by-id methods.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_INSTALL + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, what char, value BLOB, priority INTEGER);");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EVENT + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, what char, value BLOB, priority INTEGER);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Decodes the blob with the default charset, reading line by line and joining lines without
     * separators, so raw line breaks are removed before parsing. Returns null for a null blob or
     * for any read or parse failure.
     */
    private JSONObject byteArrayToJsonObj(byte[] jsonBytes) {
        JSONObject json = null;
        if (jsonBytes != null) {
            try {
                InputStream is = new ByteArrayInputStream(jsonBytes);
                BufferedReader in = new BufferedReader(new InputStreamReader(is), 8 * 1024);
                StringBuffer json_buffer = new StringBuffer();
                String line = "";

                while ((line = in.readLine()) != null) {
                    json_buffer.append(line);
                }

                json = new JSONObject(json_buffer.toString());

            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return json;
    }

}
