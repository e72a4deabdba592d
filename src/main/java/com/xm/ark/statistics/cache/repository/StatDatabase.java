/*
 * Room database at schema version 1 holding only the Stat entity, reached through statDao.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * 统计数据库
 */
@Database(entities = {Stat.class}, version = 1,exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {

    public abstract StatDao statDao();
}
