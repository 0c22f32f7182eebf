/*
 * Root of the ourpicks reply: a list of Groups, each holding Rows; the list is empty, not null,
 * when groups is absent.
 */
package com.almevo.datamodals.ourpicks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeResponse {

    @SerializedName("groups")
    @Expose
    private List<Group> groups = new ArrayList<>();

    public List<Group> getGroups() {
        return groups;
    }
}
