/*
 * greenDAO session, written in the form greenDAO's generator gives: holds one DAO per entity.
 */
package com.zallarix.app.greendao;

import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.RyUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, each working from its own copy of the master's config.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig balanceInfoDaoConfig;
    private final DaoConfig ryUserInfoDaoConfig;
    private final BalanceInfoDao balanceInfoDao;
    private final RyUserInfoDao ryUserInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own identity scope, so caches are not shared between
        // sessions made by the same master.
        balanceInfoDaoConfig = daoConfigMap.get(BalanceInfoDao.class).clone();
        balanceInfoDaoConfig.initIdentityScope(type);
        ryUserInfoDaoConfig = daoConfigMap.get(RyUserInfoDao.class).clone();
        ryUserInfoDaoConfig.initIdentityScope(type);
        balanceInfoDao = new BalanceInfoDao(balanceInfoDaoConfig, this);
        ryUserInfoDao = new RyUserInfoDao(ryUserInfoDaoConfig, this);
        // Registering by entity class lets the session's generic calls find the matching DAO.
        registerDao(BalanceInfo.class, balanceInfoDao);
        registerDao(RyUserInfo.class, ryUserInfoDao);
    }

    public void clear() {
        // Empties both caches, so the next reads load fresh objects from the database.
        balanceInfoDaoConfig.clearIdentityScope();
        ryUserInfoDaoConfig.clearIdentityScope();
    }

    public BalanceInfoDao getBalanceInfoDao() {
        return balanceInfoDao;
    }

    public RyUserInfoDao getRyUserInfoDao() {
        return ryUserInfoDao;
    }
}
