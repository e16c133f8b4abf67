/*
 * Declares Room queries and writes over the communities table, plus one concrete method that moves
 * the current flag. Room generates the bodies of the abstract methods. The reads return RxJava
 * Maybe, Single or Flowable, so callers must subscribe to receive rows. The writes run
 * synchronously on the calling thread and return row ids or counts.
 */
package com.pelbetra.base.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelbetra.base.models.Community;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

/**
 * Access to the `communities` table. The current community is the row with current = 1, and
 * setCurrentCommunity keeps it to one row.
 */
@Dao
public abstract class CommunityDao {

  /**
   * With REPLACE, an existing row with the same primary key is removed and this one inserted;
   * returns the new row id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract long insert(Community item);

  /**
   * Returns one row id per item, in list order.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract long[] insertAll(List<Community> items);

  @Delete
  public abstract int delete(Community object);

  /**
   * Deletes each entity by its primary key and returns how many rows were removed.
   */
  @Delete
  public abstract int deleteAll(Collection<Community> ids);

  @Update(onConflict = OnConflictStrategy.REPLACE)
  public abstract int update(Community item);

  /**
   * Returns the number of rows removed, 0 when no row has the id.
   */
  @Query("DELETE FROM `communities` WHERE id = :id")
  public abstract int delete(String id);

  /**
   * Package-private, so it is meant to be used through setCurrentCommunity rather than leaving no
   * row current.
   */
  @Query("UPDATE `communities` SET current = 0 WHERE current = 1")
  abstract void clearCurrentCommunities();

  /**
   * Completes empty, without an error, when no row has that id.
   */
  @Query("SELECT * FROM `communities` WHERE id = :id LIMIT 1")
  public abstract Maybe<Community> findById(String id);

  @Query("SELECT * FROM `communities` WHERE slug = :slug LIMIT 1")
  public abstract Maybe<Community> findBySlug(String slug);

  /**
   * Room makes this Single fail with EmptyResultSetException when no row is current.
   */
  @Query("SELECT * FROM `communities` WHERE current = 1 LIMIT 1")
  public abstract Single<Community> getCurrentCommunity();

  /**
   * Emits a list of zero or one rows and emits again when the table changes, so an empty list
   * means no community is current.
   */
  @Query("SELECT * FROM `communities` WHERE current = 1 LIMIT 1")
  public abstract Flowable<List<Community>> getCurrentCommunityAsList();

  /**
   * Clears the flag on every row, then writes this community flagged current (inserted, or
   * replacing its stored row).
   */
  public void setCurrentCommunity(Community community) {
    // Must come before the insert, because the other order would clear the flag just written.
    // Example: with A current and B not, calling with B sets A to 0 and then stores B with current
    // 1.
    clearCurrentCommunities();
    // Sets the flag on the caller's object itself, so the passed Community stays marked current
    // afterwards.
    community.setCurrent(true);
    insert(community);
  }
}
