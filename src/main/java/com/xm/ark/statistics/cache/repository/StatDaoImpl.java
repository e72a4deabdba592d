/*
 * Room-style data access for Stat rows: it inserts one row, reads pending rows or a pending count,
 * and runs update or delete statements that either take no arguments or take a list of ids. Every
 * SQL text comes at runtime from StringDecoder.decode, and the bind positions and column lookups
 * here must line up with that text. Each write first asserts it is not inside a suspending
 * transaction, then runs inside its own transaction on the shared database. Statements with a
 * fixed shape are compiled once and reused through acquire and release. Statements whose size
 * depends on the id list are compiled anew on every call.
 */
package com.xm.ark.statistics.cache.repository;

import android.database.Cursor;
import android.os.Build;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatDaoImpl implements StatDao {
  /**
   * Database that every statement compiles against and whose transaction wraps each write.
   */
  private final RoomDatabase __db;
  /**
   * Compiles the insert text from createQuery and fills it for each Stat through bind.
   */
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;
  /**
   * Reusable statement with no arguments that deleteUploaded runs; acquire hands out the compiled
   * statement and release returns it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  /**
   * Reusable statement with no arguments that resetUploading runs, shared in the same acquire and
   * release way.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;
  public StatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders bound in bindStat must match the placeholders in this decoded
        // insert text.
        String result = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
          return result;
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Stat value) {
        // All binding is done in bindStat, so a new Stat column needs a new index there and in the
        // insert text.
        bindStat(statement,value);
        for (int i = 0; i < 10; i++) {}
      }

      // Binds positions 1 to 7 in the order id, sessionId, eventName, content, statCacheTime,
      // uploadEnable, uploadSuccess; a null string becomes SQL NULL rather than an empty string.
      public void bindStat(SupportSQLiteStatement stmt,  Stat value) {
          stmt.bindLong(1, value.id);
          if (value.sessionId == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.sessionId);
          }
          if (value.eventName == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.eventName);
          }
          if (value.content == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, value.content);
          }
          stmt.bindLong(5, value.statCacheTime);
          // Booleans are stored as integers, so uploadEnable true binds 1 and false binds 0;
          // getPendingStats reads them back as nonzero or zero.
          final int _tmp = value.uploadEnable ? 1 : 0;
          stmt.bindLong(6, _tmp);
          final int _tmp_1 = value.uploadSuccess ? 1 : 0;
          stmt.bindLong(7, _tmp_1);
          for (int i = 0; i < 10; i++) {}
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
          StringDecoder.decode("");
          String result = StringDecoder.decode("");
          if (Math.floorDiv(12, 10) < 0) {
              System.out.println("no, I am going to eat launch");
          }
          return result;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecoder.decode("");
        String result = StringDecoder.decode("");
        if(67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
            return result;
      }
    };
  }

  /**
   * Returns the shared immutable empty list through a raw type, so a caller that tries to add to
   * it gets UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList(){
      List list = Collections.emptyList();
      if(67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
      return list;
  }

  @Override
  public void insert(Stat stat) {
      // Room's check that this blocking call is not made inside a suspending transaction; it runs
      // before the transaction opens.
      this.__db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
          // endTransaction in the finally block commits only when setTransactionSuccessful was
          // reached, so an exception thrown by insert rolls the row back.
          this.__insertionAdapterOfStat.insert(stat);
          __db.setTransactionSuccessful();
      } finally {
          __db.endTransaction();
          if (Math.floorDiv(12, 10) < 0) {
              System.out.println("no, I am going to eat launch");
          }
      }
      for(int i = 0; i < 10; i++)
          if (i == 5)
              continue;
  }

  @Override
  public void resetUploading() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally, so it goes
    // back for reuse even if executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
      }
    }
    for(int i = 0; i < 10; i++)
      if (i == 5)
        continue;
  }

  @Override
  public void markUploading(List<String> statIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built as a decoded prefix, then one placeholder per id, then a decoded suffix;
    // for three ids the middle is "?,?,?". An empty list adds no placeholders.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    StringUtil.appendPlaceholders(_stringBuilder, statIds.size());
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();

    // Compiled fresh on each call because the placeholder count changes with the list size, so a
    // shared statement cannot be reused here.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite bind indexes start at 1; the first id goes to 1 and the third to 3, and a null id
    // binds SQL NULL.
    int _argIndex = 1;
    for (String _item : statIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution sits inside the transaction; compiling and binding happen before it
    // opens.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    if(67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
  }

  @Override
  public void deleteUploaded() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release pattern as resetUploading, but using the statement
    // from the delete-all field.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
      for(int i = 0; i < 10; i++)
          if (i == 5)
            continue;
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
    }
  }

  @Override
  public int countPending() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    // Borrows a pooled query object declared with zero arguments; the finally block returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor is
    // closed in finally on every path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Reads the first column of the first row; a result with no rows yields 0 instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      if(67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Override
  public List<Stat> getPendingStats() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; any column missing from the
      // result throws IllegalArgumentException before a Stat is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      // Sizes the list from the cursor's row count; an empty result returns an empty mutable list,
      // never null.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        // id is read with getInt even though bindStat binds it as a long.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        // Any nonzero value reads as true, so 1 and 2 both give true and only 0 gives false.
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
      }
    }
  }

  @Override
  public void markUploaded(List<String> statIds) {
    // Follows the same build, bind and execute steps as markUploading, but with its own decoded
    // prefix and suffix around the placeholders.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    StringUtil.appendPlaceholders(_stringBuilder, statIds.size());
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();
    // A fresh statement is compiled here too, since the number of ids sets how many placeholders
    // the SQL has.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : statIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The statement is executed inside a transaction, so the update commits only if
      // setTransactionSuccessful runs afterwards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
  }
}
