/*
 * greenDAO DAO of BalanceInfo (table BALANCE_INFO), written in the form greenDAO's generator gives.
 */
package com.zallarix.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallarix.app.entity.BalanceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BalanceInfo to BALANCE_INFO with a Long key held in the _id column.
 */
public class BalanceInfoDao extends AbstractDao<BalanceInfo, Long> {
    public static final String TABLENAME = "BALANCE_INFO";

    /**
     * Each property's first argument is its column ordinal, counted from 0. The statement bind
     * index is one higher, since binding starts at 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property GoldNum = new Property(2, double.class, "goldNum", false, "GOLD_NUM");
        public final static Property FreeVoiceNum = new Property(3, int.class, "freeVoiceNum", false, "FREE_VOICE_NUM");
        public final static Property FreeVideoNum = new Property(4, int.class, "freeVideoNum", false, "FREE_VIDEO_NUM");
    }

    public BalanceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An _id declared INTEGER PRIMARY KEY is filled with the rowid when left NULL. The
        // primitive fields are NOT NULL because they can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"BALANCE_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"USER_ID\" TEXT,"
                + "\"GOLD_NUM\" REAL NOT NULL ,\"FREE_VOICE_NUM\" INTEGER NOT NULL ,\"FREE_VIDEO_NUM\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BALANCE_INFO\"");
    }

    /**
     * clearBindings runs first so that values from an earlier entity cannot stay bound. A null id
     * or userId is then left unbound, which inserts NULL and lets SQLite choose the id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BalanceInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindDouble(3, entity.getGoldNum());
        stmt.bindLong(4, entity.getFreeVoiceNum());
        stmt.bindLong(5, entity.getFreeVideoNum());
    }

    /**
     * Has to bind the same indexes as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BalanceInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindDouble(3, entity.getGoldNum());
        stmt.bindLong(4, entity.getFreeVoiceNum());
        stmt.bindLong(5, entity.getFreeVideoNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the entity's first column. A NULL there gives a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BalanceInfo readEntity(Cursor cursor, int offset) {
        BalanceInfo entity = new BalanceInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * The offset is where this entity's columns start in the cursor, and column offset + k matches
     * ordinal k. The primitive columns are read without a null check because the table declares
     * them NOT NULL.
     */
    @Override
    public void readEntity(Cursor cursor, BalanceInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoldNum(cursor.getDouble(offset + 2));
        entity.setFreeVoiceNum(cursor.getInt(offset + 3));
        entity.setFreeVideoNum(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(BalanceInfo entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so later updates and deletes address
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BalanceInfo entity) {
        // Returns null for a null entity. hasKey below, by contrast, needs a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BalanceInfo entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
