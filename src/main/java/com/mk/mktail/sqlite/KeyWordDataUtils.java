/*
 * Singleton store for code/username entries in the info table. Each method opens its own database
 * handle from the shared DatabaseHelper and closes it in a finally block, so no connection is held
 * between calls. Lookups scan every row and match in Java: codes compare case-insensitively, and a
 * null username matches only rows whose username is null. insertData uses qurryOne to skip pairs
 * already stored, and insertAllData replaces the whole table inside one transaction.
 */
package com.mk.mktail.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.mk.mktail.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class KeyWordDataUtils {
    /**
     * Created on the first getInstance call and kept for the process; the context passed on that
     * first call is the one the helper keeps, later contexts are ignored.
     */
    private static KeyWordDataUtils dataUtils;
    private DatabaseHelper databaseHelper;

    public static KeyWordDataUtils getInstance(Context context) {
        if (dataUtils == null) {
            dataUtils = new KeyWordDataUtils(context);
        }
        return dataUtils;
    }

    private KeyWordDataUtils(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * Returns false for null input, for a pair that qurryOne already finds, or when opening or
     * inserting throws; otherwise true once insert has been called.
     */
    public boolean insertData(KeyWordInfo dataInfo) {
        if (null == dataInfo) {
            return false;
        }
        SQLiteDatabase db = null;
        DebugUtils.getDebugUtils().d("hhhhh", "qurryData=" + dataInfo);
        // Example: with a stored row ("AB", null), inserting ("ab", null) finds that row because
        // codes compare ignoring case, so nothing is written and false is returned.
        KeyWordInfo qurryData = qurryOne(dataInfo.getCode(), dataInfo.getUserName());
        DebugUtils.getDebugUtils().d("hhhhh", "qurryData=" + qurryData);
        if (qurryData != null) {
            DebugUtils.getDebugUtils().d("hhhhh", "dataInfo == qurryData=");
            return false;
        }
        try {
            db = databaseHelper.getWritableDatabase();
            //不存在唯一性重复的记录
            ContentValues values = new ContentValues();
            values.put("code", dataInfo.getCode());
            values.put("username", dataInfo.getUserName());
            db.insert("info", "code", values);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.getDebugUtils().d("hhhhh", "insertData Exception=" + e);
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
     * Replaces every row of info with the given codes, leaving username NULL in each new row, so
     * the results are found by findAll(null). An empty or null list returns false before the
     * database is touched.
     */
    public boolean insertAllData(List<KeyWordInfo> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            return false;
        }
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
            String sql = "insert into info(code)values(?)";
            SQLiteStatement stat = db.compileStatement(sql);
            db.beginTransaction();    //手动设置开始事务
            // The delete runs inside the transaction, so if any insert fails the old rows are
            // restored by the rollback.
            db.execSQL("DELETE FROM " + "info");
            //循环添加数据
            for (KeyWordInfo data : dataList) {
                // bindString rejects a null code with an exception, which lands in the catch,
                // returns false and rolls back.
                stat.bindString(1, data.getCode());
                long rowId = stat.executeInsert();
                if (rowId < 0) {
                    // Returning here skips setTransactionSuccessful, so endTransaction in the
                    // finally block rolls back both the delete and the inserts already made.
                    return false;
                }
            }
            db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                try {
                    // endTransaction commits only when setTransactionSuccessful was reached; in
                    // every other path it rolls back.
                    db.endTransaction();    //处理完成
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Scans the whole table and returns the first row whose code equals the given code ignoring
     * case and whose username matches name; null when nothing matches or when the query throws.
     */
    public KeyWordInfo qurryOne(String code, String name) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        KeyWordInfo info = null;
        try {
            db = databaseHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from info", null);
            while (cursor.moveToNext()) {
                String sqlCode = cursor.getString(cursor.getColumnIndex("code"));
                String sqlUserName = cursor.getString(cursor.getColumnIndex("username"));
                // This branch covers a null name, matching only rows whose username is also null:
                // code "abc" with name null matches row ("ABC", null) but not ("ABC", "bob").
                if (code.equalsIgnoreCase(sqlCode) && sqlUserName == name && sqlUserName == null) {
                    info = new KeyWordInfo(sqlCode, sqlUserName);
                    break;
                } else if (code.equalsIgnoreCase(sqlCode) && sqlUserName != null && sqlUserName.equals(name)) {
                    info = new KeyWordInfo(sqlCode, sqlUserName);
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
     * Collects every row whose username equals name, or with a null name every row whose username
     * is null; username matching is case-sensitive here. Rows gathered before an exception are
     * still returned, and no match gives an empty list.
     */
    public List<KeyWordInfo> findAll(String name) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<KeyWordInfo> infoList = new ArrayList<>();
        try {
            db = databaseHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from info", null);
            while (cursor.moveToNext()) {
                String getUserName = cursor.getString(cursor.getColumnIndex("username"));
                DebugUtils.getDebugUtils().d("hhhhh", "findAll =" + getUserName);
                if (getUserName == name && getUserName == null) {
                    String sqlCode = cursor.getString(cursor.getColumnIndex("code"));
                    infoList.add(new KeyWordInfo(sqlCode, getUserName));
                } else if (getUserName != null && getUserName.equals(name)) {
                    String sqlCode = cursor.getString(cursor.getColumnIndex("code"));
                    infoList.add(new KeyWordInfo(sqlCode, getUserName));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.getDebugUtils().d("hhhhh", "findAll Exception=" + e);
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
     * Returns true whenever the delete runs, even if no row matched. The SQL "=" here compares
     * codes case-sensitively, unlike the Java lookups above.
     */
    public boolean deleteData(String name, String code) {
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
            //清除数据库指定数据
            if (name == null) {
                // A null name needs "is null", because "username=?" never matches a NULL column in
                // SQL.
                db.delete("info", "code=? and username is null", new String[]{code});
            } else {
                db.delete("info", "code=? and username=?", new String[]{code, name});
            }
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
     * Empties info in a single statement; returns false if opening or the delete throws.
     */
    public boolean deleteAllData() {
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
            db.execSQL("DELETE FROM " + "info");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
