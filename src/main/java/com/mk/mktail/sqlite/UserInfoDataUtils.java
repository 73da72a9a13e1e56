/*
 * Singleton store for username/password pairs in the person table, using its own DatabaseHelper on
 * the same my.db file. qurryOne matches usernames ignoring case and is the check that insertData
 * and updateData run first: insertData skips a name that is already present, and updateData
 * inserts when the name is absent or otherwise overwrites the matching row. Each call opens and
 * closes its own database handle, and exceptions are printed rather than thrown.
 */
package com.mk.mktail.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mk.mktail.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDataUtils {
    /**
     * Created on the first getInstance call and kept for the process; later contexts are ignored.
     */
    private static UserInfoDataUtils dataUtils;
    private DatabaseHelper databaseHelper;

    public static UserInfoDataUtils getInstance(Context context) {
        if (dataUtils == null) {
            dataUtils = new UserInfoDataUtils(context);
        }
        return dataUtils;
    }

    private UserInfoDataUtils(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * The lookup compares usernames only, so an existing "Alice" blocks inserting "alice" whatever
     * the password.
     */
    public void insertData(UserLoginInfo dataInfo) {

        UserLoginInfo qurryData = qurryOne(dataInfo.getUsername(), dataInfo.getPassword());
        DebugUtils.getDebugUtils().d("hhhhh", "qurryData=" + qurryData);
        if (qurryData != null) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
            //不存在唯一性重复的记录
            ContentValues values = new ContentValues();
            values.put("username", dataInfo.getUsername());
            values.put("password", dataInfo.getPassword());
            // The unique constraint on username is a second guard behind the case-insensitive
            // pre-check above.
            db.insert("person", "username", values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Upserts by username. Example: stored ("Alice", "a1"), update ("alice", "x") matches through
     * the case-insensitive lookup, and the row becomes ("alice", "x") because the username column
     * is rewritten too.
     */
    public void updateData(UserLoginInfo dataInfo) {

        UserLoginInfo qurryData = qurryOne(dataInfo.getUsername(), dataInfo.getPassword());
        DebugUtils.getDebugUtils().d("hhhhh", "qurryData=" + qurryData);
        if (qurryData == null) {
          insertData(dataInfo);
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
         //修改数据库中指定的数据
            ContentValues values = new ContentValues();
            values.put("username", dataInfo.getUsername());
            values.put("password", dataInfo.getPassword());
            // COLLATE NOCASE makes the update hit the same row that qurryOne matched ignoring
            // case.
            db.update("person", values, "username=? COLLATE NOCASE", new String[]{dataInfo.getUsername()});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * pwd plays no part in the match. The result carries the caller's spelling of the name with
     * the stored password: querying "alice" against ("Alice", "a1") returns ("alice", "a1"), and
     * no match or an exception returns null.
     */
    public UserLoginInfo qurryOne(String name, String pwd) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        UserLoginInfo info = null;
        try {
            db = databaseHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from person", null);
            while (cursor.moveToNext()) {
                String sqlName = cursor.getString(cursor.getColumnIndex("username"));
                String sqlPassword = cursor.getString(cursor.getColumnIndex("password"));
                if (sqlName.equalsIgnoreCase(name)) {
                    info = new UserLoginInfo(name, sqlPassword);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    /**
     * Returns every stored pair in cursor order; an empty table gives an empty list.
     */
    public List<UserLoginInfo> findAll() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<UserLoginInfo> infoList = new ArrayList<>();
        try {
            db = databaseHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from person", null);
            while (cursor.moveToNext()) {
                String sqlName = cursor.getString(cursor.getColumnIndex("username"));
                String sqlPassword = cursor.getString(cursor.getColumnIndex("password"));
                infoList.add(new UserLoginInfo(sqlName, sqlPassword));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return infoList;
    }

    /**
     * Plain "=" compares case-sensitively, so deleteData("alice") leaves a stored "Alice" in
     * place, and true is returned even when no row was removed.
     */
    public boolean deleteData(String name) {
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
            //清除数据库指定数据
            db.delete("person", "username=?", new String[]{name});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties the person table; failures are printed and ignored.
     */
    private void deleteAllData() {
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
            db.execSQL("DELETE FROM " + "person");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }

    }
}
