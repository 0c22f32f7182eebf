// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: starts a
// "SELECT [DISTINCT] * FROM <table>" query.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    private boolean distinct;

    public Select() {
    }

    public Select distinct() {
        distinct = true;
        return this;
    }

    public From from(Class<? extends Model> table) {
        return new From(table, distinct ? "SELECT DISTINCT * " : "SELECT * ");
    }
}
