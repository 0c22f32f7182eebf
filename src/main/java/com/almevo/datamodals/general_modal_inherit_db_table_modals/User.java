/*
 * Holds one user's profile and account flags as Gson reads and writes them. Each annotated field
 * is bound to its JSON key by @SerializedName and marked with @Expose for Gson instances that
 * filter on it. Two fields, the unread count and the last message, have no annotations. Accessors
 * only read or write a field. Several booleans have two getter and setter pairs that share one
 * field, and some of those pairs use boxed Boolean, which autoboxes on read and unboxes on write.
 */
package com.almevo.datamodals.general_modal_inherit_db_table_modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User
{

    /**
     * Fields without an initializer stay null, or 0 and false for primitives, when their key is
     * missing from the JSON.
     */
    @SerializedName("color")
    @Expose
    private String color;


    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;

    /**
     * Read through getMobileNumberPrivate(), which returns the primitive, so a missing key reads
     * as false.
     */
    @SerializedName("mobileNumberPrivate")
    @Expose
    private boolean mobileNumberPrivate;

    /**
     * Package-private unlike its neighbours, so code in this package can reach the field without
     * the accessors. The same holds for reviewCount, storyLikedCount, orderCount,
     * isPaymentSelected, isCourierSelected and transImg.
     */
    @SerializedName("businessPhoneNumber")
    @Expose
    String businessPhoneNumber;


    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Stored as a float, so a JSON number with more precision than a float holds is rounded when
     * Gson stores it.
     */
    @SerializedName("averageRating")
    @Expose
    private float averageRating;

    @SerializedName("coverImageUrl")
    @Expose
    private String coverImageUrl;

    /**
     * salesCount, favoritesCount and listingCount are primitive ints. A missing key leaves 0,
     * which cannot be told apart from a real zero.
     */
    @SerializedName("salesCount")
    @Expose
    private int salesCount;

    @SerializedName("favoritesCount")
    @Expose
    private int favoritesCount;

    @SerializedName("listingCount")
    @Expose
    private int listingCount;



    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("cityId")
    @Expose
    private String cityId;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("enableChat")
    @Expose
    private boolean enableChat;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("isBuyEnable")
    @Expose
    private boolean isBuyEnable;

    @SerializedName("summary")
    @Expose
    private String summary;

    /**
     * fbFriendsCount is stored as text rather than a number, so callers parse it if they need
     * arithmetic.
     */
    @SerializedName("fbFriendsCount")
    @Expose
    private String fbFriendsCount;

    @SerializedName("isFbConnected")
    @Expose
    private boolean isFbConnected;

    @SerializedName("isFbPageConnected")
    @Expose
    private boolean isFbPageConnected;

    /**
     * followingCount and followersCount are boxed Integer, so unlike the int counts a missing key
     * leaves null. Unboxing that null in caller code throws NullPointerException.
     */
    @SerializedName("followingCount")
    @Expose
    private Integer followingCount;

    @SerializedName("followersCount")
    @Expose
    private Integer followersCount;

    /**
     * createdAt is kept as the raw string from the JSON, and no date parsing happens here.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("ratingCount")
    @Expose
    private int ratingCount;

    @SerializedName("isFeedEnable")
    @Expose
    private boolean isFeedEnable;

    /**
     * killFeed and isFeedEnable are independent flags from separate keys, and nothing here makes
     * one override the other.
     */
    @SerializedName("killFeed")
    @Expose
    private boolean killFeed;

    @SerializedName("isSeller")
    @Expose
    private boolean isSeller;

    /**
     * shopCompleteStatus is an int whose values are not interpreted in this class.
     */
    @SerializedName("shopCompleteStatus")
    @Expose
    private int shopCompleteStatus;

    @SerializedName("isShopSetup")
    @Expose
    private boolean isShopSetup;

    @SerializedName("isSellerResponsive")
    @Expose
    private boolean isSellerResponsive;

    @SerializedName("isContainsPolicy")
    @Expose
    private boolean isContainsPolicy;

    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON holds, such as a string,
     * number, map or list. Callers must check the type before casting.
     */
    @SerializedName("unresponsivePromptMessage")
    @Expose
    private Object unresponsivePromptMessage;

    @SerializedName("collageImageUrl")
    @Expose
    private String collageImageUrl;

    @SerializedName("isIntSelected")
    @Expose
    private boolean isIntSelected;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("profileImageUrl")
    @Expose
    private String profileImageUrl;

    @SerializedName("isFollowingBack")
    @Expose
    private boolean isFollowingBack;

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The token is exposed like any other field, so it is written out whenever this object is
     * serialized with Gson.
     */
    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("storyCount")
    @Expose
    private int storyCount;

    @SerializedName("reviewCount")
    @Expose
    int reviewCount;

    @SerializedName("storyLikedCount")
    @Expose
    int storyLikedCount;

    /**
     * orderCount is text, while the other counts are numbers.
     */
    @SerializedName("orderCount")
    @Expose
    String orderCount;

    @SerializedName("isHandle")
    @Expose
    private boolean isHandle;

    @SerializedName("isPaymentSelected")
    @Expose
    boolean isPaymentSelected;

    @SerializedName("isCourierSelected")
    @Expose
    boolean isCourierSelected;

    @SerializedName("transImg")
    @Expose
    String transImg;

    /**
     * The snake_case keys message_id, user_presence and user_last_seen differ from the camelCase
     * field names, so only these annotations link them.
     */
    @SerializedName("message_id")
    @Expose
    private String messageId;

    /**
     * This field has no annotations. A Gson instance built with
     * excludeFieldsWithoutExposeAnnotation skips it; otherwise Gson maps it under its own field
     * name. It starts at 0 and is set through setUnReadCountDb.
     */
    private int unReadCountDb = 0;

    @SerializedName("user_presence")
    @Expose
    private String userPresence;

    @SerializedName("user_last_seen")
    @Expose
    private String userLastSeen;

    /**
     * Also unannotated and private, it holds a Communication, a type that declares no fields. It
     * starts null.
     */
    private Communication lastMessageFromDB;


    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }


    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public int getFavoritesCount() {
        return favoritesCount;
    }

    public void setFavoritesCount(int favoritesCount) {
        this.favoritesCount = favoritesCount;
    }

    public int getListingCount() {
        return listingCount;
    }

    public void setListingCount(int listingCount) {
        this.listingCount = listingCount;
    }

    public boolean getMobileNumberPrivate() {
        return mobileNumberPrivate;
    }

    public void setMobileNumberPrivate(boolean mobileNumberPrivate) {
        this.mobileNumberPrivate = mobileNumberPrivate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean getEnableChat() {
        return enableChat;
    }

    public void setEnableChat(boolean enableChat) {
        this.enableChat = enableChat;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * getIsBuyEnable/setIsBuyEnable and getBuyEnable/setBuyEnable further down read and write the
     * same isBuyEnable field, so a change through either pair shows in both.
     */
    public boolean getIsBuyEnable() {
        return isBuyEnable;
    }

    public void setIsBuyEnable(boolean buyEnable) {
        isBuyEnable = buyEnable;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getFbFriendsCount() {
        return fbFriendsCount;
    }

    public void setFbFriendsCount(String fbFriendsCount) {
        this.fbFriendsCount = fbFriendsCount;
    }

    /**
     * Both this pair and getFbConnected/setFbConnected act on isFbConnected, and the same doubling
     * applies to isFbPageConnected.
     */
    public boolean getIsFbConnected() {
        return isFbConnected;
    }

    public void setIsFbConnected(boolean fbConnected) {
        isFbConnected = fbConnected;
    }

    public boolean getIsFbPageConnected() {
        return isFbPageConnected;
    }

    public void setIsFbPageConnected(boolean fbPageConnected) {
        isFbPageConnected = fbPageConnected;
    }

    public Integer getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(Integer followingCount) {
        this.followingCount = followingCount;
    }

    public Integer getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    /**
     * Returns the primitive field autoboxed as Boolean, so the result is never null.
     */
    public Boolean getIsFeedEnable() {
        return isFeedEnable;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException. setKillFeed, setIsContainsPolicy, setIsShopSetup and
     * setIsSellerResponsive behave the same way.
     */
    public void setIsFeedEnable(Boolean feedEnable) {
        isFeedEnable = feedEnable;
    }

    public Boolean getKillFeed() {
        return killFeed;
    }

    public void setKillFeed(Boolean killFeed) {
        this.killFeed = killFeed;
    }

    public boolean getIsSeller() {
        return isSeller;
    }

    public void setIsSeller(boolean seller) {
        isSeller = seller;
    }

    public int getShopCompleteStatus() {
        return shopCompleteStatus;
    }

    public void setShopCompleteStatus(int shopCompleteStatus) {
        this.shopCompleteStatus = shopCompleteStatus;
    }

    /**
     * These boxed accessors share their fields with the primitive pairs getContainsPolicy,
     * getShopSetup and getSellerResponsive further down.
     */
    public Boolean getIsContainsPolicy() {
        return isContainsPolicy;
    }

    public void setIsContainsPolicy(Boolean containsPolicy) {
        isContainsPolicy = containsPolicy;
    }

    public Boolean getIsShopSetup() {
        return isShopSetup;
    }

    public void setIsShopSetup(Boolean shopSetup) {
        isShopSetup = shopSetup;
    }

    public Boolean getIsSellerResponsive() {
        return isSellerResponsive;
    }

    public void setIsSellerResponsive(Boolean sellerResponsive) {
        isSellerResponsive = sellerResponsive;
    }

    public String getCollageImageUrl() {
        return collageImageUrl;
    }

    public void setCollageImageUrl(String collageImageUrl) {
        this.collageImageUrl = collageImageUrl;
    }

    /**
     * Returns the stored object as it is; its runtime type depends on the JSON that filled it.
     */
    public Object getUnresponsivePromptMessage() {
        return unresponsivePromptMessage;
    }

    public void setUnresponsivePromptMessage(Object unresponsivePromptMessage) {
        this.unresponsivePromptMessage = unresponsivePromptMessage;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isIntSelected() {
        return isIntSelected;
    }

    public void setIntSelected(boolean intSelected) {
        isIntSelected = intSelected;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getStoryCount() {
        return storyCount;
    }

    public void setStoryCount(int storyCount) {
        this.storyCount = storyCount;
    }

    /**
     * Returns the stored reference, which is null until one is set.
     */
    public Communication getLastMessageFromDB() {
        return lastMessageFromDB;
    }

    public void setLastMessageFromDB(Communication lastMessageFromDB) {
        this.lastMessageFromDB = lastMessageFromDB;
    }

    public int getUnReadCountDb() {
        return unReadCountDb;
    }

    public void setUnReadCountDb(int unReadCountDb) {
        this.unReadCountDb = unReadCountDb;
    }

    /**
     * Primitive twin of getIsBuyEnable; both return isBuyEnable.
     */
    public boolean getBuyEnable() {
        return isBuyEnable;
    }

    public void setBuyEnable(boolean buyEnable) {
        isBuyEnable = buyEnable;
    }

    public boolean getFbConnected() {
        return isFbConnected;
    }

    public void setFbConnected(boolean fbConnected) {
        isFbConnected = fbConnected;
    }

    public boolean getFbPageConnected() {
        return isFbPageConnected;
    }

    public void setFbPageConnected(boolean fbPageConnected) {
        isFbPageConnected = fbPageConnected;
    }

    /**
     * Primitive twin of getIsFeedEnable and setIsFeedEnable. This setter takes a primitive, so it
     * cannot receive null.
     */
    public boolean getFeedEnable() {
        return isFeedEnable;
    }

    public void setFeedEnable(boolean feedEnable) {
        isFeedEnable = feedEnable;
    }

    /**
     * isSeller and getIsSeller both return the same isSeller field, as setSeller and setIsSeller
     * both write it.
     */
    public boolean isSeller() {
        return isSeller;
    }

    public void setSeller(boolean seller) {
        isSeller = seller;
    }

    public boolean getContainsPolicy() {
        return isContainsPolicy;
    }

    public void setContainsPolicy(boolean containsPolicy) {
        isContainsPolicy = containsPolicy;
    }

    public boolean getShopSetup() {
        return isShopSetup;
    }

    public void setShopSetup(boolean shopSetup) {
        isShopSetup = shopSetup;
    }

    /**
     * Like the other primitive twins, this pair shares isSellerResponsive with
     * getIsSellerResponsive and setIsSellerResponsive.
     */
    public boolean getSellerResponsive() {
        return isSellerResponsive;
    }

    public void setSellerResponsive(boolean sellerResponsive) {
        isSellerResponsive = sellerResponsive;
    }

    /**
     * Declared after most of the accessors, like isUserWebOnly below. Gson binds by key, so this
     * position does not affect mapping.
     */
    @SerializedName("isFollowing")
    @Expose
    private boolean isFollowing;

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @SerializedName("isUserWebOnly")
    @Expose
    private boolean isUserWebOnly;

    public boolean isUserWebOnly() {
        return isUserWebOnly;
    }

    public void setUserWebOnly(boolean userWebOnly) {
        isUserWebOnly = userWebOnly;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserPresence() {
        return userPresence;
    }

    public void setUserPresence(String userPresence) {
        this.userPresence = userPresence;
    }

    public String getUserLastSeen() {
        return userLastSeen;
    }

    public void setUserLastSeen(String userLastSeen) {
        this.userLastSeen = userLastSeen;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    /**
     * isFollowingBack comes from its own key and is not derived from isFollowing.
     */
    public boolean isFollowingBack() {
        return isFollowingBack;
    }

    public void setFollowingBack(boolean followingBack) {
        isFollowingBack = followingBack;
    }

    /**
     * reviewCount and storyLikedCount are primitive ints, so missing keys read as 0.
     */
    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public boolean isHandle() {
        return isHandle;
    }

    public void setHandle(boolean handle) {
        isHandle = handle;
    }

    /**
     * Returns the count as the stored string, which is null when the key was absent.
     */
    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public int getStoryLikedCount() {
        return storyLikedCount;
    }

    public void setStoryLikedCount(int storyLikedCount) {
        this.storyLikedCount = storyLikedCount;
    }

    public boolean isPaymentSelected() {
        return isPaymentSelected;
    }

    public void setPaymentSelected(boolean paymentSelected) {
        isPaymentSelected = paymentSelected;
    }

    /**
     * isPaymentSelected and isCourierSelected are plain flags from the JSON, and nothing here
     * relates them to each other.
     */
    public boolean isCourierSelected() {
        return isCourierSelected;
    }

    public void setCourierSelected(boolean courierSelected) {
        isCourierSelected = courierSelected;
    }

    public String getBusinessPhoneNumber() {
        return businessPhoneNumber;
    }

    public void setBusinessPhoneNumber(String businessPhoneNumber) {
        this.businessPhoneNumber = businessPhoneNumber;
    }

    /**
     * transImg is returned as the stored string with no processing.
     */
    public String getTransImg() {
        return transImg;
    }

    public void setTransImg(String transImg) {
        this.transImg = transImg;
    }
}
