package dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens a bundled database. On first open the database is built from the SQL script in assets
 * named after it ("malay.db" runs "malay.sql"): one statement per line group, each ending with
 * ";" at the end of a line; lines starting with "--" are comments.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    private final Context context;
    private final String scriptName;

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
        this.scriptName = name.replace(".db", "") + ".sql";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(scriptName), "UTF-8"));
            try {
                StringBuilder statement = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().startsWith("--")) {
                        continue;
                    }
                    statement.append(line).append('\n');
                    if (line.trim().endsWith(";")) {
                        db.execSQL(statement.toString());
                        statement.setLength(0);
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the bundled script " + scriptName, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
