/*
 * Opens the SQLite file my.db at schema version 1 and, on first creation, builds two tables: info,
 * holding code/username pairs with no uniqueness rule, and person, holding username/password pairs
 * whose usernames must be unique.
 */
package com.mk.mktail.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "my.db";
    private static final int DATABASE_VERSION = 1;//数据库最初始版本

    public DatabaseHelper(@Nullable Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The name, factory and version arguments are not passed on, so this opens the same my.db at
     * version 1 as the other constructor.
     */
    public DatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // With no constraint on info, repeated pairs are kept out only by the lookup in
        // KeyWordDataUtils.insertData.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS info(code TEXT,username TEXT )");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS person(username TEXT unique,password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
