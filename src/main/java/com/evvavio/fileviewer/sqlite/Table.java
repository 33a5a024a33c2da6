package com.evvavio.fileviewer.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a class to a SQLite table. Fields marked with {@link Column} are filled from the column of
 * that name when SqliteDao reads rows.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

    String name();

    int version() default 1;

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Column {

        String name();

        String type();

        boolean primaryKey() default false;

        boolean nullable() default true;
    }
}
