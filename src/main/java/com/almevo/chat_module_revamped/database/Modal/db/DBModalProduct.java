/*
 * Maps a product shared in chat onto the PRODUCTS table through ActiveAndroid.
 * ModalSmackChatProduct.toDbProductRow fills a new instance from its five message fields through
 * the setters and returns it unsaved.
 */
package com.almevo.chat_module_revamped.database.Modal.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A product shared in chat. product_userid is the user the share is filed under, which the
 * recent-shares query filters on.
 */
@SuppressWarnings("unused")
@Table(name = DBModalProduct.TABLE_NAME, id = "primary_id")
public class DBModalProduct extends Model {

    @Column(name = COLUMN_NAME.PRODUCT_ID)
    String productId = "";

    @Column(name = COLUMN_NAME.NAME)
    String name = "";

    @Column(name = COLUMN_NAME.IMAGE)
    String image = "";

    @Column(name = COLUMN_NAME.PRICE)
    String price = "";

    @Column(name = COLUMN_NAME.USER_ID)
    String userId = "";

    /**
     * The accessor names differ from the field names (getProduct_id for productId, getUserID for
     * userId), so callers must use these spellings.
     */
    public String getProduct_id() {
        return productId;
    }

    public void setProduct_id(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUserID() {
        return userId;
    }

    public void setUserID(String userId) {
        this.userId = userId;
    }

    /**
     * Every column carries a product_ prefix, matching the keys of ModalSmackChatProduct. ORDERS
     * also has product_name and product_image columns, but it is a separate table, so the names do
     * not clash.
     */
    public interface COLUMN_NAME {
        String PRODUCT_ID = "product_id";
        String NAME = "product_name";
        String IMAGE = "product_image";
        String PRICE = "product_price";
        String USER_ID = "product_userid";
    }

    public static final String TABLE_NAME = "PRODUCTS";
}
