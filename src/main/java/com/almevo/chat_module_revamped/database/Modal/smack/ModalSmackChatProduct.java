package com.almevo.chat_module_revamped.database.Modal.smack;

import com.activeandroid.Model;
import com.google.gson.annotations.Expose;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalProduct;

/**
 * A chat message carrying a product card. The keys match the product table's columns.
 */
public class ModalSmackChatProduct extends ModalBaseSmackChat {

    @Expose
    String product_id;

    @Expose
    String product_name;

    @Expose
    String product_image;

    @Expose
    String product_price;

    @Expose
    String product_userid;

    private ModalSmackChatProduct() {
        super();
    }

    public static ModalSmackChatProduct create(String id, String from, int type, String packetId,
                                               String productId, String name, String image, String price,
                                               String userId, String timeStamp, String status) {
        ModalSmackChatProduct messageSmack = new ModalSmackChatProduct();
        // build gets null as the message body. The product is held in its own fields.
        messageSmack.build(id, from, type, packetId, timeStamp, status, null);
        messageSmack.product_id = productId;
        messageSmack.product_name = name;
        messageSmack.product_image = image;
        messageSmack.product_price = price;
        messageSmack.product_userid = userId;
        return messageSmack;
    }

    /**
     * Returns a new, unsaved DBModalProduct holding the five product fields.
     */
    public Model toDbProductRow() {
        DBModalProduct dbModalProduct = new DBModalProduct();
        dbModalProduct.setProduct_id(product_id);
        dbModalProduct.setName(product_name);
        dbModalProduct.setImage(product_image);
        dbModalProduct.setPrice(product_price);
        dbModalProduct.setUserID(product_userid);
        return dbModalProduct;
    }
}
