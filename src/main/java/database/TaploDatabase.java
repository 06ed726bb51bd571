/*
 * Reads the warning light list from its own database file, which the parent helper builds from the
 * bundled script on first open. getTaploList opens a readable database and copies each row, in id
 * order, into a TaploModel. It closes both the cursor and the database before returning.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvonex.driver.license.test.model.TaploModel;

import dbhelper.DatabaseOpenHelper;

import java.util.ArrayList;

/**
 * The dashboard warning lights (taplo.db, built from assets taplo.sql). Row n's picture is
 * img/taplo/n.webp.
 */
public class TaploDatabase extends DatabaseOpenHelper {

    public static String databaseName = "taplo.db";

    public TaploDatabase(Context context) {
        super(context, databaseName, null, 1);
    }

    public ArrayList<TaploModel> getTaploList() {
        ArrayList<TaploModel> models = new ArrayList<TaploModel>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Columns are read by position, so the SELECT order title, subtitle, detail must match the
        // indexes 0, 1, 2 below.
        Cursor cursor = db.rawQuery("SELECT title,subtitle,detail FROM taplo ORDER BY id;", null);
        // moveToFirst is false on an empty table, which yields an empty list rather than null.
        if (cursor.moveToFirst()) {
            do {
                TaploModel model = new TaploModel();
                model.setTitle(cursor.getString(0));
                model.setSubTitle(cursor.getString(1));
                model.setDetail(cursor.getString(2));
                models.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return models;
    }
}
