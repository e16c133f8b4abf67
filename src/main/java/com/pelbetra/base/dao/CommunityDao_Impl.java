/*
 * Stores Community objects in the SQLite table `communities` through Room, mapping each object to
 * 35 columns and back again. Writes go through three entity adapters (insert-or-replace, delete by
 * id, update by id) and two reusable raw statements, and each write runs in its own transaction on
 * the shared RoomDatabase. Nested values such as the icon, translations, settings maps and billing
 * data are turned into strings by Converters on the way in and parsed back on the way out, while
 * booleans become 1/0 integers. Reads are lazy RxJava sources: lookups by id or slug and a
 * one-shot "current" lookup build one Community from the first matching row, and a Flowable
 * re-runs the "current" query whenever the table changes. The `current` column marks the selected
 * community, and clearCurrentCommunities resets every row flagged 1 back to 0.
 */
package com.pelbetra.base.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.room.Converters;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete CommunityDao whose write methods are blocking and run on the caller's thread, and whose
 * read methods do no database work until their RxJava source is subscribed. Every member below
 * talks to the same RoomDatabase, so a change to column names or order must be made in the insert
 * list, both bind methods, the update statement and all four cursor readers together.
 */
public final class CommunityDao_Impl extends CommunityDao {
  /**
   * The one database that every adapter, shared statement and query in this class is bound to;
   * each write begins and ends its transaction here and each read runs its cursor query against
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its bind logic; Room reuses the compiled statement
   * across calls, so insert and insertAll only supply the Community objects to bind.
   */
  private final EntityInsertionAdapter<Community> __insertionAdapterOfCommunity;

  /**
   * Deletes by the entity's id alone; its bind only ever fills one placeholder, so all other
   * fields of the passed Community are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Community> __deletionAdapterOfCommunity;

  /**
   * Rewrites every column of the row whose id matches the entity's id; used by update only.
   */
  private final EntityDeletionOrUpdateAdapter<Community> __updateAdapterOfCommunity;

