/*
 * Carries a coupon received as a chat message. create fills the shared message fields through the
 * inherited build with no text body, then sets the coupon details. toCouponRow copies those
 * details into a new DBModalCoupon. Instances come only from create, since the constructor is
 * private.
 */
package com.almevo.chat_module_revamped.database.Modal.smack;

import com.activeandroid.Model;
import com.google.gson.annotations.Expose;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCoupon;

public class ModalSmackChatCoupon extends ModalBaseSmackChat {

    /**
     * Each String field starts as an empty string, so a value never set stays non-null. However,
     * create overwrites every field with whatever it is passed, null included.
     */
    @Expose
    String couponId = "";

    @Expose
    String couponCode = "";

    @Expose
    String type = "";


    @Expose
    String action = "";

    @Expose
    String actionValue = "";

    @Expose
    String shopName = "";

    @Expose
    String productDetails = "";

    @Expose
    String textDiscountValue = "";

    @Expose
    boolean isOnlineOrderOnly = false;

    private ModalSmackChatCoupon() {
        super();
    }



    /**
     * The int type is the message type handed to build. couponType lands in this class's own
     * String field type, and that is what getType and toCouponRow see.
     */
    public static ModalSmackChatCoupon create(String id, String from, int type, String packetId,
                                              String couponId, String couponCode, String action, String actionValue
            , String couponType, String shopName, String productDetails, String textDiscountValue,
                                              boolean isOnlineOrderOnly,
                                              String timeStamp, String status) {
        ModalSmackChatCoupon messageSmack = new ModalSmackChatCoupon();
        // null is passed as the text body because a coupon's content lives in the fields set
        // below, not in the base message.
        messageSmack.build(id, from, type, packetId, timeStamp, status, null);
        messageSmack.setCouponId(couponId);
        messageSmack.setCouponCode(couponCode);
        messageSmack.setAction(action);
        messageSmack.setActionValue(actionValue);
        messageSmack.setType(couponType);
        messageSmack.setShopName(shopName);
        messageSmack.setProductDetails(productDetails);
        messageSmack.setTextDiscountValue(textDiscountValue);
        messageSmack.setOnlineOrderOnly(isOnlineOrderOnly);
        return messageSmack;
    }

    public boolean isOnlineOrderOnly() {
        return isOnlineOrderOnly;
    }

    public void setOnlineOrderOnly(boolean onlineOrderOnly) {
        isOnlineOrderOnly = onlineOrderOnly;
    }

    public String getTextDiscountValue() {
        return textDiscountValue;
    }

    public void setTextDiscountValue(String textDiscountValue) {
        this.textDiscountValue = textDiscountValue;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(String productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * Builds a fresh DBModalCoupon from the coupon fields only, without copying the id, sender or
     * other base message values. Nothing here calls save, so the caller decides when the row is
     * written.
     */
    public Model toCouponRow() {

        DBModalCoupon dbModalCoupon = new DBModalCoupon();
        dbModalCoupon.setCouponId(couponId);
        dbModalCoupon.setCouponCode(couponCode);
        dbModalCoupon.setAction(action);
        dbModalCoupon.setActionValue(actionValue);
        dbModalCoupon.setType(type);
        dbModalCoupon.setShopName(shopName);
        dbModalCoupon.setProductDetails(productDetails);
        dbModalCoupon.setTextDiscountValue(textDiscountValue);
        // The database column holds an int, so the flag maps true to 1 and false to 0.
        dbModalCoupon.setIsOnlineOrderOnly(isOnlineOrderOnly ? 1 : 0);
        return dbModalCoupon;
    }


}
