package com.norlaRex.prophetWivesStoriesFree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Scanner;

/**
 * Opens the stories database; on first use it is created from the statements in res/raw/stories.sql.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "stories.db";
    private static final int DATABASE_VERSION = 1;
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements end with a semicolon at the end of a line, so the HTML content may hold semicolons.
        Scanner statements = new Scanner(context.getResources().openRawResource(R.raw.stories), "UTF-8")
                .useDelimiter(";\\s*\\n");
        while (statements.hasNext()) {
            String sql = statements.next().trim();
            if (!sql.isEmpty())
                db.execSQL(sql);
        }
        statements.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
