/*
 * Owns the SQLite file and its two tables, venue_details and sent_history, each with four text
 * columns. A nested SQLiteOpenHelper creates both tables on first use at schema version 3. The
 * public methods send deletes, inserts and whole-table queries to the handle from the last open
 * call, so open must come before them and close ends that handle.
 */
package com.zennotec.loveforarabic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennotec.loveforarabic.ads.AdCallback;
import app.logging.Logger;

public class SmsDatabase implements AdCallback {
    private final DbOpenHelper helper;
    private SQLiteDatabase database;

    private final String name = "lovesmsplusdatabase2.db";
    private final String tag = SmsDatabase.class.getSimpleName();

    private final String createVenueSql="create table venue_details ( message_id text not null ,messagetype text not null ,subindex text not null ,message text not null );";

    private final String createHistorySql= "create table sent_history ( message_id text not null ,messagetype text not null ,subindex text not null ,message text not null );";
    private class DbOpenHelper extends SQLiteOpenHelper {

        public DbOpenHelper(Context context, String dbname, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, dbname, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(createVenueSql);

            db.execSQL(createHistorySql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
            // An upgrade from any lower version runs only the sent_history create, leaving
            // venue_details and its rows as they are.
            if (newVer > oldVer){
                db.execSQL(createHistorySql);
            }
        }
    }

    public SmsDatabase(Context context) {
        helper = new DbOpenHelper(context, name, null, 3);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    public long insert(ContentValues values, String table) {
        return database.insert(table, null, values);
    }

    /**
     * Returns all columns of every row with no selection, grouping, ordering or limit; the column
     * order follows the create statements.
     */
    public Cursor query(String table) {
        return database.query(table, null, null, null, null, null, null, null);
    }
    public void close () {
        database.close ();
    }
    /**
     * Falls back to a read-only handle, after logging the reason, when a writable one cannot be
     * had. It returns this so a call can be chained.
     */
    public SmsDatabase open() {
        try {
            database = helper.getWritableDatabase();
        } catch (SQLException ex) {
            Logger.log(tag,"::Writable database cudnt be created::" + ex.toString(), 11);
            database = helper.getReadableDatabase();
        }
        return this;
    }


}
