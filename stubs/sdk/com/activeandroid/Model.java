// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: the base class of
// the app's table rows. save() inserts a new row or updates the row with this id; delete()
// removes it.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {

    private Long mId;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    void setId(Long id) {
        mId = id;
    }

    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        ContentValues values = info.toValues(this);
        if (mId == null) {
            long id = db.insert(info.getTableName(), null, values);
            mId = id == -1 ? null : id;
        } else if (db.update(info.getTableName(), values, info.getIdName() + " = ?", new String[]{mId.toString()}) == 0) {
            values.put(info.getIdName(), mId);
            db.insert(info.getTableName(), null, values);
        }
        return mId;
    }

    public final void delete() {
        if (mId != null) {
            TableInfo info = TableInfo.of(getClass());
            ActiveAndroid.getDatabase().delete(info.getTableName(), info.getIdName() + " = ?", new String[]{mId.toString()});
            mId = null;
        }
    }
}
