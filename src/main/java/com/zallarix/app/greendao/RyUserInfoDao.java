/*
 * greenDAO DAO of RyUserInfo (table RY_USER_INFO), written in the form greenDAO's generator gives.
 */
package com.zallarix.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallarix.app.entity.RyUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps RyUserInfo to RY_USER_INFO with a Long key held in the _id column.
 */
public class RyUserInfoDao extends AbstractDao<RyUserInfo, Long> {
    public static final String TABLENAME = "RY_USER_INFO";

    /**
     * The ordinals give column order. Ordinals 1 to 7 are the text columns bound in a loop below,
     * and 8 is vipLevel.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Sex = new Property(4, String.class, "sex", false, "SEX");
        public final static Property IsName = new Property(5, String.class, "isName", false, "IS_NAME");
        public final static Property IsReal = new Property(6, String.class, "isReal", false, "IS_REAL");
        public final static Property IsPhone = new Property(7, String.class, "isPhone", false, "IS_PHONE");
        public final static Property VipLevel = new Property(8, int.class, "vipLevel", false, "VIP_LEVEL");
    }

    public RyUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // VIP_LEVEL is the only NOT NULL column besides the key, because it is the only primitive
        // field.
        db.execSQL("CREATE TABLE " + constraint + "\"RY_USER_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"USER_ID\" TEXT,\"NICK_NAME\" TEXT,"
                + "\"AVATAR\" TEXT,\"SEX\" TEXT,\"IS_NAME\" TEXT,\"IS_REAL\" TEXT,\"IS_PHONE\" TEXT,\"VIP_LEVEL\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RY_USER_INFO\"");
    }

    /**
     * clearBindings runs first so that unbound values become NULL. Ordinal 0, the id, is bound at
     * index 1 when present.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RyUserInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The array order must match ordinals 1 to 7, because element i is bound at i + 2. For
        // example, nickName at i = 1 goes to index 3, the NICK_NAME column.
        String[] texts = {entity.getUserId(), entity.getNickName(), entity.getAvatar(), entity.getSex(), entity.getIsName(), entity.getIsReal(), entity.getIsPhone()};
        for (int i = 0; i < texts.length; i++) {
            // Null strings are skipped and stay unbound, so they are stored as NULL.
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        // Index 9 is one past VIP_LEVEL's ordinal 8.
        stmt.bindLong(9, entity.getVipLevel());
    }

    /**
     * Has to bind the same indexes as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RyUserInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] texts = {entity.getUserId(), entity.getNickName(), entity.getAvatar(), entity.getSex(), entity.getIsName(), entity.getIsReal(), entity.getIsPhone()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        stmt.bindLong(9, entity.getVipLevel());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the entity's first column. A NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public RyUserInfo readEntity(Cursor cursor, int offset) {
        RyUserInfo entity = new RyUserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Column offset + k holds ordinal k. With offset 0, for example, column 8 is VIP_LEVEL, read
     * without a null check because it is NOT NULL.
     */
    @Override
    public void readEntity(Cursor cursor, RyUserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsReal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVipLevel(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(RyUserInfo entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so later updates and deletes address
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RyUserInfo entity) {
        // Returns null for a null entity. hasKey below would throw NullPointerException on one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RyUserInfo entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
