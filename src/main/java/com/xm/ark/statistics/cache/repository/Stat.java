package com.xm.ark.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One cached statistics event, waiting for the batch upload.
 */
@Entity(tableName = "table_stat_event", indices = {@Index(value = "session_id", unique = true)})
public class Stat {
    @PrimaryKey(autoGenerate = true)
    public int id;
    /** unique id of the event */
    @ColumnInfo(name = "session_id")
    public String sessionId;
    public String eventName;
    /** the event's properties as JSON */
    public String content;
    public long statCacheTime;
    /** set while the event is being uploaded */
    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;
    /** set once the server took it */
    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return sessionId + " " + eventName + " " + content;
    }
}
