/*
 * Holds one order as Gson reads it: who bought and sold what, order, delivery and payment state,
 * prices and charges as text, the delivery address and phone, buyer stats, permission flags, a
 * timeline, and four nested detail objects plus a Review. Each field is filled from the JSON key
 * named in its @SerializedName, and primitives fall back to 0 or false when a key is absent. Only
 * the three status strings and the two rated flags have setters, so code can update those on an
 * existing Order; the rest stay as read.
 */
package com.almevo.datamodals.general_modal_inherit_db_table_modals;

import com.almevo.datamodals.OrderTimeline;
import com.almevo.datamodals.Review;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Order {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("buyerId")
    @Expose
    private String buyerId;

    @SerializedName("sellerId")
    @Expose
    private String sellerId;

    /**
     * Overall order status as raw text; deliveryStatus and paymentStatus below track their own
     * parts, and nothing here keeps the three consistent.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("deliveryStatus")
    @Expose
    private String deliveryStatus;

    @SerializedName("paymentStatus")
    @Expose
    private String paymentStatus;

    @SerializedName("deliveryMode")
    @Expose
    private String deliveryMode;

    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;

    @SerializedName("productId")
    @Expose
    private String productId;

    /**
     * 0 when the key is missing; nothing here checks that it is positive.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity;

    /**
     * orderPrice, totalPrice, codCharges and courierCharges are all text; any arithmetic on them
     * must parse them first, and this class computes no totals.
     */
    @SerializedName("orderPrice")
    @Expose
    private String orderPrice;

    @SerializedName("totalPrice")
    @Expose
    private String totalPrice;

    @SerializedName("codCharges")
    @Expose
    private String codCharges;

    @SerializedName("courierCharges")
    @Expose
    private String courierCharges;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    /**
     * The address is a single string here, not an Address object, so its parts cannot be read one
     * by one.
     */
    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("buyerDeliveryPhone")
    @Expose
    private String buyerDeliveryPhone;

    /**
     * buyerOrderCount and buyerAverageRating fall to 0 and 0.0 when missing, the same as a buyer
     * with no orders or ratings.
     */
    @SerializedName("buyerOrderCount")
    @Expose
    private int buyerOrderCount;

    @SerializedName("buyerAverageRating")
    @Expose
    private double buyerAverageRating;

    /**
     * Transaction id as text, null when absent.
     */
    @SerializedName("txnId")
    @Expose
    private String txnId;

    /**
     * Raw text of the next state for the order; it is only read here and has no setter.
     */
    @SerializedName("nextState")
    @Expose
    private String nextState;

    /**
     * Null unless the JSON carries a reason.
     */
    @SerializedName("requestForCancellationReason")
    @Expose
    private String requestForCancellationReason;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("profileImage")
    @Expose
    private String profileImage;

    @SerializedName("transImg")
    @Expose
    private String transImg;

    /**
     * Starts empty, so an order without warnings gives an empty list, not null.
     */
    @SerializedName("shippingWarningMessages")
    @Expose
    private List<String> shippingWarningMessages = new ArrayList<>();

    /**
     * Under the key orderStatus comes a list of OrderTimeline entries, separate from the single
     * status string; empty when the key is missing.
     */
    @SerializedName("orderStatus")
    @Expose
    private List<OrderTimeline> orderStatus = new ArrayList<>();

    @SerializedName("isAftershipTrackingAvailbale")
    @Expose
    private boolean isAftershipTrackingAvailbale;

    /**
     * isBuyerRated and isSellerRated are the only flags with setters; flipping them changes only
     * this object.
     */
    @SerializedName("isBuyerRated")
    @Expose
    private boolean isBuyerRated;

    @SerializedName("isSellerRated")
    @Expose
    private boolean isSellerRated;

    /**
     * The cancellation and shipping flags are read-only, and an absent key reads the same as
     * false.
     */
    @SerializedName("isBuyerRequestedCancellation")
    @Expose
    private boolean isBuyerRequestedCancellation;

    @SerializedName("isCancellationAllowed")
    @Expose
    private boolean isCancellationAllowed;

    @SerializedName("isRequestCancellationAllowed")
    @Expose
    private boolean isRequestCancellationAllowed;

    @SerializedName("isRequestShipping")
    @Expose
    private boolean isRequestShipping;

    @SerializedName("guaranteeAvailable")
    @Expose
    private boolean isGuaranteeAvailable;

    /**
     * orderProductDetails, orderPaymentDetails, couponDetail, shipDetails and review are null when
     * their keys are missing, so check each before use.
     */
    @SerializedName("orderProductDetails")
    @Expose
    private OrderProductDetails orderProductDetails;

    @SerializedName("orderPaymentDetails")
    @Expose
    private OrderPaymentDetails orderPaymentDetails;

    @SerializedName("couponDetail")
    @Expose
    private CouponDetail couponDetail;

    @SerializedName("shipDetails")
    @Expose
    private ShipDetails shipDetails;

    @SerializedName("review")
    @Expose
    private Review review;

    public String getId() {
        return id;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Changes only this object; the same holds for setDeliveryStatus and setPaymentStatus.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getCodCharges() {
        return codCharges;
    }

    public String getCourierCharges() {
        return courierCharges;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getAddress() {
        return address;
    }

    public String getBuyerDeliveryPhone() {
        return buyerDeliveryPhone;
    }

    public int getBuyerOrderCount() {
        return buyerOrderCount;
    }

    public double getBuyerAverageRating() {
        return buyerAverageRating;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getNextState() {
        return nextState;
    }

    public String getRequestForCancellationReason() {
        return requestForCancellationReason;
    }

    public String getMessage() {
        return message;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getTransImg() {
        return transImg;
    }

    public List<String> getShippingWarningMessages() {
        return shippingWarningMessages;
    }

    public List<OrderTimeline> getOrderStatus() {
        return orderStatus;
    }

    public boolean isAftershipTrackingAvailbale() {
        return isAftershipTrackingAvailbale;
    }

    public boolean isBuyerRated() {
        return isBuyerRated;
    }

    public void setBuyerRated(boolean isBuyerRated) {
        this.isBuyerRated = isBuyerRated;
    }

    public boolean isSellerRated() {
        return isSellerRated;
    }

    public void setSellerRated(boolean isSellerRated) {
        this.isSellerRated = isSellerRated;
    }

    public boolean isBuyerRequestedCancellation() {
        return isBuyerRequestedCancellation;
    }

    public boolean isCancellationAllowed() {
        return isCancellationAllowed;
    }

    public boolean isRequestCancellationAllowed() {
        return isRequestCancellationAllowed;
    }

    public boolean isRequestShipping() {
        return isRequestShipping;
    }

    public boolean isGuaranteeAvailable() {
        return isGuaranteeAvailable;
    }

    public OrderProductDetails getOrderProductDetails() {
        return orderProductDetails;
    }

    public OrderPaymentDetails getOrderPaymentDetails() {
        return orderPaymentDetails;
    }

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public ShipDetails getShipDetails() {
        return shipDetails;
    }

    public Review getReview() {
        return review;
    }

    /**
     * Product details carried inside an order; static, so Gson creates it without needing an
     * enclosing Order.
     */
    public static class OrderProductDetails {

        @SerializedName("productName")
        @Expose
        private String productName;

        @SerializedName("productImage")
        @Expose
        private String productImage;

        @SerializedName("productPrice")
        @Expose
        private String productPrice;

        @SerializedName("transImg")
        @Expose
        private String transImg;

        /**
         * No initializer, so null when the key is missing; each attribute name maps to one string
         * value, e.g. size to M.
         */
        @SerializedName("attributeDetails")
        @Expose
        private Map<String, String> attributeDetails;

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

        public Map<String, String> getAttributeDetails() {
            return attributeDetails;
        }
    }

    /**
     * Payment details as four raw strings; nothing here maps them to fixed values.
     */
    public static class OrderPaymentDetails {

        @SerializedName("vendorType")
        @Expose
        private String vendorType;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("state")
        @Expose
        private String state;

        public String getVendorType() {
            return vendorType;
        }

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public String getState() {
            return state;
        }
    }

    /**
     * Coupon applied to the order; discountedAmount is text and needs parsing before use as a
     * number.
     */
    public static class CouponDetail {

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("couponCode")
        @Expose
        private String couponCode;

        @SerializedName("helpText")
        @Expose
        private String helpText;

        @SerializedName("discountedAmount")
        @Expose
        private String discountedAmount;

        public String getId() {
            return id;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getHelpText() {
            return helpText;
        }

        public String getDiscountedAmount() {
            return discountedAmount;
        }
    }

    /**
     * Holds only the tracking id; a null shipDetails and a null trackingId both mean no id came
     * back.
     */
    public static class ShipDetails {

        @SerializedName("trackingId")
        @Expose
        private String trackingId;

        public String getTrackingId() {
            return trackingId;
        }
    }
}
