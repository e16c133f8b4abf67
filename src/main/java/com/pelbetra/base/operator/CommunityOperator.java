/*
 * Binds each write of the base operator to the matching CommunityDao method. A caller can
 * therefore chain insert(a).update(b).delete(c) and then call perform to run them all in one
 * transaction. Every method here only queues its write and returns this.
 */
package com.pelbetra.base.operator;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.dao.CommunityDao;
import com.pelbetra.base.models.Community;

import java.util.Collection;

/**
 * Queues community writes on the base operator instead of running them right away.
 */
public class CommunityOperator extends BaseOperator<Community> {

    private final CommunityDao communityDao;

    public CommunityOperator(LanteniaDatabase database) {
        super(database);
        // Looked up once, from the same database whose transaction perform uses.
        communityDao = database.communityDao();
    }

    @Override
    public BaseOperator<Community> insert(Community item) {
        addOperation(communityDao::insert, item);
        return this;
    }

    @Override
    public BaseOperator<Community> update(Community item) {
        addOperation(communityDao::update, item);
        return this;
    }

    @Override
    public BaseOperator<Community> delete(Community item) {
        addOperation(communityDao::delete, item);
        return this;
    }

    @Override
    public BaseOperator<Community> deleteAll(Collection<Community> items) {
        addOperation(communityDao::deleteAll, items);
        return this;
    }
}