  /**
   * Reusable statement behind delete(String), acquired and released around each call so the
   * compiled SQL is shared between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable parameterless statement behind clearCurrentCommunities, acquired and released the
   * same way as the delete statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCurrentCommunities;

  /**
   * Only wires the adapters and statements to the database; the SQL text each createQuery returns
   * is used when the statement is first needed, so constructing this object does not touch the
   * table.
   */
  public CommunityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter pairs a fixed column list with a bind method that fills positions 1 to
    // 35 in the same order.
    this.__insertionAdapterOfCommunity = new EntityInsertionAdapter<Community>(__db) {
      @Override
      public String createQuery() {
        // There are 35 columns and 35 placeholders, and position N in bind must be the Nth column
        // here. OR REPLACE makes SQLite delete any existing row that would break a uniqueness
        // constraint before inserting, so inserting a Community whose key already exists
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `communities` (`id`,`name`,`description`,`accentColorHex`,`icon`,`translations`,`assets`,`termsUpdatedAt`,`open`,`multi`,`hasMembership`,`forcedTermsOfService`,`settings`,`integrations`,`routes`,`menuItems`,`discoverPages`,`androidAppId`,`socialSharing`,`newMemberNotifications`,`allowVerifiedUsers`,`brandless`,`hasGroup`,`helpCenterUrl`,`marketingUrl`,`domain`,`slug`,`ancestry`,`ancestryDepth`,`saml`,`billingCustomer`,`billingCommunitySetting`,`customFields`,`customFieldsVersion`,`current`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Community value) {
        // The id comes straight from the public field rather than a getter; a null id is stored as
        // NULL in the first column.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getAccentColorHex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccentColorHex());
        }
        // The icon, translations and assets are stored as the strings their Converters produce;
        // when a converter returns null the column is set to NULL rather than an empty string.
        final String _tmp = Converters.fromMediaAsset(value.getIcon());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = Converters.fromTranslations(value.getTranslations());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = Converters.fromAssets(value.getAssets());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // No null branch here: the converter's result is passed straight to bindLong, so this
        // column always receives a number, and the readers turn it back with dateTimeFromLong.
        stmt.bindLong(8, Converters.longFromDateTime(value.getTermsUpdatedAt()));
        // Each boolean flag is stored as an integer, for example isOpen() true binds 1 and false
        // binds 0; the readers treat any nonzero value as true.
        final int _tmp_4 = value.isOpen() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5 = value.isMulti() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6 = value.hasMembership() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        final int _tmp_7 = value.hasForcedTermsOfService() ? 1 : 0;
        stmt.bindLong(12, _tmp_7);
        // Settings, integrations, routes and saml are all map-valued and share fromStringMap, so
        // they have the same string format in the table.
        final String _tmp_8 = Converters.fromStringMap(value.getSettings());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        final String _tmp_9 = Converters.fromStringMap(value.getIntegrations());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_9);
        }
        final String _tmp_10 = Converters.fromStringMap(value.getRoutes());
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_10);
        }
        // Menu items and discover pages each use their own converter pair, matched by toMenuItems
        // and toDiscoverPages in the readers.
        final String _tmp_11 = Converters.fromMenuItems(value.getMenuItems());
        if (_tmp_11 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_11);
        }
        final String _tmp_12 = Converters.fromDiscoverPages(value.getDiscoverPages());
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_12);
        }
        if (value.getAndroidAppId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAndroidAppId());
        }
        // These five flags use mixed getter names (get..., is...) but are stored the same way, 1
        // for true and 0 for false, at positions 19 to 23.
        final int _tmp_13 = value.getSocialSharing() ? 1 : 0;
        stmt.bindLong(19, _tmp_13);
        final int _tmp_14 = value.getNewMemberNotifications() ? 1 : 0;
        stmt.bindLong(20, _tmp_14);
        final int _tmp_15 = value.getAllowVerifiedUsers() ? 1 : 0;
        stmt.bindLong(21, _tmp_15);
        final int _tmp_16 = value.isBrandless() ? 1 : 0;
        stmt.bindLong(22, _tmp_16);
        final int _tmp_17 = value.getHasGroup() ? 1 : 0;
        stmt.bindLong(23, _tmp_17);
        // The URLs, domain, slug and ancestry are plain strings; slug is the column findBySlug
        // filters on.
        if (value.getHelpCenterUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHelpCenterUrl());
        }
        if (value.getMarketingUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMarketingUrl());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDomain());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSlug());
        }
        if (value.getAncestry() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAncestry());
        }
        // The depth goes in as an integer with no null branch; the readers take it back out with
        // getInt.
        stmt.bindLong(29, value.getAncestryDepth());
        final String _tmp_18 = Converters.fromStringMap(value.getSaml());
        if (_tmp_18 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_18);
        }
        // Billing customer, billing community setting and custom fields each pass through their
        // own converter and become NULL when it returns null.
        final String _tmp_19 = Converters.fromCustomer(value.getBillingCustomer());
        if (_tmp_19 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_19);
        }
        final String _tmp_20 = Converters.fromCommunitySetting(value.getBillingCommunitySetting());
        if (_tmp_20 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_20);
        }
        final String _tmp_21 = Converters.fromCustomField(value.getCustomFields());
        if (_tmp_21 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_21);
        }
        if (value.getCustomFieldsVersion() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCustomFieldsVersion());
        }
        // The `current` flag that getCurrentCommunity, getCurrentCommunityAsList and
        // clearCurrentCommunities all filter on, stored as 1 or 0 like the other booleans.
        final int _tmp_22 = value.isCurrent() ? 1 : 0;
        stmt.bindLong(35, _tmp_22);
      }
    };
    // The deletion adapter ignores all columns but id, so any Community carrying the right id
    // deletes the stored row even if its other fields differ.
    this.__deletionAdapterOfCommunity = new EntityDeletionOrUpdateAdapter<Community>(__db) {
      @Override
      public String createQuery() {
        // Compared with `=`, so a NULL id never matches any row: in SQL, NULL = NULL is not true.
        return "DELETE FROM `communities` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Community value) {
        // With a null id the statement still runs but removes nothing, and delete returns 0.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    // The update adapter rewrites every column of the row whose id matches, using the same
    // conversions as the insert adapter.
    this.__updateAdapterOfCommunity = new EntityDeletionOrUpdateAdapter<Community>(__db) {
      @Override
      public String createQuery() {
        // 36 placeholders: 35 in the SET list, in the same order as the insert columns, plus one
        // in the WHERE clause. OR REPLACE means that if the new values clash with another row on a
        // uniqueness constraint, SQLite deletes that other row instead of failing the update. When
        // no row has the given id, nothing changes and the count is 0; this never inserts.
        return "UPDATE OR REPLACE `communities` SET `id` = ?,`name` = ?,`description` = ?,`accentColorHex` = ?,`icon` = ?,`translations` = ?,`assets` = ?,`termsUpdatedAt` = ?,`open` = ?,`multi` = ?,`hasMembership` = ?,`forcedTermsOfService` = ?,`settings` = ?,`integrations` = ?,`routes` = ?,`menuItems` = ?,`discoverPages` = ?,`androidAppId` = ?,`socialSharing` = ?,`newMemberNotifications` = ?,`allowVerifiedUsers` = ?,`brandless` = ?,`hasGroup` = ?,`helpCenterUrl` = ?,`marketingUrl` = ?,`domain` = ?,`slug` = ?,`ancestry` = ?,`ancestryDepth` = ?,`saml` = ?,`billingCustomer` = ?,`billingCommunitySetting` = ?,`customFields` = ?,`customFieldsVersion` = ?,`current` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Community value) {
        // Positions 1 to 35 are bound exactly as in the insertion adapter, so the two bind methods
        // must stay in step with each other and with their column lists.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getAccentColorHex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccentColorHex());
        }
        final String _tmp = Converters.fromMediaAsset(value.getIcon());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = Converters.fromTranslations(value.getTranslations());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = Converters.fromAssets(value.getAssets());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        stmt.bindLong(8, Converters.longFromDateTime(value.getTermsUpdatedAt()));
        final int _tmp_4 = value.isOpen() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5 = value.isMulti() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6 = value.hasMembership() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        final int _tmp_7 = value.hasForcedTermsOfService() ? 1 : 0;
        stmt.bindLong(12, _tmp_7);
        final String _tmp_8 = Converters.fromStringMap(value.getSettings());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        final String _tmp_9 = Converters.fromStringMap(value.getIntegrations());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_9);
        }
        final String _tmp_10 = Converters.fromStringMap(value.getRoutes());
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_10);
        }
        final String _tmp_11 = Converters.fromMenuItems(value.getMenuItems());
        if (_tmp_11 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_11);
        }
        final String _tmp_12 = Converters.fromDiscoverPages(value.getDiscoverPages());
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_12);
        }
        if (value.getAndroidAppId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAndroidAppId());
        }
        final int _tmp_13 = value.getSocialSharing() ? 1 : 0;
        stmt.bindLong(19, _tmp_13);
        final int _tmp_14 = value.getNewMemberNotifications() ? 1 : 0;
        stmt.bindLong(20, _tmp_14);
        final int _tmp_15 = value.getAllowVerifiedUsers() ? 1 : 0;
        stmt.bindLong(21, _tmp_15);
        final int _tmp_16 = value.isBrandless() ? 1 : 0;
        stmt.bindLong(22, _tmp_16);
        final int _tmp_17 = value.getHasGroup() ? 1 : 0;
        stmt.bindLong(23, _tmp_17);
        if (value.getHelpCenterUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHelpCenterUrl());
        }
        if (value.getMarketingUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMarketingUrl());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDomain());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSlug());
        }
        if (value.getAncestry() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAncestry());
        }
        stmt.bindLong(29, value.getAncestryDepth());
        final String _tmp_18 = Converters.fromStringMap(value.getSaml());
        if (_tmp_18 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_18);
        }
        final String _tmp_19 = Converters.fromCustomer(value.getBillingCustomer());
        if (_tmp_19 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_19);
        }
        final String _tmp_20 = Converters.fromCommunitySetting(value.getBillingCommunitySetting());
        if (_tmp_20 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_20);
        }
        final String _tmp_21 = Converters.fromCustomField(value.getCustomFields());
        if (_tmp_21 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_21);
        }
        if (value.getCustomFieldsVersion() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCustomFieldsVersion());
        }
        final int _tmp_22 = value.isCurrent() ? 1 : 0;
        stmt.bindLong(35, _tmp_22);
        // Position 36 is the WHERE key and is bound from the same id as position 1, so the matched
        // row keeps its id; for id "abc", both 1 and 36 get "abc".
        if (value.id == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.id);
        }
      }
    };
    // Backs delete(String). It uses an unquoted column name, but it still names the same `id`
    // column the adapters use.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `communities` WHERE id = ?";
        return _query;
      }
    };
    // Backs clearCurrentCommunities; it takes no arguments, so nothing is bound before it runs.
    this.__preparedStmtOfClearCurrentCommunities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows holding exactly 1 are changed. Rows already at 0 are skipped, and a row
        // holding some other nonzero value, which the readers would still report as current, is
        // left as it is.
        final String _query = "UPDATE `communities` SET current = 0 WHERE current = 1";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one Community and returns the SQLite row id that insertAndReturnId reports
   * for the new row.
   */
  @Override
  public long insert(final Community item) {
    // Room throws here if the thread is inside a suspending (coroutine) Room transaction, where
    // these blocking calls are not allowed; every write method starts with this check.
    __db.assertNotSuspendingTransaction();
    // Each write runs in its own transaction, or joins one the caller has already opened on this
    // database, so a failure partway rolls back everything this call changed.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCommunity.insertAndReturnId(item);
      // Marked successful only after the insert returns; if it throws, this line is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both paths, committing when the success flag was set and rolling back otherwise,
      // so no transaction is left open.
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces every item in one transaction, so either all rows land or none do; the
   * returned array has one row id per item in list order, for example three items give a long[3].
   */
  @Override
  public long[] insertAll(final List<Community> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is bound through the same adapter as insert, so a later item with the same key
      // as an earlier one replaces it within this one call.
      long[] _result = __insertionAdapterOfCommunity.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals object.id and returns how many rows were removed, 0 when none
   * matched.
   */
  @Override
  public int delete(final Community object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the id, runs the DELETE once and returns that statement's affected-row count,
      // which is added to the zero start.
      _total +=__deletionAdapterOfCommunity.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Despite its parameter name, this takes Community objects, and each is matched by its id field;
   * all deletions share one transaction.
   */
  @Override
  public int deleteAll(final Collection<Community> ids) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element and adds up the counts, so for two
      // elements of which one is not stored the result is 1; an empty collection returns 0.
      _total +=__deletionAdapterOfCommunity.handleMultiple(ids);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has item.id with all of item's fields and returns the number of
   * rows changed; a Community that isn't stored yields 0 and is not inserted.
   */
  @Override
  public int update(final Community item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count comes from the UPDATE itself, so a row whose values are already identical still
      // counts as changed.
      _total +=__updateAdapterOfCommunity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by raw id string rather than by entity, using the shared prepared statement instead of
   * the deletion adapter; returns the number of rows removed.
   */
  @Override
  public int delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; every acquire must be paired with the
    // release in the finally block below, or the statement cannot be reused safely.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL, which matches no row, so the call returns 0 rather than
    // throwing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction begins, but the statement only executes inside it, so
    // the delete still commits or rolls back as one unit.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed, which becomes this
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the statement goes back for reuse
      // even when execution throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Package-private and returns nothing: the count from the UPDATE is discarded, so callers can't
   * tell how many rows were cleared.
   */
  @Override
  void clearCurrentCommunities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCurrentCommunities.acquire();
    __db.beginTransaction();
    try {
      // Runs the parameterless UPDATE once; after it commits, getCurrentCommunity has no row to
      // return until some row is stored with current set again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCurrentCommunities.release(_stmt);
    }
  }

  /**
   * Looks up one Community by id; the query only runs on subscription, and a missing row gives an
   * empty Maybe rather than an error.
   */
  @Override
  public Maybe<Community> findById(final String id) {
    // LIMIT 1 together with moveToFirst means at most one row is ever mapped.
    final String _sql = "SELECT * FROM `communities` WHERE id = ? LIMIT 1";
    // Takes a pooled query object sized for one argument; the id is bound now, when this method is
    // called, so every later subscription re-runs the query with this same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which no row's id equals, so the Maybe completes empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Maybe.fromCallable defers the work to subscription time; when call returns null, the Maybe
    // completes without a value instead of signalling an error.
    return Maybe.fromCallable(new Callable<Community>() {
      @Override
      public Community call() throws Exception {
        // Runs outside any transaction; false asks Room not to copy the cursor into memory, and
        // the null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so column order in the table
          // doesn't matter; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccentColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "accentColorHex");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfTermsUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "termsUpdatedAt");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfMulti = CursorUtil.getColumnIndexOrThrow(_cursor, "multi");
          final int _cursorIndexOfHasMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMembership");
          final int _cursorIndexOfForcedTermsOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedTermsOfService");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfIntegrations = CursorUtil.getColumnIndexOrThrow(_cursor, "integrations");
          final int _cursorIndexOfRoutes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes");
          final int _cursorIndexOfMenuItems = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItems");
          final int _cursorIndexOfDiscoverPages = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverPages");
          final int _cursorIndexOfAndroidAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidAppId");
          final int _cursorIndexOfSocialSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "socialSharing");
          final int _cursorIndexOfNewMemberNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "newMemberNotifications");
          final int _cursorIndexOfAllowVerifiedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "allowVerifiedUsers");
          final int _cursorIndexOfBrandless = CursorUtil.getColumnIndexOrThrow(_cursor, "brandless");
          final int _cursorIndexOfHasGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroup");
          final int _cursorIndexOfHelpCenterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "helpCenterUrl");
          final int _cursorIndexOfMarketingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingUrl");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfAncestry = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestry");
          final int _cursorIndexOfAncestryDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestryDepth");
          final int _cursorIndexOfSaml = CursorUtil.getColumnIndexOrThrow(_cursor, "saml");
          final int _cursorIndexOfBillingCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCustomer");
          final int _cursorIndexOfBillingCommunitySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCommunitySetting");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfCustomFieldsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldsVersion");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final Community _result;
          // moveToFirst is false for an empty result, which leads to the null branch below.
          if(_cursor.moveToFirst()) {
            _result = new Community();
            // The id is written straight into the public field, matching how the binders read it.
            _result.id = _cursor.getString(_cursorIndexOfId);
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setAccentColorHex(_cursor.getString(_cursorIndexOfAccentColorHex));
            // Each converted column is read as a string and passed to the matching to* converter,
            // the reverse of the from* call used when binding.
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIcon);
            _result.setIcon(Converters.toMediaAsset(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTranslations);
            _result.setTranslations(Converters.toTranslations(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAssets);
            _result.setAssets(Converters.toAssets(_tmp_2));
            // The stored number is read with getLong and turned back into a date-time by
            // dateTimeFromLong, the inverse of longFromDateTime.
            _result.setTermsUpdatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfTermsUpdatedAt)));
            // Booleans come back as nonzero tests: a stored 1 reads true and 0 false, and any
            // other nonzero value would also read true.
            final boolean _tmp_4;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOpen);
            _tmp_4 = _tmp_5 != 0;
            _result.setOpen(_tmp_4);
            final boolean _tmp_6;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMulti);
            _tmp_6 = _tmp_7 != 0;
            _result.setMulti(_tmp_6);
            final boolean _tmp_8;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHasMembership);
            _tmp_8 = _tmp_9 != 0;
            _result.setHasMembership(_tmp_8);
            final boolean _tmp_10;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfForcedTermsOfService);
            _tmp_10 = _tmp_11 != 0;
            _result.setForcedTermsOfService(_tmp_10);
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfSettings);
            _result.setSettings(Converters.toStringMap(_tmp_12));
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfIntegrations);
            _result.setIntegrations(Converters.toStringMap(_tmp_13));
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfRoutes);
            _result.setRoutes(Converters.toStringMap(_tmp_14));
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfMenuItems);
            _result.setMenuItems(Converters.toMenuItems(_tmp_15));
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfDiscoverPages);
            _result.setDiscoverPages(Converters.toDiscoverPages(_tmp_16));
            _result.setAndroidAppId(_cursor.getString(_cursorIndexOfAndroidAppId));
            final boolean _tmp_17;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfSocialSharing);
            _tmp_17 = _tmp_18 != 0;
            _result.setSocialSharing(_tmp_17);
            final boolean _tmp_19;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfNewMemberNotifications);
            _tmp_19 = _tmp_20 != 0;
            _result.setNewMemberNotifications(_tmp_19);
            final boolean _tmp_21;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfAllowVerifiedUsers);
            _tmp_21 = _tmp_22 != 0;
            _result.setAllowVerifiedUsers(_tmp_21);
            final boolean _tmp_23;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfBrandless);
            _tmp_23 = _tmp_24 != 0;
            _result.setBrandless(_tmp_23);
            final boolean _tmp_25;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfHasGroup);
            _tmp_25 = _tmp_26 != 0;
            _result.setHasGroup(_tmp_25);
            _result.setHelpCenterUrl(_cursor.getString(_cursorIndexOfHelpCenterUrl));
            _result.setMarketingUrl(_cursor.getString(_cursorIndexOfMarketingUrl));
            _result.setDomain(_cursor.getString(_cursorIndexOfDomain));
            _result.setSlug(_cursor.getString(_cursorIndexOfSlug));
            _result.setAncestry(_cursor.getString(_cursorIndexOfAncestry));
            // The depth is read with getInt; a NULL in this column would come back as 0 through
            // Android's cursor.
            _result.setAncestryDepth(_cursor.getInt(_cursorIndexOfAncestryDepth));
            final String _tmp_27;
            _tmp_27 = _cursor.getString(_cursorIndexOfSaml);
            _result.setSaml(Converters.toStringMap(_tmp_27));
            final String _tmp_28;
            _tmp_28 = _cursor.getString(_cursorIndexOfBillingCustomer);
            _result.setBillingCustomer(Converters.toCustomer(_tmp_28));
            final String _tmp_29;
            _tmp_29 = _cursor.getString(_cursorIndexOfBillingCommunitySetting);
            _result.setBillingCommunitySetting(Converters.toCommunitySetting(_tmp_29));
            final String _tmp_30;
            _tmp_30 = _cursor.getString(_cursorIndexOfCustomFields);
            _result.setCustomFields(Converters.toCustomField(_tmp_30));
            _result.setCustomFieldsVersion(_cursor.getString(_cursorIndexOfCustomFieldsVersion));
            final boolean _tmp_31;
            final int _tmp_32;
            _tmp_32 = _cursor.getInt(_cursorIndexOfCurrent);
            _tmp_31 = _tmp_32 != 0;
            _result.setCurrent(_tmp_31);
          } else {
            // No matching row gives null, which fromCallable turns into an empty completion.
            _result = null;
          }
          // Whether found or not, the cursor is closed by the finally block before the result
          // reaches the subscriber.
          return _result;
        } finally {
          // Closing here also covers a throw from column lookup or a converter, so no cursor is
          // left open.
          _cursor.close();
        }
      }

      // The pooled query object is returned only when this callable is garbage-collected, so it
      // stays bound and usable for as many subscriptions as the Maybe receives.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same lookup and mapping as findById, but filtered on the slug column; an unknown slug gives an
   * empty Maybe.
   */
  @Override
  public Maybe<Community> findBySlug(final String slug) {
    // Without an ORDER BY, if several rows share a slug, which one LIMIT 1 returns is not defined.
    final String _sql = "SELECT * FROM `communities` WHERE slug = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null slug binds NULL, which never equals any stored slug, so the result is empty.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    // Deferred like findById: nothing is read until subscription, and each subscription re-runs
    // the query.
    return Maybe.fromCallable(new Callable<Community>() {
      @Override
      public Community call() throws Exception {
        // Plain read outside a transaction with no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name before reading; a table lacking any of them makes the
          // Maybe signal an error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccentColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "accentColorHex");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfTermsUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "termsUpdatedAt");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfMulti = CursorUtil.getColumnIndexOrThrow(_cursor, "multi");
          final int _cursorIndexOfHasMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMembership");
          final int _cursorIndexOfForcedTermsOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedTermsOfService");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfIntegrations = CursorUtil.getColumnIndexOrThrow(_cursor, "integrations");
          final int _cursorIndexOfRoutes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes");
          final int _cursorIndexOfMenuItems = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItems");
          final int _cursorIndexOfDiscoverPages = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverPages");
          final int _cursorIndexOfAndroidAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidAppId");
          final int _cursorIndexOfSocialSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "socialSharing");
          final int _cursorIndexOfNewMemberNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "newMemberNotifications");
          final int _cursorIndexOfAllowVerifiedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "allowVerifiedUsers");
          final int _cursorIndexOfBrandless = CursorUtil.getColumnIndexOrThrow(_cursor, "brandless");
          final int _cursorIndexOfHasGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroup");
          final int _cursorIndexOfHelpCenterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "helpCenterUrl");
          final int _cursorIndexOfMarketingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingUrl");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfAncestry = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestry");
          final int _cursorIndexOfAncestryDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestryDepth");
          final int _cursorIndexOfSaml = CursorUtil.getColumnIndexOrThrow(_cursor, "saml");
          final int _cursorIndexOfBillingCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCustomer");
          final int _cursorIndexOfBillingCommunitySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCommunitySetting");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfCustomFieldsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldsVersion");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final Community _result;
          // Only the first row is used; every field is filled by the same conversions as findById.
          if(_cursor.moveToFirst()) {
            _result = new Community();
            _result.id = _cursor.getString(_cursorIndexOfId);
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setAccentColorHex(_cursor.getString(_cursorIndexOfAccentColorHex));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIcon);
            _result.setIcon(Converters.toMediaAsset(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTranslations);
            _result.setTranslations(Converters.toTranslations(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAssets);
            _result.setAssets(Converters.toAssets(_tmp_2));
            _result.setTermsUpdatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfTermsUpdatedAt)));
            final boolean _tmp_4;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOpen);
            _tmp_4 = _tmp_5 != 0;
            _result.setOpen(_tmp_4);
            final boolean _tmp_6;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMulti);
            _tmp_6 = _tmp_7 != 0;
            _result.setMulti(_tmp_6);
            final boolean _tmp_8;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHasMembership);
            _tmp_8 = _tmp_9 != 0;
            _result.setHasMembership(_tmp_8);
            final boolean _tmp_10;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfForcedTermsOfService);
            _tmp_10 = _tmp_11 != 0;
            _result.setForcedTermsOfService(_tmp_10);
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfSettings);
            _result.setSettings(Converters.toStringMap(_tmp_12));
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfIntegrations);
            _result.setIntegrations(Converters.toStringMap(_tmp_13));
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfRoutes);
            _result.setRoutes(Converters.toStringMap(_tmp_14));
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfMenuItems);
            _result.setMenuItems(Converters.toMenuItems(_tmp_15));
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfDiscoverPages);
            _result.setDiscoverPages(Converters.toDiscoverPages(_tmp_16));
            _result.setAndroidAppId(_cursor.getString(_cursorIndexOfAndroidAppId));
            final boolean _tmp_17;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfSocialSharing);
            _tmp_17 = _tmp_18 != 0;
            _result.setSocialSharing(_tmp_17);
            final boolean _tmp_19;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfNewMemberNotifications);
            _tmp_19 = _tmp_20 != 0;
            _result.setNewMemberNotifications(_tmp_19);
            final boolean _tmp_21;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfAllowVerifiedUsers);
            _tmp_21 = _tmp_22 != 0;
            _result.setAllowVerifiedUsers(_tmp_21);
            final boolean _tmp_23;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfBrandless);
            _tmp_23 = _tmp_24 != 0;
            _result.setBrandless(_tmp_23);
            final boolean _tmp_25;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfHasGroup);
            _tmp_25 = _tmp_26 != 0;
            _result.setHasGroup(_tmp_25);
            _result.setHelpCenterUrl(_cursor.getString(_cursorIndexOfHelpCenterUrl));
            _result.setMarketingUrl(_cursor.getString(_cursorIndexOfMarketingUrl));
            _result.setDomain(_cursor.getString(_cursorIndexOfDomain));
            _result.setSlug(_cursor.getString(_cursorIndexOfSlug));
            _result.setAncestry(_cursor.getString(_cursorIndexOfAncestry));
            _result.setAncestryDepth(_cursor.getInt(_cursorIndexOfAncestryDepth));
            final String _tmp_27;
            _tmp_27 = _cursor.getString(_cursorIndexOfSaml);
            _result.setSaml(Converters.toStringMap(_tmp_27));
            final String _tmp_28;
            _tmp_28 = _cursor.getString(_cursorIndexOfBillingCustomer);
            _result.setBillingCustomer(Converters.toCustomer(_tmp_28));
            final String _tmp_29;
            _tmp_29 = _cursor.getString(_cursorIndexOfBillingCommunitySetting);
            _result.setBillingCommunitySetting(Converters.toCommunitySetting(_tmp_29));
            final String _tmp_30;
            _tmp_30 = _cursor.getString(_cursorIndexOfCustomFields);
            _result.setCustomFields(Converters.toCustomField(_tmp_30));
            _result.setCustomFieldsVersion(_cursor.getString(_cursorIndexOfCustomFieldsVersion));
            final boolean _tmp_31;
            final int _tmp_32;
            _tmp_32 = _cursor.getInt(_cursorIndexOfCurrent);
            _tmp_31 = _tmp_32 != 0;
            _result.setCurrent(_tmp_31);
          } else {
            // Null here becomes an empty completion of the Maybe.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is collected, keeping it valid for repeat
      // subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the row flagged current as a Single, so unlike the Maybe lookups, the absence of such
   * a row arrives as an error rather than an empty result.
   */
  @Override
  public Single<Community> getCurrentCommunity() {
    // Without an ORDER BY, if more than one row holds current = 1, which one LIMIT 1 picks is not
    // defined.
    final String _sql = "SELECT * FROM `communities` WHERE current = 1 LIMIT 1";
    // Zero arguments are declared because the filter value is part of the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs the callable on subscription and emits its value; a thrown
    // exception becomes the Single's error.
    return RxRoom.createSingle(new Callable<Community>() {
      @Override
      public Community call() throws Exception {
        // Plain read outside a transaction with no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, the same set the binders write, so a renamed column
          // throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccentColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "accentColorHex");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfTermsUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "termsUpdatedAt");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfMulti = CursorUtil.getColumnIndexOrThrow(_cursor, "multi");
          final int _cursorIndexOfHasMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMembership");
          final int _cursorIndexOfForcedTermsOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedTermsOfService");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfIntegrations = CursorUtil.getColumnIndexOrThrow(_cursor, "integrations");
          final int _cursorIndexOfRoutes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes");
          final int _cursorIndexOfMenuItems = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItems");
          final int _cursorIndexOfDiscoverPages = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverPages");
          final int _cursorIndexOfAndroidAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidAppId");
          final int _cursorIndexOfSocialSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "socialSharing");
          final int _cursorIndexOfNewMemberNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "newMemberNotifications");
          final int _cursorIndexOfAllowVerifiedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "allowVerifiedUsers");
          final int _cursorIndexOfBrandless = CursorUtil.getColumnIndexOrThrow(_cursor, "brandless");
          final int _cursorIndexOfHasGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroup");
          final int _cursorIndexOfHelpCenterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "helpCenterUrl");
          final int _cursorIndexOfMarketingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingUrl");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfAncestry = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestry");
          final int _cursorIndexOfAncestryDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestryDepth");
          final int _cursorIndexOfSaml = CursorUtil.getColumnIndexOrThrow(_cursor, "saml");
          final int _cursorIndexOfBillingCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCustomer");
          final int _cursorIndexOfBillingCommunitySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCommunitySetting");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfCustomFieldsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldsVersion");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final Community _result;
          // When a current row exists, it is mapped field by field exactly as in the other
          // readers.
          if(_cursor.moveToFirst()) {
            _result = new Community();
            _result.id = _cursor.getString(_cursorIndexOfId);
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setAccentColorHex(_cursor.getString(_cursorIndexOfAccentColorHex));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIcon);
            _result.setIcon(Converters.toMediaAsset(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTranslations);
            _result.setTranslations(Converters.toTranslations(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAssets);
            _result.setAssets(Converters.toAssets(_tmp_2));
            _result.setTermsUpdatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfTermsUpdatedAt)));
            final boolean _tmp_4;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOpen);
            _tmp_4 = _tmp_5 != 0;
            _result.setOpen(_tmp_4);
            final boolean _tmp_6;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMulti);
            _tmp_6 = _tmp_7 != 0;
            _result.setMulti(_tmp_6);
            final boolean _tmp_8;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHasMembership);
            _tmp_8 = _tmp_9 != 0;
            _result.setHasMembership(_tmp_8);
            final boolean _tmp_10;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfForcedTermsOfService);
            _tmp_10 = _tmp_11 != 0;
            _result.setForcedTermsOfService(_tmp_10);
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfSettings);
            _result.setSettings(Converters.toStringMap(_tmp_12));
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfIntegrations);
            _result.setIntegrations(Converters.toStringMap(_tmp_13));
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfRoutes);
            _result.setRoutes(Converters.toStringMap(_tmp_14));
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfMenuItems);
            _result.setMenuItems(Converters.toMenuItems(_tmp_15));
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfDiscoverPages);
            _result.setDiscoverPages(Converters.toDiscoverPages(_tmp_16));
            _result.setAndroidAppId(_cursor.getString(_cursorIndexOfAndroidAppId));
            final boolean _tmp_17;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfSocialSharing);
            _tmp_17 = _tmp_18 != 0;
            _result.setSocialSharing(_tmp_17);
            final boolean _tmp_19;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfNewMemberNotifications);
            _tmp_19 = _tmp_20 != 0;
            _result.setNewMemberNotifications(_tmp_19);
            final boolean _tmp_21;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfAllowVerifiedUsers);
            _tmp_21 = _tmp_22 != 0;
            _result.setAllowVerifiedUsers(_tmp_21);
            final boolean _tmp_23;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfBrandless);
            _tmp_23 = _tmp_24 != 0;
            _result.setBrandless(_tmp_23);
            final boolean _tmp_25;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfHasGroup);
            _tmp_25 = _tmp_26 != 0;
            _result.setHasGroup(_tmp_25);
            _result.setHelpCenterUrl(_cursor.getString(_cursorIndexOfHelpCenterUrl));
            _result.setMarketingUrl(_cursor.getString(_cursorIndexOfMarketingUrl));
            _result.setDomain(_cursor.getString(_cursorIndexOfDomain));
            _result.setSlug(_cursor.getString(_cursorIndexOfSlug));
            _result.setAncestry(_cursor.getString(_cursorIndexOfAncestry));
            _result.setAncestryDepth(_cursor.getInt(_cursorIndexOfAncestryDepth));
            final String _tmp_27;
            _tmp_27 = _cursor.getString(_cursorIndexOfSaml);
            _result.setSaml(Converters.toStringMap(_tmp_27));
            final String _tmp_28;
            _tmp_28 = _cursor.getString(_cursorIndexOfBillingCustomer);
            _result.setBillingCustomer(Converters.toCustomer(_tmp_28));
            final String _tmp_29;
            _tmp_29 = _cursor.getString(_cursorIndexOfBillingCommunitySetting);
            _result.setBillingCommunitySetting(Converters.toCommunitySetting(_tmp_29));
            final String _tmp_30;
            _tmp_30 = _cursor.getString(_cursorIndexOfCustomFields);
            _result.setCustomFields(Converters.toCustomField(_tmp_30));
            _result.setCustomFieldsVersion(_cursor.getString(_cursorIndexOfCustomFieldsVersion));
            final boolean _tmp_31;
            final int _tmp_32;
            _tmp_32 = _cursor.getInt(_cursorIndexOfCurrent);
            _tmp_31 = _tmp_32 != 0;
            _result.setCurrent(_tmp_31);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result is turned into EmptyResultSetException;
          // subscribers must handle that error, for example after clearCurrentCommunities has run.
          if(_result == null) {
            // The message carries the query's SQL text, which says which lookup came back empty.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed on both the success and the error path before the Single signals.
          _cursor.close();
        }
      }

      // Returns the pooled query to Room once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable form of the current-row query: it emits a list holding the current community, or an
   * empty list, and emits again each time the table changes, so it never errors just because no
   * row is current.
   */
  @Override
  public Flowable<List<Community>> getCurrentCommunityAsList() {
    // The same SQL as getCurrentCommunity, so each emitted list has at most one element.
    final String _sql = "SELECT * FROM `communities` WHERE current = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable watches the communities table, and every committed write through this class
    // invalidates it and re-runs call; false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"communities"}, new Callable<List<Community>>() {
      @Override
      public List<Community> call() throws Exception {
        // Each re-run opens a fresh cursor against the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name on each re-run, then reused for every row of
          // that run.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccentColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "accentColorHex");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfTermsUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "termsUpdatedAt");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfMulti = CursorUtil.getColumnIndexOrThrow(_cursor, "multi");
          final int _cursorIndexOfHasMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMembership");
          final int _cursorIndexOfForcedTermsOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedTermsOfService");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfIntegrations = CursorUtil.getColumnIndexOrThrow(_cursor, "integrations");
          final int _cursorIndexOfRoutes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes");
          final int _cursorIndexOfMenuItems = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItems");
          final int _cursorIndexOfDiscoverPages = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverPages");
          final int _cursorIndexOfAndroidAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidAppId");
          final int _cursorIndexOfSocialSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "socialSharing");
          final int _cursorIndexOfNewMemberNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "newMemberNotifications");
          final int _cursorIndexOfAllowVerifiedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "allowVerifiedUsers");
          final int _cursorIndexOfBrandless = CursorUtil.getColumnIndexOrThrow(_cursor, "brandless");
          final int _cursorIndexOfHasGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGroup");
          final int _cursorIndexOfHelpCenterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "helpCenterUrl");
          final int _cursorIndexOfMarketingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingUrl");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfAncestry = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestry");
          final int _cursorIndexOfAncestryDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "ancestryDepth");
          final int _cursorIndexOfSaml = CursorUtil.getColumnIndexOrThrow(_cursor, "saml");
          final int _cursorIndexOfBillingCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCustomer");
          final int _cursorIndexOfBillingCommunitySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCommunitySetting");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfCustomFieldsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldsVersion");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          // The list is sized to the cursor's row count, which LIMIT 1 caps at one.
          final List<Community> _result = new ArrayList<Community>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, the first
          // included, and the loop simply doesn't run on an empty result.
          while(_cursor.moveToNext()) {
            final Community _item;
            _item = new Community();
            // Each row becomes a new Community filled by the same conversions as the single-row
            // readers.
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setAccentColorHex(_cursor.getString(_cursorIndexOfAccentColorHex));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(Converters.toMediaAsset(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTranslations);
            _item.setTranslations(Converters.toTranslations(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAssets);
            _item.setAssets(Converters.toAssets(_tmp_2));
            _item.setTermsUpdatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfTermsUpdatedAt)));
            final boolean _tmp_4;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOpen);
            _tmp_4 = _tmp_5 != 0;
            _item.setOpen(_tmp_4);
            final boolean _tmp_6;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMulti);
            _tmp_6 = _tmp_7 != 0;
            _item.setMulti(_tmp_6);
            final boolean _tmp_8;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHasMembership);
            _tmp_8 = _tmp_9 != 0;
            _item.setHasMembership(_tmp_8);
            final boolean _tmp_10;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfForcedTermsOfService);
            _tmp_10 = _tmp_11 != 0;
            _item.setForcedTermsOfService(_tmp_10);
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfSettings);
            _item.setSettings(Converters.toStringMap(_tmp_12));
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfIntegrations);
            _item.setIntegrations(Converters.toStringMap(_tmp_13));
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfRoutes);
            _item.setRoutes(Converters.toStringMap(_tmp_14));
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfMenuItems);
            _item.setMenuItems(Converters.toMenuItems(_tmp_15));
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfDiscoverPages);
            _item.setDiscoverPages(Converters.toDiscoverPages(_tmp_16));
            _item.setAndroidAppId(_cursor.getString(_cursorIndexOfAndroidAppId));
            final boolean _tmp_17;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfSocialSharing);
            _tmp_17 = _tmp_18 != 0;
            _item.setSocialSharing(_tmp_17);
            final boolean _tmp_19;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfNewMemberNotifications);
            _tmp_19 = _tmp_20 != 0;
            _item.setNewMemberNotifications(_tmp_19);
            final boolean _tmp_21;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfAllowVerifiedUsers);
            _tmp_21 = _tmp_22 != 0;
            _item.setAllowVerifiedUsers(_tmp_21);
            final boolean _tmp_23;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfBrandless);
            _tmp_23 = _tmp_24 != 0;
            _item.setBrandless(_tmp_23);
            final boolean _tmp_25;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfHasGroup);
            _tmp_25 = _tmp_26 != 0;
            _item.setHasGroup(_tmp_25);
            _item.setHelpCenterUrl(_cursor.getString(_cursorIndexOfHelpCenterUrl));
            _item.setMarketingUrl(_cursor.getString(_cursorIndexOfMarketingUrl));
            _item.setDomain(_cursor.getString(_cursorIndexOfDomain));
            _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
            _item.setAncestry(_cursor.getString(_cursorIndexOfAncestry));
            _item.setAncestryDepth(_cursor.getInt(_cursorIndexOfAncestryDepth));
            final String _tmp_27;
            _tmp_27 = _cursor.getString(_cursorIndexOfSaml);
            _item.setSaml(Converters.toStringMap(_tmp_27));
            final String _tmp_28;
            _tmp_28 = _cursor.getString(_cursorIndexOfBillingCustomer);
            _item.setBillingCustomer(Converters.toCustomer(_tmp_28));
            final String _tmp_29;
            _tmp_29 = _cursor.getString(_cursorIndexOfBillingCommunitySetting);
            _item.setBillingCommunitySetting(Converters.toCommunitySetting(_tmp_29));
            final String _tmp_30;
            _tmp_30 = _cursor.getString(_cursorIndexOfCustomFields);
            _item.setCustomFields(Converters.toCustomField(_tmp_30));
            _item.setCustomFieldsVersion(_cursor.getString(_cursorIndexOfCustomFieldsVersion));
            final boolean _tmp_31;
            final int _tmp_32;
            _tmp_32 = _cursor.getInt(_cursorIndexOfCurrent);
            _tmp_31 = _tmp_32 != 0;
            _item.setCurrent(_tmp_31);
            // The item is added only after every field is set, so a converter that throws aborts
            // the whole emission instead of yielding a half-filled object.
            _result.add(_item);
          }
          // An empty list means no row currently has current = 1; subscribers get that as a normal
          // emission.
          return _result;
        } finally {
          // The cursor is closed after each emission's mapping, success or failure.
          _cursor.close();
        }
      }

      // The pooled query stays bound for the Flowable's whole life and is released only when the
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
