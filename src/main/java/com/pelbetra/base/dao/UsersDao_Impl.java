/*
 * Stores and reads User rows in the `users` table of a Room database. Writes go through adapters
 * and shared statements built once in the constructor, and each write runs inside its own explicit
 * transaction. Reads return RxJava Flowables that run the query when subscribed and again whenever
 * Room reports a write to `users`. Each read maps every cursor row back to a User using the
 * reverse of the Converters calls the write adapters use. The `current` column is a 0/1 flag: the
 * write adapters copy it from the User, clearCurrentUser resets it on every row, and
 * getCurrentUser and getUsers read it.
 */
package com.pelbetra.base.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.room.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO for the `users` table. Every public method overrides one of UsersDao, and all SQL
 * runs through the RoomDatabase given to the constructor and the statement holders built from it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UsersDao_Impl extends UsersDao {
  // Database handle shared by every adapter and query. Its begin/end transaction calls bracket
  // each write, and it supplies the table-change tracking that RxRoom uses to re-run the read
  // queries.
  private final RoomDatabase __db;

  // Writes a whole User row with INSERT OR REPLACE. Inserting a User whose id already has a row
  // replaces that stored row instead of failing with a constraint error.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Deletes one row matched only by User.id. Every other field of the User passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Rewrites all columns of the row whose id equals User.id. It binds 33 values, and the last one
  // is the id again, used by the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Reusable, argument-free statement that clears the current flag on every flagged row.
  private final SharedSQLiteStatement __preparedStmtOfClearCurrentUser;

  // Reusable delete-by-id statement for delete(String). It lets a caller remove a row from a bare
  // id without building a User first.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Builds all five statement holders up front. Each holds only its SQL text and, for the
  // adapters, its bind routine; Room compiles the SQL when a write first acquires the statement.
  public UsersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 32 placeholders must stay in the same order as the bind indices
        // below, with index 1 as id and index 32 as current. Adding a column means changing the
        // column list, the placeholder count and bind together, and the update adapter and the
        // four read mappings as well.
        return "INSERT OR REPLACE INTO `users` (`id`,`communityId`,`email`,`settings`,`username`,`name`,`biography`,`role`,`verified`,`postsCount`,`followsCount`,`followingsCount`,`subscribersCount`,`icon`,`coverImage`,`providerAccounts`,`blockId`,`subscribed`,`canDirectMessage`,`createdAt`,`instagram`,`twitter`,`facebook`,`linkedin`,`inviteUrl`,`billingCustomer`,`communityMembershipStatus`,`customFields`,`followId`,`followBlocked`,`termsOfServiceId`,`current`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // The id is read from the public field rather than a getter, and the read methods write it
        // back the same way.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }

        if (value.getCommunityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommunityId());
        }

        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }

        // The settings map is stored as one text value. The column holds whatever fromBooleanMap
        // produces, and toBooleanMap on the read side must parse that same format.
        final String _tmp = Converters.fromBooleanMap(value.getSettings());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }

        if (value.getUsername() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUsername());
        }

        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }

        if (value.getBiography() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBiography());
        }

        if (value.getRole() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRole());
        }

        // Booleans are stored as integers: true becomes 1 and false becomes 0. The read side
        // treats any non-zero value as true, so this round-trips.
        final int _tmp_1 = value.isVerified() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);

        // Posts, follows, followings and subscribers counts are bound with bindLong, so they land
        // in integer columns and are read back with getLong.
        stmt.bindLong(10, value.getPostsCount());

        stmt.bindLong(11, value.getFollowsCount());

        stmt.bindLong(12, value.getFollowingsCount());

        stmt.bindLong(13, value.getSubscribersCount());

        // The icon and the cover image use the same converter, so both columns share one text
        // format and both are read back with toMediaAsset.
        final String _tmp_2 = Converters.fromMediaAsset(value.getIcon());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }

        final String _tmp_3 = Converters.fromMediaAsset(value.getCoverImage());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }

        // The whole provider-account list is stored as a single text value in one column rather
        // than in a separate table. It is rebuilt with toProviderAccountList when read.
        final String _tmp_4 = Converters.fromProviderAccountList(value.getProviderAccounts());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }

        if (value.getBlockId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBlockId());
        }

        final int _tmp_5 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);

        final int _tmp_6 = value.canDirectMessage() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);

        // createdAt is stored as an integer produced by longFromDateTime. The read side reverses
        // it with dateTimeFromLong.
        stmt.bindLong(20, Converters.longFromDateTime(value.getCreatedAt()));

        if (value.getInstagram() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getInstagram());
        }

        if (value.getTwitter() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTwitter());
        }

        if (value.getFacebook() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFacebook());
        }

        if (value.getLinkedin() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLinkedin());
        }

        if (value.getInviteUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getInviteUrl());
        }

        // The billing customer object is flattened to text by fromCustomer, and a null result is
        // stored as NULL.
        final String _tmp_8 = Converters.fromCustomer(value.getBillingCustomer());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }

        if (value.getCommunityMembershipStatus() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCommunityMembershipStatus());
        }

        // Custom fields are a string map stored as one text value. toStringMap on the read side
        // must accept the same format.
        final String _tmp_9 = Converters.fromStringMap(value.getCustomFields());
        if (_tmp_9 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_9);
        }

        if (value.getFollowId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFollowId());
        }

        // followBlocked follows the same 1/0 boolean rule as the other flags.
        final int _tmp_10 = value.isFollowBlocked() ? 1 : 0;
        stmt.bindLong(30, _tmp_10);

        if (value.getTermsOfServiceId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTermsOfServiceId());
        }

        // current is copied from the User like any other field. Inserting a User with current set
        // therefore flags it without unflagging any other row; only clearCurrentUser does that.
        final int _tmp_11 = value.isCurrent() ? 1 : 0;
        stmt.bindLong(32, _tmp_11);
      }
    };
    // Delete adapter: its handle methods return how many rows each statement removed.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound. A User with a null id binds NULL, and `id = NULL` is never true
        // in SQL, so no row is removed and the count is 0.
        return "DELETE FROM `users` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    // Update adapter: it matches rows by id and reports how many rows changed.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE sets all 32 columns and finds the row through the WHERE clause. If the
        // new values clash with a uniqueness constraint on some other row, SQLite deletes that
        // other row instead of aborting the statement.
        return "UPDATE OR REPLACE `users` SET `id` = ?,`communityId` = ?,`email` = ?,`settings` = ?,`username` = ?,`name` = ?,`biography` = ?,`role` = ?,`verified` = ?,`postsCount` = ?,`followsCount` = ?,`followingsCount` = ?,`subscribersCount` = ?,`icon` = ?,`coverImage` = ?,`providerAccounts` = ?,`blockId` = ?,`subscribed` = ?,`canDirectMessage` = ?,`createdAt` = ?,`instagram` = ?,`twitter` = ?,`facebook` = ?,`linkedin` = ?,`inviteUrl` = ?,`billingCustomer` = ?,`communityMembershipStatus` = ?,`customFields` = ?,`followId` = ?,`followBlocked` = ?,`termsOfServiceId` = ?,`current` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }

        if (value.getCommunityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommunityId());
        }

        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }

        final String _tmp = Converters.fromBooleanMap(value.getSettings());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }

        if (value.getUsername() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUsername());
        }

        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }

        if (value.getBiography() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBiography());
        }

        if (value.getRole() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRole());
        }

        final int _tmp_1 = value.isVerified() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);

        stmt.bindLong(10, value.getPostsCount());

        stmt.bindLong(11, value.getFollowsCount());

        stmt.bindLong(12, value.getFollowingsCount());

        stmt.bindLong(13, value.getSubscribersCount());

        final String _tmp_2 = Converters.fromMediaAsset(value.getIcon());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }

        final String _tmp_3 = Converters.fromMediaAsset(value.getCoverImage());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }

        final String _tmp_4 = Converters.fromProviderAccountList(value.getProviderAccounts());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }

        if (value.getBlockId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBlockId());
        }

        final int _tmp_5 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);

        final int _tmp_6 = value.canDirectMessage() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);

        stmt.bindLong(20, Converters.longFromDateTime(value.getCreatedAt()));

        if (value.getInstagram() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getInstagram());
        }

        if (value.getTwitter() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTwitter());
        }

        if (value.getFacebook() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFacebook());
        }

        if (value.getLinkedin() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLinkedin());
        }

        if (value.getInviteUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getInviteUrl());
        }

        final String _tmp_8 = Converters.fromCustomer(value.getBillingCustomer());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }

        if (value.getCommunityMembershipStatus() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCommunityMembershipStatus());
        }

        final String _tmp_9 = Converters.fromStringMap(value.getCustomFields());
        if (_tmp_9 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_9);
        }

        if (value.getFollowId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFollowId());
        }

        final int _tmp_10 = value.isFollowBlocked() ? 1 : 0;
        stmt.bindLong(30, _tmp_10);

        if (value.getTermsOfServiceId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTermsOfServiceId());
        }

        final int _tmp_11 = value.isCurrent() ? 1 : 0;
        stmt.bindLong(32, _tmp_11);

        // Index 33 fills the placeholder in `WHERE id = ?`. It must stay the last ? in the query
        // text, after the 32 SET placeholders.
        if (value.id == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.id);
        }
      }
    };
    // Shared statement for clearCurrentUser. Its SQL needs no bound values.
    this.__preparedStmtOfClearCurrentUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets the flag on every row that has it, so afterwards no row reads as current. The
        // number of rows changed is what clearCurrentUser returns, for example 1 when one user was
        // flagged and 0 when none was.
        final String _query = "UPDATE `users` SET current = 0 WHERE current = 1";
        return _query;
      }
    };
    // Shared statement for delete(String). Its single placeholder is bound on each call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Targets the same id column the entity adapters use as the key, so at most one row
        // matches a given id.
        final String _query = "DELETE FROM `users` WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final User item) {
    // Room throws here if the calling thread is inside a suspending transaction, where this
    // blocking transaction is not allowed. The same check opens every write method.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUser.insertAndReturnId(item);
      // Marking success before endTransaction commits the write. If insertAndReturnId throws, this
      // line is skipped, and endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<User> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfUser.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final User object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // _total starts at 0, so the adapter's count is passed through unchanged.
      _total += __deletionAdapterOfUser.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final Collection<User> ids) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfUser.handleMultiple(ids);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final User item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfUser.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearCurrentUser() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and is handed back only in the
    // finally block, so it is returned for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCurrentUser.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and runs even on failure. Without it the shared
      // statement stays marked as in use, and later callers would compile fresh copies instead of
      // reusing it.
      __preparedStmtOfClearCurrentUser.release(_stmt);
    }
  }

  @Override
  public int delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL, which `id = ?` never matches, so a null argument always deletes
    // nothing and returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Flowable<List<User>> getCurrentUser() {
    final String _sql = "SELECT * FROM `users` WHERE current = 1";
    // Takes a query from Room's pool with zero argument slots. It is created once per call of this
    // method and reused by every re-run of the Callable, so it is released in finalize rather than
    // after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable runs call() on subscription and again after each write Room reports for
    // `users`. The false argument means the query is not wrapped in a transaction. Any write to
    // the table triggers a fresh list, even one that leaves the current row unchanged.
    return RxRoom.createFlowable(__db, false, new String[]{"users"}, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        // The false argument asks for the cursor as returned, without copying it into memory
        // first. The null means no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position, so the column order in the table
          // does not matter. A missing column throws here, before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
          final int _cursorIndexOfFollowsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followsCount");
          final int _cursorIndexOfFollowingsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followingsCount");
          final int _cursorIndexOfSubscribersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribersCount");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfProviderAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "providerAccounts");
          final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockId");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
          final int _cursorIndexOfCanDirectMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "canDirectMessage");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
          final int _cursorIndexOfLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
          final int _cursorIndexOfInviteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUrl");
          final int _cursorIndexOfBillingCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCustomer");
          final int _cursorIndexOfCommunityMembershipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "communityMembershipStatus");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfFollowId = CursorUtil.getColumnIndexOrThrow(_cursor, "followId");
          final int _cursorIndexOfFollowBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "followBlocked");
          final int _cursorIndexOfTermsOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfServiceId");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          // The list is presized to the row count so it does not grow while it is filled.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            // Each row becomes a new User. Text columns are copied as they are, with SQL NULL
            // becoming null, and each converted column goes through the reverse of the Converters
            // method the adapters use.
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.setCommunityId(_cursor.getString(_cursorIndexOfCommunityId));
            _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item.setSettings(Converters.toBooleanMap(_cursor.getString(_cursorIndexOfSettings)));
            _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setBiography(_cursor.getString(_cursorIndexOfBiography));
            _item.setRole(_cursor.getString(_cursorIndexOfRole));
            final int _tmp;
            // Any non-zero value reads as true, so a stored 1 gives true and a stored 0 gives
            // false.
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _item.setVerified(_tmp != 0);
            _item.setPostsCount(_cursor.getLong(_cursorIndexOfPostsCount));
            _item.setFollowsCount(_cursor.getLong(_cursorIndexOfFollowsCount));
            _item.setFollowingsCount(_cursor.getLong(_cursorIndexOfFollowingsCount));
            _item.setSubscribersCount(_cursor.getLong(_cursorIndexOfSubscribersCount));
            _item.setIcon(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon)));
            _item.setCoverImage(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfCoverImage)));
            _item.setProviderAccounts(Converters.toProviderAccountList(_cursor.getString(_cursorIndexOfProviderAccounts)));
            _item.setBlockId(_cursor.getString(_cursorIndexOfBlockId));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed);
            _item.setSubscribed(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanDirectMessage);
            _item.setCanDirectMessage(_tmp_2 != 0);
            // createdAt is read as a long and turned back into a date-time by dateTimeFromLong,
            // the reverse of longFromDateTime in the adapters.
            _item.setCreatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfCreatedAt)));
            _item.setInstagram(_cursor.getString(_cursorIndexOfInstagram));
            _item.setTwitter(_cursor.getString(_cursorIndexOfTwitter));
            _item.setFacebook(_cursor.getString(_cursorIndexOfFacebook));
            _item.setLinkedin(_cursor.getString(_cursorIndexOfLinkedin));
            _item.setInviteUrl(_cursor.getString(_cursorIndexOfInviteUrl));
            _item.setBillingCustomer(Converters.toCustomer(_cursor.getString(_cursorIndexOfBillingCustomer)));
            _item.setCommunityMembershipStatus(_cursor.getString(_cursorIndexOfCommunityMembershipStatus));
            _item.setCustomFields(Converters.toStringMap(_cursor.getString(_cursorIndexOfCustomFields)));
            _item.setFollowId(_cursor.getString(_cursorIndexOfFollowId));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFollowBlocked);
            _item.setFollowBlocked(_tmp_3 != 0);
            _item.setTermsOfServiceId(_cursor.getString(_cursorIndexOfTermsOfServiceId));
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCurrent);
            _item.setCurrent(_tmp_4 != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a converter throws, but the pooled query stays alive
          // for the next re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this Callable is garbage-collected, after the
        // Flowable and its subscribers no longer refer to it. Releasing it sooner would hand it
        // back to the pool while re-runs still execute it.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<User>> getUsers(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM `users` WHERE id IN (");
    // The placeholder count comes from the list size read here. The ids are bound before the
    // method returns, so changing the list afterwards does not alter the query.
    final int _inputSize = ids.size();
    // For three ids this appends `?,?,?`, making `IN (?,?,?)`. Each ? is then bound in list order,
    // starting at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY current DESC");
    final String _sql = _stringBuilder.toString();
    // The query has no fixed arguments, so the slot count is just the number of ids: 3 ids give 3
    // slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null element is bound as NULL, which never matches inside an IN list, so it adds no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advances the index in step with the list, so the n-th id fills the n-th placeholder.
      _argIndex++;
    }
    // Same re-query pattern as getCurrentUser. The bound ids stay fixed for the life of this
    // Flowable, and every write to `users` produces a freshly sorted list.
    return RxRoom.createFlowable(__db, false, new String[]{"users"}, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
          final int _cursorIndexOfFollowsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followsCount");
          final int _cursorIndexOfFollowingsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followingsCount");
          final int _cursorIndexOfSubscribersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribersCount");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfProviderAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "providerAccounts");
          final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockId");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
          final int _cursorIndexOfCanDirectMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "canDirectMessage");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
          final int _cursorIndexOfLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
          final int _cursorIndexOfInviteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUrl");
          final int _cursorIndexOfBillingCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCustomer");
          final int _cursorIndexOfCommunityMembershipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "communityMembershipStatus");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfFollowId = CursorUtil.getColumnIndexOrThrow(_cursor, "followId");
          final int _cursorIndexOfFollowBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "followBlocked");
          final int _cursorIndexOfTermsOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfServiceId");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          // Presized from the cursor, which already reflects the IN filter and the ordering.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final User _item_1;
            _item_1 = new User();
            // The mapping matches getCurrentUser's column by column. Changing how one column is
            // stored means changing both adapters and all four read mappings.
            _item_1.id = _cursor.getString(_cursorIndexOfId);
            _item_1.setCommunityId(_cursor.getString(_cursorIndexOfCommunityId));
            _item_1.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item_1.setSettings(Converters.toBooleanMap(_cursor.getString(_cursorIndexOfSettings)));
            _item_1.setUsername(_cursor.getString(_cursorIndexOfUsername));
            _item_1.setName(_cursor.getString(_cursorIndexOfName));
            _item_1.setBiography(_cursor.getString(_cursorIndexOfBiography));
            _item_1.setRole(_cursor.getString(_cursorIndexOfRole));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _item_1.setVerified(_tmp != 0);
            _item_1.setPostsCount(_cursor.getLong(_cursorIndexOfPostsCount));
            _item_1.setFollowsCount(_cursor.getLong(_cursorIndexOfFollowsCount));
            _item_1.setFollowingsCount(_cursor.getLong(_cursorIndexOfFollowingsCount));
            _item_1.setSubscribersCount(_cursor.getLong(_cursorIndexOfSubscribersCount));
            _item_1.setIcon(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon)));
            _item_1.setCoverImage(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfCoverImage)));
            _item_1.setProviderAccounts(Converters.toProviderAccountList(_cursor.getString(_cursorIndexOfProviderAccounts)));
            _item_1.setBlockId(_cursor.getString(_cursorIndexOfBlockId));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed);
            _item_1.setSubscribed(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanDirectMessage);
            _item_1.setCanDirectMessage(_tmp_2 != 0);
            _item_1.setCreatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfCreatedAt)));
            _item_1.setInstagram(_cursor.getString(_cursorIndexOfInstagram));
            _item_1.setTwitter(_cursor.getString(_cursorIndexOfTwitter));
            _item_1.setFacebook(_cursor.getString(_cursorIndexOfFacebook));
            _item_1.setLinkedin(_cursor.getString(_cursorIndexOfLinkedin));
            _item_1.setInviteUrl(_cursor.getString(_cursorIndexOfInviteUrl));
            _item_1.setBillingCustomer(Converters.toCustomer(_cursor.getString(_cursorIndexOfBillingCustomer)));
            _item_1.setCommunityMembershipStatus(_cursor.getString(_cursorIndexOfCommunityMembershipStatus));
            _item_1.setCustomFields(Converters.toStringMap(_cursor.getString(_cursorIndexOfCustomFields)));
            _item_1.setFollowId(_cursor.getString(_cursorIndexOfFollowId));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFollowBlocked);
            _item_1.setFollowBlocked(_tmp_3 != 0);
            _item_1.setTermsOfServiceId(_cursor.getString(_cursorIndexOfTermsOfServiceId));
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCurrent);
            // Because current is read back here, callers can pick out the current user, which the
            // ORDER BY places first.
            _item_1.setCurrent(_tmp_4 != 0);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in getCurrentUser, the query with its bound ids is kept until the Callable is
        // collected, because every re-run executes it again.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<User>> getUserAsList(final String id) {
    // LIMIT 1 caps the result at a single row.
    final String _sql = "SELECT * FROM `users` WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which never equals any id, so the stream then only ever emits empty
    // lists.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Re-runs on any write to `users`, not only writes to this row, so subscribers may receive an
    // unchanged single-item list again.
    return RxRoom.createFlowable(__db, false, new String[]{"users"}, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
          final int _cursorIndexOfFollowsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followsCount");
          final int _cursorIndexOfFollowingsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followingsCount");
          final int _cursorIndexOfSubscribersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribersCount");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfProviderAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "providerAccounts");
          final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockId");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
          final int _cursorIndexOfCanDirectMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "canDirectMessage");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
          final int _cursorIndexOfLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
          final int _cursorIndexOfInviteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUrl");
          final int _cursorIndexOfBillingCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCustomer");
          final int _cursorIndexOfCommunityMembershipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "communityMembershipStatus");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfFollowId = CursorUtil.getColumnIndexOrThrow(_cursor, "followId");
          final int _cursorIndexOfFollowBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "followBlocked");
          final int _cursorIndexOfTermsOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfServiceId");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          // Holds 0 or 1 entries because of LIMIT 1.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.setCommunityId(_cursor.getString(_cursorIndexOfCommunityId));
            _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item.setSettings(Converters.toBooleanMap(_cursor.getString(_cursorIndexOfSettings)));
            _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setBiography(_cursor.getString(_cursorIndexOfBiography));
            _item.setRole(_cursor.getString(_cursorIndexOfRole));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _item.setVerified(_tmp != 0);
            _item.setPostsCount(_cursor.getLong(_cursorIndexOfPostsCount));
            _item.setFollowsCount(_cursor.getLong(_cursorIndexOfFollowsCount));
            _item.setFollowingsCount(_cursor.getLong(_cursorIndexOfFollowingsCount));
            _item.setSubscribersCount(_cursor.getLong(_cursorIndexOfSubscribersCount));
            _item.setIcon(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon)));
            _item.setCoverImage(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfCoverImage)));
            _item.setProviderAccounts(Converters.toProviderAccountList(_cursor.getString(_cursorIndexOfProviderAccounts)));
            _item.setBlockId(_cursor.getString(_cursorIndexOfBlockId));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed);
            _item.setSubscribed(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanDirectMessage);
            _item.setCanDirectMessage(_tmp_2 != 0);
            _item.setCreatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfCreatedAt)));
            _item.setInstagram(_cursor.getString(_cursorIndexOfInstagram));
            _item.setTwitter(_cursor.getString(_cursorIndexOfTwitter));
            _item.setFacebook(_cursor.getString(_cursorIndexOfFacebook));
            _item.setLinkedin(_cursor.getString(_cursorIndexOfLinkedin));
            _item.setInviteUrl(_cursor.getString(_cursorIndexOfInviteUrl));
            _item.setBillingCustomer(Converters.toCustomer(_cursor.getString(_cursorIndexOfBillingCustomer)));
            _item.setCommunityMembershipStatus(_cursor.getString(_cursorIndexOfCommunityMembershipStatus));
            _item.setCustomFields(Converters.toStringMap(_cursor.getString(_cursorIndexOfCustomFields)));
            _item.setFollowId(_cursor.getString(_cursorIndexOfFollowId));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFollowBlocked);
            _item.setFollowBlocked(_tmp_3 != 0);
            _item.setTermsOfServiceId(_cursor.getString(_cursorIndexOfTermsOfServiceId));
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCurrent);
            _item.setCurrent(_tmp_4 != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor here leaves the bound id in place for the next re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query with its bound id once the Callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<User>> getUserWithUsernameAsList(final String username) {
    final String _sql = "SELECT * FROM `users` WHERE username = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username binds NULL, which `username = ?` never matches, so every emission is an
    // empty list.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // Uses the same table-change trigger as the other reads, so a rename that makes the username
    // match or stop matching shows up on the next emission.
    return RxRoom.createFlowable(__db, false, new String[]{"users"}, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
          final int _cursorIndexOfFollowsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followsCount");
          final int _cursorIndexOfFollowingsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followingsCount");
          final int _cursorIndexOfSubscribersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribersCount");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfProviderAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "providerAccounts");
          final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockId");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
          final int _cursorIndexOfCanDirectMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "canDirectMessage");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
          final int _cursorIndexOfLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
          final int _cursorIndexOfInviteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUrl");
          final int _cursorIndexOfBillingCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCustomer");
          final int _cursorIndexOfCommunityMembershipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "communityMembershipStatus");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfFollowId = CursorUtil.getColumnIndexOrThrow(_cursor, "followId");
          final int _cursorIndexOfFollowBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "followBlocked");
          final int _cursorIndexOfTermsOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfServiceId");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          // Holds 0 or 1 entries because of LIMIT 1.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.setCommunityId(_cursor.getString(_cursorIndexOfCommunityId));
            _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item.setSettings(Converters.toBooleanMap(_cursor.getString(_cursorIndexOfSettings)));
            _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setBiography(_cursor.getString(_cursorIndexOfBiography));
            _item.setRole(_cursor.getString(_cursorIndexOfRole));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _item.setVerified(_tmp != 0);
            _item.setPostsCount(_cursor.getLong(_cursorIndexOfPostsCount));
            _item.setFollowsCount(_cursor.getLong(_cursorIndexOfFollowsCount));
            _item.setFollowingsCount(_cursor.getLong(_cursorIndexOfFollowingsCount));
            _item.setSubscribersCount(_cursor.getLong(_cursorIndexOfSubscribersCount));
            _item.setIcon(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon)));
            _item.setCoverImage(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfCoverImage)));
            _item.setProviderAccounts(Converters.toProviderAccountList(_cursor.getString(_cursorIndexOfProviderAccounts)));
            _item.setBlockId(_cursor.getString(_cursorIndexOfBlockId));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed);
            _item.setSubscribed(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanDirectMessage);
            _item.setCanDirectMessage(_tmp_2 != 0);
            _item.setCreatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfCreatedAt)));
            _item.setInstagram(_cursor.getString(_cursorIndexOfInstagram));
            _item.setTwitter(_cursor.getString(_cursorIndexOfTwitter));
            _item.setFacebook(_cursor.getString(_cursorIndexOfFacebook));
            _item.setLinkedin(_cursor.getString(_cursorIndexOfLinkedin));
            _item.setInviteUrl(_cursor.getString(_cursorIndexOfInviteUrl));
            _item.setBillingCustomer(Converters.toCustomer(_cursor.getString(_cursorIndexOfBillingCustomer)));
            _item.setCommunityMembershipStatus(_cursor.getString(_cursorIndexOfCommunityMembershipStatus));
            _item.setCustomFields(Converters.toStringMap(_cursor.getString(_cursorIndexOfCustomFields)));
            _item.setFollowId(_cursor.getString(_cursorIndexOfFollowId));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFollowBlocked);
            _item.setFollowBlocked(_tmp_3 != 0);
            _item.setTermsOfServiceId(_cursor.getString(_cursorIndexOfTermsOfServiceId));
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCurrent);
            _item.setCurrent(_tmp_4 != 0);
            // The mapped User has the same fields as from the id lookup, so callers can treat both
            // results alike.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the bound username stays in the pooled
          // query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when the Callable is collected, as in the other three read
        // methods.
        _statement.release();
      }
    });
  }
}
