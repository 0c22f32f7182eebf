package com.almevo.chat_module_revamped.database.Modal;

/**
 * One row of the chat inbox: the other user, the last message of the conversation and how many
 * messages are unread. Built from the local database, not from JSON.
 */
@SuppressWarnings("unused")
public class ModalUserAndLastMessageAndUnreadCount {

    private String userId;
    private String userName;
    private String userImage;

    /**
     * Starts at 0; the inbox zeroes it again when the conversation is opened.
     */
    private int unReadCount = 0;

    /**
     * The last message's time, as stored on the user row.
     */
    private String lastMessageTime;

    /**
     * Who sent the last message, to tell the current user's own messages apart.
     */
    private String actorId;

    /**
     * The text shown for the last message. "Product" makes the row show productInfo instead.
     */
    private String lastMessageText;

    private ProductInfo productInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getLastMessageText() {
        return lastMessageText;
    }

    public void setLastMessageText(String lastMessageText) {
        this.lastMessageText = lastMessageText;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * The product of a last message that shared one.
     */
    public static class ProductInfo {

        private final String name;
        private final String image;
        private final String price;

        public ProductInfo(String name, String image, String price) {
            this.name = name;
            this.image = image;
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }
    }
}
