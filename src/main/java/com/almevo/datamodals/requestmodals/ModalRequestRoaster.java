/*
 * Immutable request body holding a user id, a friend id and a token, fixed at construction. With
 * no getters, Gson serializes the fields by reflection.
 */
package com.almevo.datamodals.requestmodals;

import com.google.gson.annotations.Expose;

public class ModalRequestRoaster {

    @Expose
    private final String userId;
    @Expose
    private final String friendId;
    @Expose
    private final String token;

    public ModalRequestRoaster(String userId, String friendId, String token) {
        this.userId = userId;
        this.friendId = friendId;
        this.token = token;
    }
}
