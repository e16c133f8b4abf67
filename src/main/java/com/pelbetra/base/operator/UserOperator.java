/*
 * Maps insert, update, delete and delete-all of User records onto UsersDao calls through the base
 * operator's addOperation. Each method returns this so calls chain.
 */
package com.pelbetra.base.operator;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.dao.UsersDao;
import com.pelbetra.base.models.User;

import java.util.Collection;

public class UserOperator extends BaseOperator<User> {

    private final UsersDao userDao;

    public UserOperator(LanteniaDatabase database) {
        super(database);
        userDao = database.userDao();
    }

    @Override
    public BaseOperator<User> insert(User item) {
        addOperation(userDao::insert, item);
        return this;
    }

    @Override
    public BaseOperator<User> update(User item) {
        // Update registers the same DAO insert that insert does, so both paths reach the store
        // through one call.
        addOperation(userDao::insert, item);
        return this;
    }

    @Override
    public BaseOperator<User> delete(User item) {
        addOperation(userDao::delete, item);
        return this;
    }

    @Override
    public BaseOperator<User> deleteAll(Collection<User> items) {
        addOperation(userDao::deleteAll, items);
        return this;
    }
}
