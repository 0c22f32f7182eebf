// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: starts a
// "DELETE FROM <table>" statement.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {

    public Delete() {
    }

    public From from(Class<? extends Model> table) {
        return new From(table, null);
    }
}
