/*
 * ActiveAndroid model for a coupon attached to a chat message: its id and code, a type, an action
 * with an action value, the shop name, product details, a discount text and an online-only flag.
 * String columns default to empty and the online-only flag to 0, so a new row has no null field
 * until a setter passes null. ModalSuperChatMessage holds one of these as its coupon row.
 */
package com.almevo.chat_module_revamped.database.Modal.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@SuppressWarnings("ALL")
@Table(name = DBModalCoupon.TABLE_NAME, id = "primary_id")
public class DBModalCoupon extends Model {

    @Column(name = COLUMN_NAME.COUPON_ID)
    String couponId = "";

    @Column(name = COLUMN_NAME.CODE)
    String couponCode = "";

    @Column(name = COLUMN_NAME.TYPE)
    String type = "";

    @Column(name = COLUMN_NAME.ACTION)
    String action = "";

    @Column(name = COLUMN_NAME.ACTION_VALUE)
    String actionValue = "";

    @Column(name = COLUMN_NAME.SHOP_NAME)
    String shopName = "";

    /**
     * Product details and the discount value are kept as plain strings; nothing in this class
     * parses or checks them.
     */
    @Column(name = COLUMN_NAME.PRODUCT_DETAILS)
    String productDetails = "";

    @Column(name = COLUMN_NAME.TEXT_DISCOUNT_VALUE)
    String textDiscountValue = "";

    /**
     * Integer flag defaulting to 0; it is boxed, so the setter accepts null.
     */
    @Column(name = COLUMN_NAME.TEXT_IS_ONLINE_ORDER_ONLY)
    Integer isOnlineOrderOnly = 0;

    public Integer getIsOnlineOrderOnly() {
        return isOnlineOrderOnly;
    }

    public void setIsOnlineOrderOnly(Integer isOnlineOrderOnly) {
        this.isOnlineOrderOnly = isOnlineOrderOnly;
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
     * Column names mix snake_case and camelCase, such as coupon_code and actionValue, and queries
     * must use these exact strings.
     */
    public interface COLUMN_NAME {
        String COUPON_ID = "coupon_id";
        String CODE = "coupon_code";
        String TYPE = "type";
        String ACTION = "action";
        String ACTION_VALUE = "actionValue";
        String SHOP_NAME = "shopName";
        String PRODUCT_DETAILS = "productDetail";
        String TEXT_DISCOUNT_VALUE = "text_discount_value";
        String TEXT_IS_ONLINE_ORDER_ONLY = "isOnlineOrderOnly";
    }

    /**
     * Unlike the other table names shown, this one is not all upper case.
     */
    public static final String TABLE_NAME = "Coupon";
}
