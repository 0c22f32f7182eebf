/*
 * ActiveAndroid model for a stored notification: message, title, id, icon, action and action flag,
 * deep link, image, type, event type, time, a raw JSON payload and a read flag, each marked
 * @Expose for Gson. Fields sit next to their accessors rather than grouped together, but each maps
 * to one name in COLUMN_NAME. Strings default to empty and numbers to 0 or -1, except the read
 * flag, which starts null and is turned into 0 by both its getter and its setter.
 */
package com.almevo.chat_module_revamped.database.Modal.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

@SuppressWarnings("unused")
@Table(name = DBModalNotifications.TABLE_NAME, id = "primary_id")
public class DBModalNotifications extends Model {

    @Expose
    @Column(name = COLUMN_NAME.MESSAGE)
    String notificationMessage = "";

    @Expose
    @Column(name = COLUMN_NAME.TITLE)
    String notificationTitle = "";

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    /**
     * Stored under the column name id, which is separate from the primary_id key the table uses.
     */
    @Expose
    @Column(name = COLUMN_NAME.NOTIFICATION_ID)
    String notificationId = "";

    @Expose
    @Column(name = COLUMN_NAME.ICON)
    String notificationIcon = "";

    @Expose
    @Column(name = COLUMN_NAME.ACTION)
    String notificationAction = "";

    /**
     * Boxed in the field but exposed as int: the getter unboxes it, and the setter takes an int,
     * so callers cannot store null through it.
     */
    @Expose
    @Column(name = COLUMN_NAME.IS_ACTION)
    Integer notificationIsAction = 0;

    public int getNotificationIsAction() {
        return notificationIsAction;
    }

    public void setNotificationIsAction(int notificationIsAction) {
        this.notificationIsAction = notificationIsAction;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationIcon() {
        return notificationIcon;
    }

    public void setNotificationIcon(String notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public String getNotificationAction() {
        return notificationAction;
    }

    public void setNotificationAction(String notificationAction) {
        this.notificationAction = notificationAction;
    }

    @Expose
    @Column(name = COLUMN_NAME.DEEP_LINK)
    String notificationDeepLink = "";

    public String getNotificationDeepLink() {
        return notificationDeepLink;
    }

    public void setNotificationDeepLink(String notificationDeepLink) {
        this.notificationDeepLink = notificationDeepLink;
    }

    /**
     * Type code defaults to -1; the meaning of each value is set by callers.
     */
    @Expose
    @Column(name = COLUMN_NAME.TYPE)
    int notificationType = -1;

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    @Expose
    @Column(name = COLUMN_NAME.IMAGE)
    String notificationImage = "";

    public String getNotificationImage() {
        return notificationImage;
    }

    public void setNotificationImage(String notificationImage) {
        this.notificationImage = notificationImage;
    }

    @Expose
    @Column(name = COLUMN_NAME.NOTIFICATION_EVENT_TYPE)
    String notification_event_type = "";
    /**
     * Time is stored as a string, so ordering or comparing times depends on the format callers
     * write.
     */
    @Expose
    @Column(name = COLUMN_NAME.NOTIFICATION_TIME)
    String notification_time = "";
    /**
     * Raw JSON kept as a string; this class does not parse it.
     */
    @Expose
    @Column(name = COLUMN_NAME.NOTIFICATION_JSON_DATA)
    String notification_json_data = "";

    public String getNotification_event_type() {
        return notification_event_type;
    }

    public void setNotification_event_type(String notification_event_type) {
        this.notification_event_type = notification_event_type;
    }

    public String getNotification_time() {
        return notification_time;
    }

    public void setNotification_time(String notification_time) {
        this.notification_time = notification_time;
    }

    public String getNotification_json_data() {
        return notification_json_data;
    }

    public void setNotification_json_data(String notification_json_data) {
        this.notification_json_data = notification_json_data;
    }

    @Expose
    @Column(name = COLUMN_NAME.NOTIFICATION_IS_READ)
    Integer notification_is_read;

    /**
     * Treats a null read flag as 0 and writes that 0 back into the field, so the field is no
     * longer null after this call. For example, an object built without calling the setter returns
     * 0 here and then holds 0.
     */
    public Integer getNotification_is_read() {
        if (notification_is_read == null)
            notification_is_read = 0;
        return notification_is_read;
    }

    public void setNotification_is_read(Integer notification_is_read) {
        // Null is stored as 0, matching the getter's default.
        this.notification_is_read = notification_is_read == null ? 0 : notification_is_read;
    }

    /**
     * NOTIFICATION_ID maps to id and TYPE to type; some of these names, such as action, type and
     * message, also appear in other models, each in its own table.
     */
    public interface COLUMN_NAME {
        String ICON = "icon";
        String ACTION = "action";
        String IS_ACTION = "isAction";
        String MESSAGE = "message";
        String DEEP_LINK = "deeplink";
        String IMAGE = "image";
        String TYPE = "type";
        String TITLE = "title";
        String NOTIFICATION_ID = "id";
        String NOTIFICATION_TIME = "notification_time";
        String NOTIFICATION_EVENT_TYPE = "notification_event_type";
        String NOTIFICATION_JSON_DATA = "notification_json_data";
        String NOTIFICATION_IS_READ = "notification_is_read";
    }

    public static final String TABLE_NAME = "NOTIFICATIONS";
}
