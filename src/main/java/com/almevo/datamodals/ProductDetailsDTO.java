/*
 * Product summary fields read by Gson (id, name, image, price, transImg), plus a static helper
 * that turns a coupon's product details back into JSON text.
 */
package com.almevo.datamodals;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetailsDTO {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("productName")
    @Expose
    private String productName;

    @SerializedName("productImage")
    @Expose
    private String productImage;

    /**
     * Price is kept as text; nothing here parses it into a number.
     */
    @SerializedName("productPrice")
    @Expose
    private String productPrice;

    @SerializedName("transImg")
    @Expose
    private String transImg;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getTransImg() {
        return transImg;
    }

    /**
     * The coupon's product details as JSON (read back with ProductDetailsDTO.class), or null when it has none.
     */
    public static String getProductDetailInfoString(Coupon coupon) {
        // Both checks end in a Java null; without the second one, Gson's toJson(null) would return
        // the four-letter text null instead.
        if (coupon == null || coupon.getProductDetailsDTO() == null) {
            return null;
        }
        // A fresh default Gson is built, so keys follow the @SerializedName names of the object's
        // class, fields holding null are left out and @Expose has no effect; e.g. only id "7" and
        // productName "Mug" set gives {"id":"7","productName":"Mug"}.
        return new Gson().toJson(coupon.getProductDetailsDTO());
    }
}
