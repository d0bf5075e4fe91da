/*
 * Group membership record adding a group id and creation date; its raw base type makes elementType
 * return UserGroup.
 */
package com.talvario.drivewell.managers.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserGroup extends BaseUserIdWithLinks {

    @SerializedName("group_id")
    public Integer groupId;

    @SerializedName("created_date")
    public Date createdDate;

    public Date getCreatedDate() {
        return createdDate;
    }

}
