/*
 * Gives the app a prebuilt SQLite dictionary copied from its assets, and runs every query and
 * update against it. createDataBase copies the asset named by DB_NAME into the app's database
 * folder when no openable file is there. openDataBase then opens that file read-write into
 * myDataBase. Every query and update method uses myDataBase, so they must run after openDataBase,
 * since it stays null until then. Lookups read words joined to defs, fav and hist and return raw
 * cursors, and history and favourites are written as id-and-timestamp rows in hist and fav.
 */
package com.cytetra.dictionaryenglishenglish;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {
    private final String lng_base = "es";

    //The Android's default system path of your application database.
    String DB_PATH = null;
    private static String DB_NAME = "newdata.db";
    /**
     * Connection opened by openDataBase and shared by every query and update method; close()
     * releases it.
     */
    private SQLiteDatabase myDataBase;
    private final Context myContext;
    private static String db_words = "words";

    public DatabaseHelper(Context context) {

        // SQLiteOpenHelper compares version 10 with the version stored in the file, and a lower
        // stored version makes it call onUpgrade when the helper opens the database.
        super(context, DB_NAME, null, 10);
        this.myContext = context;
        // DB_PATH is the folder the platform assigns to DB_NAME, ending in a slash so the file
        // name can be appended to it.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        Log.e("Path 1", DB_PATH);
    }

    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            //do nothing - database already exist
        } else {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            this.getWritableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an Error, which is not an Exception subclass, so
                // it passes any caller's catch of IOException or Exception.
                throw new Error("Error copying database");
            }
        }
    }

    //Check that the database exists here: /data/data/your package/databases/Da Name
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            // Opening read-write doubles as the existence test: a missing or unopenable file
            // throws SQLiteException and leaves checkDB null, so the method returns false and
            // createDataBase copies the asset.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            //database does't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    //Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
    //This is done by transferring bytestream.
    private void copyDataBase() throws IOException {
        // Overwrites the file at DB_PATH + DB_NAME with the asset of the same name, in 1024-byte
        // chunks; the loop ends when read returns -1 at end of stream.
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // Closes the connection from openDataBase first, then lets SQLiteOpenHelper close any
        // connection it opened itself, such as the one from getWritableDatabase in createDataBase.
        if (myDataBase != null) myDataBase.close();
        super.close();
    }

    /**
     * Nothing is created here; the tables come with the asset file that copyDataBase writes over
     * this database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // copy new db
        Log.i("newVersion: ", newVersion + " , " + oldVersion);
        // When the stored version is below 10, the whole file is overwritten from the asset, so
        // rows in hist and fav are replaced by the asset's contents; a failed copy is only
        // printed.
        if (newVersion > oldVersion) {
            try {
                copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Cursor getDataAll(String where_a) {
        // Prefix search on both word columns: the argument "ab" binds "ab%" to both placeholders,
        // so a row matches when word or word2 starts with it, ignoring ASCII case in SQLite's
        // LIKE; results are sorted by word.
        String qry = "SELECT id, word, word2, word2 FROM " + db_words
                + " where word like ? or word2 like ? order by word asc";
        Cursor cursor = myDataBase.rawQuery(qry, new String[]{where_a + "%", where_a + "%"});
        return cursor;
    }

    public Cursor getDataHist(String order_by) {
        // order_by is placed into the SQL as the ORDER BY expression exactly as given. Callers must
        // pass a valid expression over the words and hist columns.
        String qry = "SELECT words.id, word, word2, word2 FROM words " +
                "inner join hist on hist.id = words.id " +
                "where hist.id not null order by " + order_by + " ";
        Cursor cursor = myDataBase.rawQuery(qry, null);
        return cursor;
    }


    public Cursor getDataFav(String order_by) {
        // Same shape as getDataHist but joined to fav, so only favourite words come back.
        String qry = "SELECT words.id, word, word2, word2 FROM words " +
                "inner join fav on fav.id = words.id " +
                "where fav.id not null order by " + order_by + " ";
        Cursor cursor = myDataBase.rawQuery(qry, null);
        return cursor;
    }

    public Cursor get_detals_by_id(int id) {
        // Each word's defs row is found by id*id - id + 2, so word id 3 reads defs row 9 - 3 + 2 =
        // 8 and word id 1 reads row 2. The inner join drops words with no defs row at that id. fav
        // and hist are left-joined, so favs and hist are null when the word is in neither table.
        String qry = "select w.id, w.word, fav.id as favs, hist.id as hist, defs.category, defs.definition, defs.examples, defs.synonyms from words w "
                + " INNER JOIN defs on defs.id = w.id*w.id-w.id+2 "
                + " LEFT JOIN fav on fav.id=w.id "
                + " LEFT JOIN hist on hist.id = w.id "

                + " where w.id=" + id;
        Log.i("DatabaseHelper", qry);
        // The cursor is empty when no word has this id or its defs row is missing.
        Cursor cursor = myDataBase.rawQuery(qry, null);
        return cursor;
    }

    public Cursor get_detals_by_rand() {
        // One random word that has a defs row, with the same columns and joins as
        // get_detals_by_id.
        String qry = "select w.id, w.word, f.id as favs, hist.id as hist, defs.category, defs.definition, defs.examples, defs.synonyms from words w "
                + " INNER JOIN defs on defs.id = w.id*w.id-w.id+2 "
                + " left join fav f on f.id = w.id "
                + " LEFT JOIN hist on hist.id = w.id "
                + " ORDER BY RANDOM() limit 1";
        Log.i("DatabaseHelper", qry);
        Cursor cursor = myDataBase.rawQuery(qry, null);
        return cursor;
    }

    public Cursor get_rand_word() {
        // Unlike get_detals_by_rand, this can also return words that have no defs row.
        String qry = "select w.id, w.word from words w ORDER BY RANDOM() limit 1";
        Cursor cursor = myDataBase.rawQuery(qry, null);
        return cursor;
    }

    public Cursor get_count_fav() {
        // A single row with one column holding the count of non-null ids in fav; get_count_hist
        // does the same for hist.
        String qry = "select count(id) from fav";
        Cursor cursor = myDataBase.rawQuery(qry, null);
        return cursor;
    }

    public Cursor get_count_hist() {
        String qry = "select count(id) from hist";
        Cursor cursor = myDataBase.rawQuery(qry, null);
        return cursor;
    }

    public Cursor get_detals_by_rand_r(int i) {
        // Next word in id order: with i = 5, the lowest id above 5 that has a defs row is
        // returned, or an empty cursor past the last word.
        String qry = "select w.id, w.word, fav.id as favs, hist.id as hist, defs.category, defs.definition, defs.examples, defs.synonyms from words w "
                + " INNER JOIN defs on defs.id = w.id*w.id-w.id+2 "
                + " LEFT JOIN fav on fav.id=w.id "
                + " LEFT JOIN hist on hist.id = w.id "
                + " where w.id>" + i + " ORDER BY w.id asc LIMIT 1";
        Cursor cursor = myDataBase.rawQuery(qry, null);
        return cursor;
    }

    public Cursor get_detals_by_rand_l(int i) {
        // Previous word: ids below i sorted descending, so i = 5 gives the highest id under 5, or
        // an empty cursor before the first word.
        String qry = "select w.id, w.word, fav.id as favs, hist.id as hist, defs.category, defs.definition, defs.examples, defs.synonyms from words w "
                + " INNER JOIN defs on defs.id = w.id*w.id-w.id+2 "
                + " LEFT JOIN fav on fav.id=w.id"
                + " LEFT JOIN hist on hist.id = w.id "
                + " where w.id<" + i + " ORDER BY w.id desc LIMIT 1";
        Cursor cursor = myDataBase.rawQuery(qry, null);
        return cursor;
    }


    public long add_his(int id) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("id", id);
        initialValues.put("date", getDateTime());
        // Stamps the row with getDateTime and returns the new row id, or -1 when the insert fails.
        return myDataBase.insert("hist", null, initialValues);

    }

    public boolean delete_his(String id) {
        // The id text goes into the WHERE clause as given; the result is true when at least one
        // hist row was removed.
        return myDataBase.delete("hist", "id=" + id, null) > 0;
    }

    public boolean delete_all_his() {
        // Clears hist; returns false when the table was already empty.
        return myDataBase.delete("hist", null, null) > 0;
    }

    public long add_fav(int id) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("id", id);
        initialValues.put("date", getDateTime());
        // Same as add_his but for fav.
        return myDataBase.insert("fav", null, initialValues);

    }

    public boolean delete_fav(String id) {
        return myDataBase.delete("fav", "id=" + id, null) > 0;
    }

    public boolean delete_all_fav() {
        return myDataBase.delete("fav", null, null) > 0;
    }

    public static String getDateTime() {
        // Local time on a 24-hour clock, using default-locale digits; this is the text stored in
        // the date column of hist and fav.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    public String where_word_and_tr_not_null(String t2) {
        // Builds a WHERE fragment requiring es and the column named by t2 to be non-null,
        // non-empty and not '0'; t2 is spliced in as a column name.
        String qry = " es not null and es <> '' and " + t2 + " not null and " + t2 + " <> '' and es <> '0' and " + t2 + " <> '0' ";
        return qry;
    }

    public String arr_to_string(int[] a) {
        // Strips the brackets from Arrays.toString, so {1, 2, 3} gives "1, 2, 3", an empty array
        // gives "", and a null array gives "null".
        String arrayString = Arrays.toString(a).replace("[", "").replace("]", "");
        return arrayString;
    }


}
