/*
 * Plain holder for a shop's payment-and-shipping text, refund-and-exchange text and id. Every
 * field starts as an empty string, so the getters return "" rather than null until a setter stores
 * something else.
 */
package com.almevo.chating_module.smackChat.modalandother;

public class ShopPolicy {
    String paymentShiping = "";
    String refundExchange="";
    String id = "";

    public String getPaymentShipping() {
        return paymentShiping;
    }

    public void setPaymentShipping(String paymentShiping) {
        this.paymentShiping = paymentShiping;
    }

    public String getRefundExchange() {
        return refundExchange;
    }

    public void setRefundExchange(String refundExchange) {
        this.refundExchange = refundExchange;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
