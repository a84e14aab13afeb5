package com.fenrofen.base.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's store of alarm messages (one database for the app). Each row belongs to the account
 * that read it (viewer); a query's (owner userId, userIds) name that account: userIds for a device
 * shared with it, else the owner. A deleted message stays as isRead "D", so that reading the day
 * from the cloud again does not bring it back.
 */
public class AlertMsgDb extends SQLiteOpenHelper {
    private static final String NAME = "alert_msg.db";
    private static final String LIVE = " AND isRead<>'D'";
    private static AlertMsgDb instance;
    private final Context context;

    private AlertMsgDb(Context context) {
        super(context, NAME, null, 1);
        this.context = context;
    }

    public static synchronized AlertMsgDb getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AlertMsgDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE alert_msg (msgID INTEGER, viewer INTEGER, deviceID INTEGER, day TEXT, createDate TEXT,"
                + " isRead TEXT, imageAlertType INTEGER, callbackUser TEXT, json TEXT, PRIMARY KEY (msgID, viewer))");
        db.execSQL("CREATE TABLE alert_day (deviceID INTEGER, viewer INTEGER, owner INTEGER, day INTEGER,"
                + " PRIMARY KEY (deviceID, viewer, owner, day))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Closes the database; the next use opens it again. */
    public void closeSQLiteDatabase() {
        close();
    }

    private static long viewer(long userId, long userIds) {
        return userIds != 0 ? userIds : userId;
    }

    /** Keeps the messages the signed-in account read from the cloud; ones already kept stay as they are. */
    public void addAlertMsg(List<DeviceAlarmMessage> messages) {
        long viewer = FenrofenUser.getInstance().getUserInfo().getUserID();
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (DeviceAlarmMessage message : messages) {
                ContentValues values = new ContentValues();
                values.put("msgID", message.getMsgID());
                values.put("viewer", viewer);
                values.put("deviceID", message.getDeviceID());
                values.put("day", message.getCreateDate().substring(0, 10));
                values.put("createDate", message.getCreateDate());
                values.put("isRead", message.getIsRead());
                values.put("imageAlertType", message.getImageAlertType());
                values.put("callbackUser", message.getCallbackUser());
                values.put("json", GsonUtil.toJson(message));
                db.insertWithOnConflict("alert_msg", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The time of the device's newest kept message (yyyy-MM-dd HH:mm:ss), or null. */
    public String getNewestMsgTimeByDevice(long userId, long devId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT max(createDate) FROM alert_msg WHERE viewer=? AND deviceID=?" + LIVE,
                new String[]{String.valueOf(userId), String.valueOf(devId)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The first {@code pageNum} pages (10 a page, newest first) of the day's doorbell calls: all ({@code isCall} 0) or the missed ones. */
    public List<DeviceAlarmMessage> findAlertCallMsg(int isCall, long devId, String day, long userId, long userIds, int pageNum) {
        return find(new int[]{3}, isCall == 0 ? "" : " AND ifnull(callbackUser,'')=''", devId, day, viewer(userId, userIds), pageNum);
    }

    /** The first {@code pageNum} pages (10 a page, newest first) of the day's messages of the kinds {@code types} (null: all). */
    public List<DeviceAlarmMessage> findAlertMsg1(int[] types, long devId, String day, long userId, long userIds, int pageNum) {
        return find(types, "", devId, day, viewer(userId, userIds), pageNum);
    }

    private List<DeviceAlarmMessage> find(int[] types, String extra, long devId, String day, long viewer, int pageNum) {
        List<String> args = new ArrayList<>();
        String where = dayWhere(types, devId, day, viewer, args) + extra;
        args.add(String.valueOf(pageNum * 10));
        List<DeviceAlarmMessage> messages = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT json, isRead, deviceID FROM alert_msg WHERE " + where
                + " ORDER BY createDate DESC LIMIT ?", args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                DeviceAlarmMessage message = GsonUtil.fromJson(cursor.getString(0), DeviceAlarmMessage.class);
                message.setIsRead(cursor.getString(1));
                message.setDeviceID(cursor.getLong(2));
                messages.add(message);
            }
        }
        return messages;
    }

    /** The live rows of a device's day for {@code viewer}, of the kinds {@code types} (null: all); fills {@code args}. */
    private static String dayWhere(int[] types, long devId, String day, long viewer, List<String> args) {
        args.addAll(Arrays.asList(String.valueOf(devId), day, String.valueOf(viewer)));
        StringBuilder where = new StringBuilder("deviceID=? AND day=? AND viewer=?" + LIVE);
        if (types != null) {
            where.append(" AND imageAlertType IN (");
            for (int i = 0; i < types.length; i++) {
                where.append(i == 0 ? "?" : ",?");
                args.add(String.valueOf(types[i]));
            }
            where.append(")");
        }
        return where.toString();
    }

    /** Whether the device has any kept message on {@code day}. */
    public boolean existAlarmMsg(long devId, String day, long userId, long userIds) {
        List<String> args = new ArrayList<>();
        String where = dayWhere(null, devId, day, viewer(userId, userIds), args);
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM alert_msg WHERE " + where + " LIMIT 1", args.toArray(new String[0]))) {
            return cursor.moveToFirst();
        }
    }

    /** Marks {@code day} of the month {@code owner} (the month's key) as one with messages. */
    public void setDayMessage(long devId, long userId, long userIds, int owner, int day) {
        ContentValues values = new ContentValues();
        values.put("deviceID", devId);
        values.put("viewer", viewer(userId, userIds));
        values.put("owner", owner);
        values.put("day", day);
        getWritableDatabase().insertWithOnConflict("alert_day", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** The days of the month {@code owner} marked as ones with messages. */
    public List<Integer> getDays(long devId, long userId, long userIds, int owner) {
        List<Integer> days = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT day FROM alert_day WHERE deviceID=? AND viewer=? AND owner=? ORDER BY day",
                new String[]{String.valueOf(devId), String.valueOf(viewer(userId, userIds)), String.valueOf(owner)})) {
            while (cursor.moveToNext()) {
                days.add(cursor.getInt(0));
            }
        }
        return days;
    }

    public void updateAlertMsgIsRead(long msgId) {
        getWritableDatabase().execSQL("UPDATE alert_msg SET isRead='Y' WHERE msgID=?" + LIVE, new Object[]{msgId});
    }

    /** Marks the day's messages of the kinds {@code types} (null: all) read. */
    public void updateAlertMsgIsReadByDateWithType(int[] types, long devId, String day, long userId, long userIds) {
        List<String> args = new ArrayList<>();
        String where = dayWhere(types, devId, day, viewer(userId, userIds), args);
        getWritableDatabase().execSQL("UPDATE alert_msg SET isRead='Y' WHERE " + where, args.toArray());
    }

    public void deleteAlertMsgByDevice(long devId, long userId) {
        getWritableDatabase().execSQL("UPDATE alert_msg SET isRead='D' WHERE deviceID=? AND viewer=?", new Object[]{devId, userId});
        getWritableDatabase().execSQL("DELETE FROM alert_day WHERE deviceID=? AND viewer=?", new Object[]{devId, userId});
    }

    /** Deletes the day's messages of the kinds {@code types} (null: all); the day loses its mark once none is left. */
    public void deleteAlertMsgByDateWithType(int[] types, long devId, String day, long userId, long userIds, int owner, int calendarDay) {
        List<String> args = new ArrayList<>();
        String where = dayWhere(types, devId, day, viewer(userId, userIds), args);
        getWritableDatabase().execSQL("UPDATE alert_msg SET isRead='D' WHERE " + where, args.toArray());
        if (!existAlarmMsg(devId, day, userId, userIds)) {
            getWritableDatabase().execSQL("DELETE FROM alert_day WHERE deviceID=? AND viewer=? AND owner=? AND day=?",
                    new Object[]{devId, viewer(userId, userIds), owner, calendarDay});
        }
    }

    /** Deletes the messages {@code msgIds}. */
    public void deleteAlertMsgIsRead(List<Long> msgIds) {
        for (Long msgId : msgIds) {
            getWritableDatabase().execSQL("UPDATE alert_msg SET isRead='D' WHERE msgID=?", new Object[]{msgId});
        }
    }
}
