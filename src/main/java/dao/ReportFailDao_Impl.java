package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.clean.booster.analytics.room.ReportFailBean;

import java.util.ArrayList;
import java.util.List;

/** ReportFailDao as Room generates it, for the table RecordDatabase_Impl creates. */
public final class ReportFailDao_Impl implements ReportFailDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ReportFailBean> __insertionAdapterOfReportFailBean;
    private final EntityDeletionOrUpdateAdapter<ReportFailBean> __deletionAdapterOfReportFailBean;

    public ReportFailDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReportFailBean = new EntityInsertionAdapter<ReportFailBean>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `ReportFailBean` (`id`,`body`,`createTime`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ReportFailBean entity) {
                stmt.bindLong(1, entity.getId());
                if (entity.getBody() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getBody());
                }
                stmt.bindLong(3, entity.getCreateTime());
            }
        };
        this.__deletionAdapterOfReportFailBean = new EntityDeletionOrUpdateAdapter<ReportFailBean>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `ReportFailBean` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ReportFailBean entity) {
                stmt.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public void insert(ReportFailBean bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReportFailBean.insert(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<ReportFailBean> beans) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfReportFailBean.handleMultiple(beans);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ReportFailBean> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ReportFailBean", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final List<ReportFailBean> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new ReportFailBean(
                        _cursor.getLong(_cursorIndexOfId),
                        _cursor.isNull(_cursorIndexOfBody) ? null : _cursor.getString(_cursorIndexOfBody),
                        _cursor.getLong(_cursorIndexOfCreateTime)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
