/*
 * Gives the app one point of access to stored data. It wraps SmsDatabase for the favourites table
 * venue_details and the sent history table sent_history, and static helpers read and write one
 * SharedPreferences file. init must run first: until then getInstance returns null and the
 * preference helpers dereference a null preferences field. Each database method opens the helper,
 * does its work and closes it again. The table is chosen from the smsType string, fav or sent,
 * ignoring case.
 */
package com.zennotec.loveforarabic.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.zennotec.loveforarabic.ads.AdCallback;
import app.logging.Logger;
import com.zennotec.loveforarabic.model.FavoriteSms;
import com.zennotec.loveforarabic.model.SmsCache;

import java.util.ArrayList;

public class DbManager implements AdCallback {
    /**
     * Guards creation of the instance inside init.
     */
    private static final Object lock = new Object();
    private static DbManager instance;
    /**
     * Shared by all static helpers and null until init, so getInt, putInt and putString throw if
     * called earlier.
     */
    private static SharedPreferences preferences = null;
    private static SharedPreferences.Editor editor;
    private final SmsCache repository = SmsCache.getInstance();
    private final SmsDatabase helper;

    private DbManager(Context context) {
        helper = new SmsDatabase(context);
    }

    /**
     * Returns -1 for a missing key, which as an ARGB colour is opaque white.
     */
    public static int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    /**
     * Returns how many rows SQLiteDatabase.delete removed.
     */
    private int deleteRows(String table, String condition, String[] args) {
        return helper.delete(table, condition, args);
    }

    /**
     * Returns null until init has run.
     */
    public static DbManager getInstance() {
        return instance;
    }

    /**
     * The unlocked null test skips locking once the instance exists. The second test inside the
     * lock stops two racing callers from each building one. Later calls, even with another
     * context, change nothing.
     */
    public static void init(Context context) {
        if (instance != null)
            return;

        synchronized (lock) {
            if (instance == null) {
                instance = new DbManager(context);
                // Mode 0 is Context.MODE_PRIVATE.
                preferences = context.getSharedPreferences("pref_file_name", 0);
            }
        }
    }

    /**
     * Each call takes a new editor, keeps it in the static editor field, and commit writes
     * synchronously on the calling thread.
     */
    public static void putInt(String key, int integer) {
        editor = preferences.edit();
        editor.putInt(key, integer);
        editor.commit();
    }

    public static void putString(String key, String string) {
        editor = preferences.edit();
        editor.putString(key, string);
        editor.commit();
    }

    /**
     * Single quotes in the text are doubled before it goes into the SQL literal, so It's becomes
     * It''s. A row is removed only when both its category id and its exact message match. Any
     * other smsType deletes nothing. An exception is printed and swallowed, and then close is not
     * reached.
     */
    public void removeMessage(FavoriteSms fsms, String smsType) {
        try {
            helper.open();
            String message = fsms.getMessage().replaceAll("'", "''");
            if ("fav".equalsIgnoreCase(smsType)) {

                String whereClause = "messagetype = '" + fsms.getCategoryId()
                        + "' AND message = '" + message + "'";
                deleteRows("venue_details", whereClause, null);

            } else if ("sent".equalsIgnoreCase(smsType)) {
                String whereClause = "messagetype = '" + fsms.getCategoryId()
                        + "' AND message = '" + message + "'";
                deleteRows("sent_history", whereClause, null);
            }
            helper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Scans every row of the chosen table and returns the first whose column 3 equals message
     * exactly, copying column 1 as the category id and column 2 as the position. It returns null
     * when nothing matches. smsType must be fav or sent, since no other value selects a cursor.
     */
    public FavoriteSms findMessage(String message, String smsType) {
        Cursor cursor = null;
        helper.open();
        if ("fav".equalsIgnoreCase(smsType))
            cursor = helper.query("venue_details");
        else if ("sent".equalsIgnoreCase(smsType))
            cursor = helper.query("sent_history");

        FavoriteSms sms = null;
        cursor.moveToFirst();
        // The cursor advances only past rows that do not match, so break leaves it on the match.
        for (int i = 0; i < cursor.getCount(); i++) {
            try {
                if (message.equals(cursor.getString(3))) {
                    sms = new FavoriteSms();

                    sms.setCategoryId(cursor.getInt(1));
                    sms.setMessage(cursor.getString(3));
                    sms.setPosition(cursor.getInt(2));
                    break;
                }

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        cursor.close();
        helper.close();

        return sms;
    }

    /**
     * Returns the rows of the chosen table in cursor order. Column 0 becomes subIndex, 1 the
     * category id, 2 the position and 3 the message. The first three are read as strings and
     * parsed with Integer.parseInt, and a parse failure is printed rather than thrown. smsType
     * must be fav or sent.
     */
    public ArrayList<FavoriteSms> getMessages(String smsType) {
        helper.open();
        Cursor cursor = null;
        if ("fav".equalsIgnoreCase(smsType))
            cursor = helper.query("venue_details");
        else if ("sent".equalsIgnoreCase(smsType))
            cursor = helper.query("sent_history");

        ArrayList<FavoriteSms> fsmsList = new ArrayList<FavoriteSms>();
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            Logger.log("DbManager", "id: " + cursor.getString(0)
                    + "message type: " + cursor.getString(1) + "subindex: "
                    + cursor.getString(2) + "message: " + cursor.getString(3), 11);
            FavoriteSms sms = new FavoriteSms();
            try {
                sms.setSubIndex(Integer.parseInt(cursor.getString(0)));
                sms.setCategoryId(Integer.parseInt(cursor.getString(1)));
                sms.setPosition(Integer.parseInt(cursor.getString(2)));
                sms.setMessage(cursor.getString(3));

                fsmsList.add(sms);
                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        cursor.close();
        helper.close();

        return fsmsList;
    }

    /**
     * Writes the four columns message_id, messagetype, subindex and message. Favourites are
     * inserted with no duplicate check. A sent message is inserted only when findMessage finds no
     * row with the same text, and a skipped duplicate still returns true because result stays 0.
     * False comes back only when SQLiteDatabase.insert reports -1.
     */
    public boolean insertMessage(FavoriteSms smsDetail, String smsType) {
        helper.open();
        ContentValues contentValues = new ContentValues();
        contentValues.put("message_id", smsDetail.getSubIndex());
        contentValues.put("messagetype", smsDetail.getCategoryId());
        contentValues.put("subindex", smsDetail.getPosition());
        contentValues.put("message", smsDetail.getMessage());

        Logger.log("DBManager", "inserting row", 11);
        long result = 0;
        if ("fav".equalsIgnoreCase(smsType))
            result = helper.insert(contentValues, "venue_details");
        else if ("sent".equalsIgnoreCase(smsType)) {
            FavoriteSms favoriteSms = findMessage(smsDetail.getMessage(), smsType); // Checking whether the item already exists or not
            if (favoriteSms == null) { //  The item is new. Insert it into history
                // findMessage closed the helper, so the database is opened again before this
                // insert.
                helper.open();
                result = helper.insert(contentValues, "sent_history");
            }
        }

        helper.close();

        return result != -1L;
    }

}
