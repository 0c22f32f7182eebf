/*
 * Holds every search parameter as Gson serializes it: text query, category or collection scope,
 * city, sort key and order, paging, price and discount ranges, yes-or-no filters, attribute
 * filters and source tracking. Gson drops null fields by default, so each boxed filter, string and
 * list left unset is missing from the body, while pageNumber and size are ints that are always
 * sent and read 0 until set. Getters exist for query, the two scopes, sort, sort order, page,
 * discountTo and five of the six Boolean filters; city, size, the price bounds, discountFrom,
 * responsiveScoreFilter, attributeFilter and the tracking fields can only be set.
 */
package com.almevo.datamodals.requestmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.searchmodals.AttributeFilter;

import java.util.List;

/**
 * Body of the product and shop search requests. The screens also keep it as JSON between the
 * listing and the filter screen.
 */
public class ModalRequestSearch {

    @SerializedName("query")
    @Expose
    private String query;

    @SerializedName("categoryId")
    @Expose
    private String categoryId;

    @SerializedName("collectionId")
    @Expose
    private String collectionId;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("sort")
    @Expose
    private String sort;

    /**
     * "ASC" or "DESC".
     */
    @SerializedName("sortOrder")
    @Expose
    private String sortOrder;

    /**
     * Nothing here advances the page; the caller sets each page number before sending, and a fresh
     * object reads 0.
     */
    @SerializedName("pageNumber")
    @Expose
    private int pageNumber;

    /**
     * The page size has no default, so if it is left unset it is sent as 0.
     */
    @SerializedName("size")
    @Expose
    private int size;

    /**
     * The filters are boxed so that an unset one is left out of the request body.
     */
    @SerializedName("priceFrom")
    @Expose
    private Integer priceFrom;

    @SerializedName("priceTo")
    @Expose
    private Integer priceTo;

    /**
     * The discount bounds are text while the price bounds are Integer, so the two ranges carry
     * different JSON types; a null bound is dropped.
     */
    @SerializedName("discountFrom")
    @Expose
    private String discountFrom;

    @SerializedName("discountTo")
    @Expose
    private String discountTo;

    /**
     * A Boolean has three states here: null leaves the filter out of the body, while TRUE and
     * FALSE are both sent. Storing FALSE therefore still sends the key with false, and only null
     * removes it.
     */
    @SerializedName("ratingFilter")
    @Expose
    private Boolean ratingFilter;

    @SerializedName("freechargeFilter")
    @Expose
    private Boolean freechargeFilter;

    @SerializedName("codFilter")
    @Expose
    private Boolean codFilter;

    @SerializedName("onlinePaymentFilter")
    @Expose
    private Boolean onlinePaymentFilter;

    @SerializedName("couponFilter")
    @Expose
    private Boolean couponFilter;

    @SerializedName("responsiveScoreFilter")
    @Expose
    private Boolean responsiveScoreFilter;

    /**
     * Null leaves the key out, while an empty list is still sent as an empty array.
     */
    @SerializedName("attributeFilter")
    @Expose
    private List<AttributeFilter> attributeFilter;

    /**
     * Where the listing was opened from, passed on for the server's tracking.
     */
    @SerializedName("src")
    @Expose
    private String src;

    @SerializedName("src_resource_type")
    @Expose
    private String src_resource_type;

    @SerializedName("src_resource_id")
    @Expose
    private String src_resource_id;

    /**
     * The source-tracking fields keep snake_case in both their Java names and their JSON keys,
     * unlike the camelCase keys above.
     */
    @SerializedName("ad_id")
    @Expose
    private String ad_id;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Accepts null to drop the bound; with priceFrom 100 and priceTo null, only the lower bound is
     * sent.
     */
    public void setPriceFrom(Integer priceFrom) {
        this.priceFrom = priceFrom;
    }

    public void setPriceTo(Integer priceTo) {
        this.priceTo = priceTo;
    }

    public void setDiscountFrom(String discountFrom) {
        this.discountFrom = discountFrom;
    }

    public String getDiscountTo() {
        return discountTo;
    }

    public void setDiscountTo(String discountTo) {
        this.discountTo = discountTo;
    }

    public Boolean getRatingFilter() {
        return ratingFilter;
    }

    public void setRatingFilter(Boolean ratingFilter) {
        this.ratingFilter = ratingFilter;
    }

    public Boolean getFreechargeFilter() {
        return freechargeFilter;
    }

    public void setFreechargeFilter(Boolean freechargeFilter) {
        this.freechargeFilter = freechargeFilter;
    }

    public Boolean getCodFilter() {
        return codFilter;
    }

    public void setCodFilter(Boolean codFilter) {
        this.codFilter = codFilter;
    }

    public Boolean getOnlinePaymentFilter() {
        return onlinePaymentFilter;
    }

    public void setOnlinePaymentFilter(Boolean onlinePaymentFilter) {
        this.onlinePaymentFilter = onlinePaymentFilter;
    }

    public Boolean getCouponFilter() {
        return couponFilter;
    }

    public void setCouponFilter(Boolean couponFilter) {
        this.couponFilter = couponFilter;
    }

    public void setResponsiveScoreFilter(Boolean responsiveScoreFilter) {
        this.responsiveScoreFilter = responsiveScoreFilter;
    }

    /**
     * Stores the given list itself, so later edits by the caller show up in the next serialized
     * body.
     */
    public void setAttributeFilter(List<AttributeFilter> attributeFilter) {
        this.attributeFilter = attributeFilter;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSrc_resource_type(String src_resource_type) {
        this.src_resource_type = src_resource_type;
    }

    public void setSrc_resource_id(String src_resource_id) {
        this.src_resource_id = src_resource_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }
}
