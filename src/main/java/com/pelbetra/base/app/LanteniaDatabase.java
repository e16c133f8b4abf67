/*
 * Declares the Room database over the User and Community entities, with Converters available to
 * both, and exposes one DAO per table. Callers build an instance through Room and take the DAOs
 * from it.
 */
package com.pelbetra.base.app;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.pelbetra.base.dao.CommunityDao;
import com.pelbetra.base.dao.UsersDao;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.room.Converters;

/**
 * Local store for the signed-in users (`users`) and the communities (`communities`). Room finds
 * the implementation by name, LanteniaDatabase_Impl in this package.
 */
@Database(entities = {User.class, Community.class}, version = 1, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class LanteniaDatabase extends RoomDatabase {

  // Returns the same DAO on every call to one database instance.
  public abstract UsersDao userDao();

  public abstract CommunityDao communityDao();
}
