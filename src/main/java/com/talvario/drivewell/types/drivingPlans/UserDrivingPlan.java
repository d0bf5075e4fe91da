/*
 * Represents a driving plan assigned to a user: the plan id, start and end dates, user id and
 * record id. It is Gson-serializable like the other plan types and also Parcelable, so Android can
 * pass it between components. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order. CREATOR is what the platform uses to rebuild instances from a Parcel.
 */
package com.talvario.drivewell.types.drivingPlans;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;

public class UserDrivingPlan implements SerializableToJSON,Parcelable {
    public Integer driving_plan;
    public Date start_date;
    public Date end_date;
    public Integer user_id;
    public Integer id;

    public static Type SERIALIZABLE_TYPE = new TypeToken<UserDrivingPlan>(){}.getType();
    public static Type RESULTSEGMENT_TYPE = new TypeToken<ResultSegment<UserDrivingPlan>>(){}.getType();

    @Override
    public Type getSerializableType() {
        return SERIALIZABLE_TYPE;
    }

    @Override
    public Type getResultSegmentType() {
        return RESULTSEGMENT_TYPE;
    }

    @Override
    public String toJSONString() {
        return GsonHelper.getGson().toJson(this,this.getClass());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Integer with its type, so a null id, user id or plan id survives
        // the round trip and is read back as null.
        dest.writeValue(this.id);
        dest.writeValue(this.user_id);
        dest.writeValue(this.driving_plan);
        // Dates are written as epoch milliseconds, with -1 standing for null. A start date at time
        // 0 is written as 0 and comes back as a Date.
        dest.writeLong(this.start_date != null ? this.start_date.getTime() : -1);
        dest.writeLong(this.end_date != null ? this.end_date.getTime() : -1);
    }

    /**
     * Gson uses a no-arg constructor when one exists, and ordinary code uses it too.
     */
    public UserDrivingPlan() {
    }

    public UserDrivingPlan(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.user_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.driving_plan = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpStart_date = in.readLong();
        this.start_date = tmpStart_date == -1 ? null : new Date(tmpStart_date);
        long tmpEnd_date = in.readLong();
        this.end_date = tmpEnd_date == -1 ? null : new Date(tmpEnd_date);
    }

    public static final Parcelable.Creator<UserDrivingPlan> CREATOR = new Parcelable.Creator<UserDrivingPlan>() {
        @Override
        public UserDrivingPlan createFromParcel(Parcel source) {
            return new UserDrivingPlan(source);
        }

        @Override
        public UserDrivingPlan[] newArray(int size) {
            return new UserDrivingPlan[size];
        }
    };
}
