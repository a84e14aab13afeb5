package com.fenrofen.base.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrofen.sdk.bean.CustomerRecord;
import com.fenrofen.sdk.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's store of customer-service chat records: each message the user sends, by work order,
 * with how its sending went, so that one not sent yet can be sent again later.
 */
public class CustomerDbHelper extends SQLiteOpenHelper {

    public CustomerDbHelper(Context context) {
        super(context, "customer_record.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE customer_record (msgid TEXT PRIMARY KEY, woNo TEXT, t INTEGER, sendStatus INTEGER, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Keeps {@code record} as it is now, replacing what was kept of it. */
    public void save(CustomerRecord record) {
        ContentValues values = new ContentValues();
        values.put("msgid", record.msgid);
        values.put("woNo", record.woNo);
        values.put("t", record.t);
        values.put("sendStatus", record.sendStatus);
        values.put("json", GsonUtil.toJson(record));
        getWritableDatabase().insertWithOnConflict("customer_record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The records of work order {@code woNo} that are not sent, oldest first. */
    public List<CustomerRecord> getUnsent(String woNo) {
        List<CustomerRecord> records = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM customer_record WHERE woNo = ? AND sendStatus <> ? ORDER BY t",
                new String[]{woNo, String.valueOf(CustomerRecord.SENT)})) {
            while (cursor.moveToNext()) {
                records.add(GsonUtil.fromJson(cursor.getString(0), CustomerRecord.class));
            }
        }
        return records;
    }
}
