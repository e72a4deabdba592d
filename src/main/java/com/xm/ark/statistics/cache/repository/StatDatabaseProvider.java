/*
 * Lazily builds one Room StatDatabase per process and hands out its StatDao. The first call to
 * getDatabase or getStatDao creates the singleton. It takes the application context from the ad
 * module service and names the database after the current process.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;
import android.os.Build;

import androidx.room.Room;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 单例的统计数据库提供者，数据库名按当前进程区分
 */
public class StatDatabaseProvider {

    private final StatDatabase database;

    /**
     * volatile lets the double-checked locking below publish a fully built instance to every
     * thread.
     */
    private volatile static StatDatabaseProvider instance = null;

    private StatDatabaseProvider() {
        // A null service throws NullPointerException at the next line; instance then stays null,
        // so a later call tries again.
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        Context context = adService.getApplicationContext();
        String processName = AppUtils.getCurProcessName(context);
        // Falls back to the package name when the current process name cannot be found, so a name
        // always exists.
        if (processName == null) {
            processName = context.getPackageName();
        }

        processName = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        String suffix = StringDecoder.decode("");
        String databaseName = suffix + processName;
        // build() only creates the database object; Room opens the file on first use.
        database = Room.databaseBuilder(context, StatDatabase.class, databaseName).build();
    }

    /**
     * Goes through getDatabase, so the first call here also triggers construction.
     */
    public static StatDao getStatDao() {
        StatDao statDao = getDatabase().statDao();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println();
        }
        return statDao;
    }

    public static StatDatabase getDatabase() {
        // The outer check skips the lock once set. The inner check stops two racing first calls
        // from both constructing.
        if (instance == null) {
            synchronized (StatDatabaseProvider.class) {
                if (instance == null) {
                    instance = new StatDatabaseProvider();
                }
            }
        }
        StatDatabase statDatabase = instance.database;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println();
        }
        return statDatabase;
    }
}
