package com.talvario.drivewell.api.pojo;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.talvario.drivewell.types.groups.Drive;
import com.talvario.sdk.types.MapEventType;

import com.google.gson.annotations.SerializedName;

/**
 * An event of a drive of the drives API, stored as a row of events_table. The key is the drive id
 * with the event's position in the drive.
 */
@Entity(tableName = "events_table", primaryKeys = {"id", "event_index"})
public class EventV1 extends Drive.Event {

    @NonNull
    public String id;

    @NonNull
    @ColumnInfo(name = "event_index")
    public Integer eventIndex;

    @ColumnInfo(name = "map_event_type")
    @SerializedName("map_event_type")
    public MapEventType mapEventType;

    @ColumnInfo(name = "sub_type", defaultValue = "NULL")
    @SerializedName("sub_type")
    public String subType;

    public EventV1() {
    }

    @Override
    public String toString() {
        return "EventV1 [id=" + id + ", event_index=" + eventIndex + ", " + super.toString()
                + ", sub_type=" + subType + "]";
    }
}
