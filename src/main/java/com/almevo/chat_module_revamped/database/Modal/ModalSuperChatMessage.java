/*
 * Bundles the database rows that make up one chat message for display: a communication row
 * carrying ids, type and status, a user row, and content rows for text, location, order, media,
 * contact, product, address, shop and coupon, plus a layout helper and a forward-selection flag.
 * The derived getters read through the communication and user rows and fall back to -1 or an empty
 * string when that row is not set, so callers can read ids and status without first checking which
 * rows exist. Nothing here links the rows to each other; whoever builds the object decides which
 * content rows to fill.
 */
package com.almevo.chat_module_revamped.database.Modal;

import com.almevo.chat_module_revamped.database.Modal.db.DBModalAddress;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalContact;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCoupon;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalLocation;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalMedia;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalOrders;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalProduct;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalShop;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalTextMessage;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalUser;

@SuppressWarnings("unused")
public class ModalSuperChatMessage {
    /**
     * Content rows are each null until their setter is called, and the shown code does not require
     * exactly one of them to be set.
     */
    private DBModalTextMessage rowText;
    private DBModalLocation rowLocation;
    private DBModalOrders rowOrder;
    private DBModalMedia rowMedia;
    private DBModalContact rowContact;
    private DBModalProduct rowProduct;
    private DBModalAddress rowAddress;
    private DBModalShop rowShop;

    private DBModalCoupon rowCoupon;

    /**
     * Grouping and avatar hints for rendering; it stays null if never set, and the getter does not
     * create one.
     */
    private ModalChatMainuplation manuplationObject;

    private boolean selectedToFwd;
    /**
     * Unread count carried with the message, defaulting to 0; nothing in this class derives it
     * from the rows.
     */
    private int unReadCountDb = 0;

    public DBModalCoupon getRowCoupon() {
        return rowCoupon;
    }

    public void setRowCoupon(DBModalCoupon rowCoupon) {
        this.rowCoupon = rowCoupon;
    }

    public DBModalShop getRowShop() {
        return rowShop;
    }

    public void setRowShop(DBModalShop rowShop) {
        this.rowShop = rowShop;
    }

    public DBModalAddress getRowAddress() {
        return rowAddress;
    }

    public void setRowAddress(DBModalAddress rowAddress) {
        this.rowAddress = rowAddress;
    }

    public DBModalProduct getRowProduct() {
        return rowProduct;
    }

    public void setRowProduct(DBModalProduct rowProduct) {
        this.rowProduct = rowProduct;
    }

    public DBModalContact getRowContact() {
        return rowContact;
    }

    public void setRowContact(DBModalContact rowContact) {
        this.rowContact = rowContact;
    }

    public DBModalMedia getRowMedia() {
        return rowMedia;
    }

    public void setRowMedia(DBModalMedia rowMedia) {
        this.rowMedia = rowMedia;
    }

    public DBModalOrders getRowOrder() {
        return rowOrder;
    }

    public void setRowOrder(DBModalOrders rowOrder) {
        this.rowOrder = rowOrder;
    }

    public DBModalLocation getRowLocation() {
        return rowLocation;
    }

    public void setRowLocation(DBModalLocation rowLocation) {
        this.rowLocation = rowLocation;
    }

    public DBModalTextMessage getRowText() {
        return rowText;
    }

    public void setRowText(DBModalTextMessage rowText) {
        this.rowText = rowText;
    }

    public int getUnReadCountDb() {
        return unReadCountDb;
    }

    public void setUnReadCountDb(int unReadCountDb) {
        this.unReadCountDb = unReadCountDb;
    }

    private DBModalUser rowUser;
    private DBModalCommunication rowCommunication;

    public DBModalUser getRowUser() {
        return rowUser;
    }

    public void setRowUser(DBModalUser rowUser) {
        this.rowUser = rowUser;
    }

    public DBModalCommunication getRowCommunication() {
        return rowCommunication;
    }

    public void setRowCommunication(DBModalCommunication rowCommunication) {
        this.rowCommunication = rowCommunication;
    }


    /**
     * Returns -1 when there is no communication row, the same value DBModalCommunication uses as
     * its default chat type, so a missing row and an unset type read alike.
     */
    public int getChatType() {
        return rowCommunication != null ? rowCommunication.getChatType() : -1;
    }

    /**
     * Same fallback as getChatType: -1 without a communication row, matching the row's own default
     * remote status.
     */
    public int getRemoteStatus() {
        return rowCommunication != null ? rowCommunication.getRemoteStatus() : -1;
    }

    public boolean isSelectedToFwd() {
        return selectedToFwd;
    }

    public void setSelectedToFwd(boolean selectedToFwd) {
        this.selectedToFwd = selectedToFwd;
    }

    /**
     * No-argument overload toggles the flag, so each call flips between selected and not selected
     * for forwarding.
     */
    public void setSelectedToFwd() {
        this.selectedToFwd = !selectedToFwd;
    }

    /**
     * Empty string, not null, when no communication row is set; getMessageId follows the same
     * rule.
     */
    public String getSessionId() {
        return rowCommunication != null ? rowCommunication.getSessionId() : "";
    }

    public String getMessageId() {
        return rowCommunication != null ? rowCommunication.getMessageId() : "";
    }

    /**
     * Reads the id from the user row, or an empty string when no user row is set.
     */
    public String getUserId() {
        return rowUser != null ? rowUser.getUser_id() : "";
    }

    public ModalChatMainuplation getManuplationObject() {
        return manuplationObject;
    }

    public void setManuplationObject(ModalChatMainuplation manuplationObject) {
        this.manuplationObject = manuplationObject;
    }
}
