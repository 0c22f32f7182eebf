/*
 * Carries a shared location as a chat message, keeping latitude and longitude as the strings they
 * arrive as. create builds the base message with no text body, and toDbLocationRow turns the
 * coordinates into a new DBModalLocation.
 */
package com.almevo.chat_module_revamped.database.Modal.smack;

import com.activeandroid.Model;
import com.google.gson.annotations.Expose;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalLocation;

public class ModalSmackChatLocation extends ModalBaseSmackChat {

    @Expose
    String location_latitude;

    @Expose
    String location_longitude;

    private ModalSmackChatLocation() {
        super();
    }

    /**
     * Coordinates are stored without parsing or range checks, so any string, including null, is
     * accepted.
     */
    public static ModalSmackChatLocation create(String id, String from, int type, String packetId, String location_latitude, String location_longitude, String timeStamp, String status) {
        ModalSmackChatLocation messageSmack = new ModalSmackChatLocation();
        messageSmack.build(id, from, type, packetId, timeStamp, status, null);
        messageSmack.setLocation_latitude(location_latitude);
        messageSmack.setLocation_longitude(location_longitude);
        return messageSmack;
    }

    public String getLocation_latitude() {
        return location_latitude;
    }

    public void setLocation_latitude(String location_latitude) {
        this.location_latitude = location_latitude;
    }

    public String getLocation_longitude() {
        return location_longitude;
    }

    public void setLocation_longitude(String location_longitude) {
        this.location_longitude = location_longitude;
    }

    /**
     * Copies only the two coordinates into a new DBModalLocation and does not call save. Base
     * message values such as the id are left to the caller.
     */
    public Model toDbLocationRow() {
        DBModalLocation dbModalLocation = new DBModalLocation();
        dbModalLocation.setLatitude(location_latitude);
        dbModalLocation.setLongitude(location_longitude);
        return dbModalLocation;
    }
}
