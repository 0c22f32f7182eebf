// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: marks a Model class
// as the SQLite table `name`, whose integer primary key column is `id`.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();

    String id() default "Id";
}
