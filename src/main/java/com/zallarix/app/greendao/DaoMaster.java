/*
 * greenDAO schema master, written in the form greenDAO's generator gives: creates the tables and
 * opens sessions.
 */
package com.zallarix.app.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Registers both DAO classes and opens sessions over one database. A new entity needs a line in
 * createAllTables, dropAllTables and the constructor.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper. A database stored under a different version runs onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        BalanceInfoDao.createTable(db, ifNotExists);
        RyUserInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        BalanceInfoDao.dropTable(db, ifExists);
        RyUserInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BalanceInfoDao.class);
        registerDaoClass(RyUserInfoDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one object per key within the session, so reading the same id twice
        // in a session gives the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        /**
         * Upgrading drops both tables and recreates them, so stored balances and user info are
         * lost on any version change.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
