/*
 * Maps a shared latitude and longitude pair onto the LOCATIONS table through ActiveAndroid, one
 * text column each.
 */
package com.almevo.chat_module_revamped.database.Modal.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A location shared in chat. The coordinates stay text, as they travel in the message.
 */
@SuppressWarnings("unused")
@Table(name = DBModalLocation.TABLE_NAME, id = "primary_id")
public class DBModalLocation extends Model {

    /**
     * Both coordinates default to empty strings, so parsing a row saved before either setter runs
     * with Double.parseDouble throws NumberFormatException.
     */
    @Column(name = COLUMN_NAME.LATITUDE)
    String latitude = "";

    @Column(name = COLUMN_NAME.LONGITUDE)
    String longitude = "";

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * These column names carry a location_ prefix that the field names do not.
     */
    public interface COLUMN_NAME {
        String LATITUDE = "location_latitude";
        String LONGITUDE = "location_longitude";
    }

    public static final String TABLE_NAME = "LOCATIONS";
}
