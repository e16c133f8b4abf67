/*
 * Reads and writes rows of the users table through Room. Inserts and updates replace a conflicting
 * row, and deletes work by entity or by id. Every query returns a Flowable list that Room emits
 * again whenever the table changes. Lookups by id or username give at most one row, so a missing
 * user arrives as an empty list.
 */
package com.pelbetra.base.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelbetra.base.models.User;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

/**
 * Access to the `users` table. At most one row is meant to carry current = 1: callers clear the
 * flag with clearCurrentUser before writing the new current user.
 */
@Dao
public abstract class UsersDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract long insert(User item);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract long[] insertAll(List<User> items);

  @Delete
  public abstract int delete(User object);

  @Delete
  public abstract int deleteAll(Collection<User> ids);

  @Update(onConflict = OnConflictStrategy.REPLACE)
  public abstract int update(User item);

  /**
   * Returns how many rows lost the flag, which is 0 when no user is current.
   */
  @Query("UPDATE `users` SET current = 0 WHERE current = 1")
  public abstract int clearCurrentUser();

  @Query("DELETE FROM `users` WHERE id = :id")
  public abstract int delete(String id);

  @Query("SELECT * FROM `users` WHERE current = 1")
  public abstract Flowable<List<User>> getCurrentUser();

  /**
   * Sorting current in descending order puts a row with current 1 ahead of rows with 0, so the
   * current user comes first.
   */
  @Query("SELECT * FROM `users` WHERE id IN (:ids) ORDER BY current DESC")
  public abstract Flowable<List<User>> getUsers(List<String> ids);

  @Query("SELECT * FROM `users` WHERE id = :id LIMIT 1")
  public abstract Flowable<List<User>> getUserAsList(String id);

  @Query("SELECT * FROM `users` WHERE username = :username LIMIT 1")
  public abstract Flowable<List<User>> getUserWithUsernameAsList(String username);
}
