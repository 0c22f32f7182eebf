/*
 * Sends outgoing chat messages of several kinds (text, location, phone number, address, product,
 * coupon, image) from the chat screen, and forwards lists of earlier messages. Each send method
 * stores or reuses a local row for the payload, saves a communication row for the target user, and
 * appends both to the on-screen thread through updateMessageThread. It then builds a Smack message
 * from the communication's actor, target, chat type, message id and date, and hands it to
 * sendMessageSmack. sendMessageSmack records the contact's last message and sends over
 * AlmevoChatSmackConnector; for a text message while productFromPdpPage is set, it first sends
 * that product dated one second earlier. Images are uploaded on a background task and only go out
 * over Smack once a remote URL comes back.
 */
package com.almevo.chat_module_revamped.ui.activities.activityChat;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.activeandroid.Model;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.DBConstants;
import com.almevo.chat_module_revamped.database.Modal.ModalSuperChatMessage;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalAddress;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalContact;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCoupon;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalLocation;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalMedia;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalProduct;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalTextMessage;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalBaseSmackChat;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatAdress;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatCoupon;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatLocation;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatMedia;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatMobile;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatProduct;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatText;
import com.almevo.chat_module_revamped.ui.fragments.FragmentChatUserListing;
import com.almevo.chat_module_revamped.utils.ChatUtility;
import com.almevo.chat_module_revamped.utils.DbUserBuilder;
import com.almevo.chating_module.smackChat.updatedd.AlmevoChatSmackConnector;
import com.almevo.controller.upload.CloudinaryUploader;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Coupon;
import com.almevo.datamodals.CouponRule;
import com.almevo.datamodals.CouponSellerDetails;
import com.almevo.datamodals.ProductDetailsDTO;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.io.File;
import java.net.URI;
import java.util.Calendar;
import java.util.List;

/**
 * Abstract layer over the chat view activity that turns user actions into stored rows and Smack
 * messages. The inherited fields target_user_id, target_user_id_smack, mContextActivity,
 * adapterChat, adapterChatAnimated and chatRecyclerView are dereferenced by the send paths, so
 * they must be set before any send method runs.
 */
public abstract class BaseActivityForSmackChat3 extends BaseActivityChatViewRevamped2 {
    /**
     * Starts true and is cleared the first time a send asks the chat user listing to refresh its
     * count, so later sends in this activity skip that refresh. An exception during the refresh
     * sets it back to true so the next send tries again.
     */
    boolean updateChatUSerList=true;
    /**
     * Sends a map location given as latitude and longitude strings. A location row with the same
     * coordinates is reused through DBConnectionHelper.getLocation, so repeated shares of one spot
     * point at a single stored row; only a new spot is saved.
     */
    public void sendLocation(String lati, String longi) {

        DBModalLocation loctaion =
                DBConnectionHelper.getLocation(lati, longi);

        if (loctaion == null) {
            loctaion = new DBModalLocation();
            loctaion.setLatitude(lati);
            loctaion.setLongitude(longi);
            loctaion.save();
        }

        // Only a location that has an id, meaning one loaded from or saved to the database, gets a
        // communication row and a Smack message.
        if (loctaion != null && loctaion.getId() != null) {
            // The fourth argument is the chat type given to the new communication row;
            // autoFwdSendMessage passes a message's getChatType() in the same slot. The message id
            // and date this row produces are reused below for the Smack message, so the local row
            // and the sent message share them.
            DBModalCommunication modalCommunication =
                    DBConnectionHelper.createCommunicationObjForDbUserSender(
                            target_user_id,
                            loctaion,
                            mContextActivity,
                            2

                    );
            modalCommunication.save();
            if (modalCommunication != null && modalCommunication.getId() != null) {
                ModalSuperChatMessage superChat = new ModalSuperChatMessage();

                superChat.setRowCommunication(modalCommunication);
                superChat.setRowLocation(loctaion);

                // The message is added to the thread before the Smack send is attempted, so it
                // shows on screen regardless of how the send goes.
                updateMessageThread(superChat);

                String messageId = modalCommunication.getMessageId();
                String message_date = modalCommunication.getMessageDate();

                // The sender's name from shared preferences is carried in the Smack message next
                // to the ids taken from the communication row.
                String me_name = SharedPrefUtils.getUserName(
                        mContextActivity
                );
                ModalSmackChatLocation modalSmackChatLocation =
                        ModalSmackChatLocation.create(

                                modalCommunication.getActorId(),
                                modalCommunication.getTargetId(),
                                modalCommunication.getChatType(),

                                me_name,

                                loctaion.getLatitude(),
                                loctaion.getLongitude(),

                                messageId

                                , message_date

                        );
                sendMessageSmack(modalSmackChatLocation);
            }
        }
    }

    /**
     * Sends a typed text. The text is Base64 encoded first, and the encoded form is what is
     * stored, looked up for reuse and sent over Smack. For example, two sends of "hi" share one
     * text row holding the same encoded value but get two communication rows.
     */
    public void sendTextMessageOnCLick2(String message) {

        // CommonUtils.encodeBase64 output is used from here on, so the plain message text is never
        // stored or sent by this method.
        String encodedMEssage = CommonUtils.encodeBase64(message);

        DBModalTextMessage txtMessage = DBConnectionHelper.getTextMessageWhereTextIs(encodedMEssage);

        // No stored text with this encoding exists yet, so a new one is saved to give the
        // communication row a saved row to reference.
        if (txtMessage == null) {
            txtMessage = new DBModalTextMessage();
            txtMessage.setEncodedMessage(encodedMEssage);
            txtMessage.save();

        }


        DBModalCommunication modalCommunication =
                DBConnectionHelper.createCommunicationObjForDbUserSender(
                        target_user_id,
                        txtMessage,
                        mContextActivity,
                        1
                );
        modalCommunication.save();

        ModalSuperChatMessage superChat = new ModalSuperChatMessage();
        superChat.setRowCommunication(modalCommunication);
        superChat.setRowText(txtMessage);

        // The text is appended before sendMessageSmack runs. This order matters when
        // productFromPdpPage is set: sendProductAnotherUsers then moves this text behind the
        // product by taking out the last item of the thread.
        updateMessageThread(superChat);

        String me_name = SharedPrefUtils.getUserName(
                mContextActivity
        );

        String messageId = modalCommunication.getMessageId();
        String message_date = modalCommunication.getMessageDate();

        ModalSmackChatText modalSmackChat = ModalSmackChatText.create(
                modalCommunication.getActorId(),
                modalCommunication.getTargetId(),
                modalCommunication.getChatType(),

                me_name,

                txtMessage.getEncodedMessage(),

                messageId

                , message_date
        );
        sendMessageSmack(modalSmackChat);
    }

    /**
     * Sends a delivery address. Unlike text, location and phone number, every call saves a fresh
     * address row, with the server address id kept alongside. addM must not be null, since its
     * getters are called directly.
     */
    public void sendAddressMessage(Address addM) {

        DBModalAddress address = new DBModalAddress();
        address.setName(addM.getName());
        address.setCity(addM.getCity());
        address.setPhone(addM.getPhone());
        address.setPin(addM.getPin());
        address.setState(addM.getState());
        // A non-blank second street line is joined to the first with " , ". For example, "12 Main
        // St" and "Apt 4" become "12 Main St , Apt 4", while a null or all-space second line
        // leaves the first line alone. The joined street is what the Smack message carries.
        if(addM.getStreetTwo() != null && addM.getStreetTwo().trim().length() > 0 ) {
            address.setStreet(addM.getStreet() + " , " + addM.getStreetTwo());
        }else{
            address.setStreet(addM.getStreet());
        }
        // The server address id stays on the local row only. The Smack address message below
        // carries just name, street, city, state, pin and phone.
        address.setAddressIdServer(addM.getId());
        address.save();

        DBModalCommunication modalCommunication =
                DBConnectionHelper.createCommunicationObjForDbUserSender(
                        target_user_id,
                        address,
                        mContextActivity,
                        10
                );
        modalCommunication.save();

        ModalSuperChatMessage superChat = new ModalSuperChatMessage();
        superChat.setRowCommunication(modalCommunication);
        superChat.setRowAddress(address);

        updateMessageThread(superChat);

        String me_name = SharedPrefUtils.getUserName(
                mContextActivity
        );
        String messageId = modalCommunication.getMessageId();
        String message_date = modalCommunication.getMessageDate();

        ModalSmackChatAdress modalSmackChatAdress = ModalSmackChatAdress.create(
                modalCommunication.getActorId(),
                modalCommunication.getTargetId(),
                modalCommunication.getChatType(),

                me_name,

                address.getName(),
                address.getStreet(),
                address.getCity(),
                address.getState(),
                address.getPin(),
                address.getPhone(),

                messageId

                , message_date
        );

        sendMessageSmack(modalSmackChatAdress);
    }

    /**
     * Shares a phone number. A number that AppUtils.isEmpty reports as empty is ignored, with
     * nothing stored, shown or sent. Otherwise a contact row with the same number is reused, or a
     * new one is saved.
     */
    public void sendPhoneNo(String contactNo) {

        if (!AppUtils.isEmpty(contactNo)) {

            DBModalContact contact = DBConnectionHelper.getContact(contactNo);

            if (contact == null) {
                contact = new DBModalContact();

                contact.setContactNumber(contactNo);
                contact.save();
            }

            DBModalCommunication modalCommunication =
                    DBConnectionHelper.createCommunicationObjForDbUserSender(
                            target_user_id,
                            contact,
                            mContextActivity,
                            4
                    );
            modalCommunication.save();

            ModalSuperChatMessage superChat = new ModalSuperChatMessage();
            superChat.setRowCommunication(modalCommunication);
            superChat.setRowContact(contact);
            updateMessageThread(superChat);

            String me_name = SharedPrefUtils.getUserName(mContextActivity);
            String messageId = modalCommunication.getMessageId();
            String message_date = modalCommunication.getMessageDate();

            ModalSmackChatMobile modalSmackChatMobile = ModalSmackChatMobile.create(
                    modalCommunication.getActorId(),
                    modalCommunication.getTargetId(),
                    modalCommunication.getChatType(),

                    me_name,

                    contact.getContactNumber(),

                    messageId, message_date

            );
            sendMessageSmack(modalSmackChatMobile);
        }
    }

    /**
     * Shares a product as the current user, and a null product does nothing. A new product row is
     * saved on every call, even for a product shared before.
     */
    public void sendProduct(Product product) {

        if (product != null) {

            DBModalProduct prod = new DBModalProduct();
            prod.setPrice(product.getApplicablePrice());
            prod.setImage(product.getImage());
            prod.setName(product.getName());
            prod.setProduct_id(product.getId());
            // The sender's own user id is stored with the product, and it is sent as the product's
            // user id in the Smack message.
            prod.setUserID(SharedPrefUtils.getUserID(mContextActivity));
            prod.save();

            DBModalCommunication modalCommunication =
                    DBConnectionHelper.createCommunicationObjForDbUserSender(
                            target_user_id,
                            prod,
                            mContextActivity,
                            6
                    );
            modalCommunication.save();

            ModalSuperChatMessage superChat = new ModalSuperChatMessage();
            superChat.setRowCommunication(modalCommunication);
            superChat.setRowProduct(prod);
            updateMessageThread(superChat);
            String me_name = SharedPrefUtils.getUserName(mContextActivity);
            String messageId = modalCommunication.getMessageId();
            String message_date = modalCommunication.getMessageDate();

            ModalSmackChatProduct modalSmackChatProduct = ModalSmackChatProduct.create(
                    modalCommunication.getActorId(),
                    modalCommunication.getTargetId(),
                    modalCommunication.getChatType(),

                    me_name,

                    prod.getProduct_id(),
                    prod.getName(),
                    prod.getImage(),
                    prod.getPrice(),
                    prod.getUserID(),

                    messageId, message_date
            );
            sendMessageSmack(modalSmackChatProduct);
        }
    }

    /**
     * Sends the product held in productFromPdpPage ahead of a text message; sendMessageSmack calls
     * it with the text's date. It differs from sendProduct in three ways: the product row carries
     * target_user_id, the product is placed on screen before the last message, and both the Smack
     * message and the stored row are dated one second before time.
     */
    public void sendProductAnotherUsers(Product product,String time) {

        if (product != null) {

            DBModalProduct prod = new DBModalProduct();
            prod.setPrice(product.getApplicablePrice());
            prod.setImage(product.getImage());
            prod.setName(product.getName());
            prod.setProduct_id(product.getId());
            // The product row takes target_user_id, so the Smack product message carries the chat
            // partner's id in the user id field, where sendProduct sends the sender's own.
            prod.setUserID(target_user_id);
            prod.save();

            DBModalCommunication modalCommunication =
                    DBConnectionHelper.createCommunicationObjForDbUserSender(
                            target_user_id,
                            prod,
                            mContextActivity,
                            6
                    );
            modalCommunication.save();

            ModalSuperChatMessage superChat = new ModalSuperChatMessage();
            superChat.setRowCommunication(modalCommunication);
            superChat.setRowProduct(prod);
            // Show the product before the last message in the thread
            int item= adapterChatAnimated.getItemCount()-1;
            // Taking the last message out and appending it again after the product swaps their
            // order. With a thread of five items, the item at index 4 is removed, the product
            // lands at index 4, and the removed message returns at index 5.
            ModalSuperChatMessage superChatAddress = adapterChat.getMessageList().remove(item);
            updateMessageThread(superChat);
            updateMessageThread(superChatAddress);
            String me_name = SharedPrefUtils.getUserName(mContextActivity);
            String messageId = modalCommunication.getMessageId();
            String message_date = modalCommunication.getMessageDate();

            ModalSmackChatProduct modalSmackChatProduct = ModalSmackChatProduct.create(
                    modalCommunication.getActorId(),
                    modalCommunication.getTargetId(),
                    modalCommunication.getChatType(),

                    me_name,

                    prod.getProduct_id(),
                    prod.getName(),
                    prod.getImage(),
                    prod.getPrice(),
                    prod.getUserID(),

                    messageId, message_date
            );
           // Cleared before this product's own sendMessageSmack call below, so later text sends do
           // not trigger another product send.
           productFromPdpPage=null;

            // Date the product message one second earlier
            long timeInMilles=AppUtils.parseDateMillis(time
                    ,"yyyy-MM-dd HH:mm:ss");
            // When parsing yields 0, the current time is used instead, so the product is still
            // dated one second before the moment of sending.
            if(timeInMilles==0)
                timeInMilles=Calendar.getInstance().getTimeInMillis();
            // Subtracting 1000 ms keeps the product ahead of the text when messages are ordered by
            // date; a text sent at 10:15:30 gives the product 10:15:29.
            timeInMilles-=1000;
            time =AppUtils.formatTimestamp(timeInMilles);
            modalSmackChatProduct.setMessage_date(time);
            // the stored row takes the same date, so the thread reloads in the order it was sent
            modalCommunication.setMessageDate(time);
            // Saved a second time because the row was first saved with the date that
            // createCommunicationObjForDbUserSender gave it.
            modalCommunication.save();
            sendMessageSmack(modalSmackChatProduct);
        }
    }

    /**
     * Shares an already stored product row as it is. No new product row is created and the row's
     * existing user id is sent, so only the communication row is new. A null product does nothing.
     */
    public void sendProductDbProduct(DBModalProduct product) {

        if (product != null) {

            DBModalCommunication modalCommunication =
                    DBConnectionHelper.createCommunicationObjForDbUserSender(
                            target_user_id,
                            product,
                            mContextActivity,
                            6
                    );
            modalCommunication.save();

            ModalSuperChatMessage superChat = new ModalSuperChatMessage();
            superChat.setRowCommunication(modalCommunication);
            superChat.setRowProduct(product);
            updateMessageThread(superChat);
            String me_name = SharedPrefUtils.getUserName(mContextActivity);
            String messageId = modalCommunication.getMessageId();
            String message_date = modalCommunication.getMessageDate();

            ModalSmackChatProduct modalSmackChatProduct = ModalSmackChatProduct.create(
                    modalCommunication.getActorId(),
                    modalCommunication.getTargetId(),
                    modalCommunication.getChatType(),

                    me_name,

                    product.getProduct_id(),
                    product.getName(),
                    product.getImage(),

                    product.getPrice(),
                    product.getUserID(),

                    messageId, message_date
            );
            sendMessageSmack(modalSmackChatProduct);
        }
    }

    /**
     * Shares a coupon by flattening it into a new coupon row. The type, shop name and product
     * details are derived by the static helpers of CouponRule, CouponSellerDetails and
     * ProductDetailsDTO, and the online-only flag is stored as 1 or 0.
     */
    public void sendCoupon(Coupon coupon) {

        if (coupon != null) {

            DBModalCoupon new_db_coupon = new DBModalCoupon();
            // Prefixing an empty string stores the coupon id in its text form.
            new_db_coupon.setCouponId("" + coupon.getId());
            new_db_coupon.setCouponCode(coupon.getCode());
            new_db_coupon.setAction(coupon.getAction());
            new_db_coupon.setActionValue(coupon.getActionValue());
            new_db_coupon.setType(CouponRule.getCouponType(coupon));
            new_db_coupon.setShopName(CouponSellerDetails.getSellerName(coupon));
            new_db_coupon.setProductDetails(ProductDetailsDTO.getProductDetailInfoString(coupon));
            new_db_coupon.setTextDiscountValue(coupon.getText());
            new_db_coupon.setIsOnlineOrderOnly(coupon.isOnlineOrderOnly() ? 1 : 0);

            new_db_coupon.save();

            DBModalCommunication modalCommunication =
                    DBConnectionHelper.createCommunicationObjForDbUserSender(
                            target_user_id,
                            new_db_coupon,
                            mContextActivity,
                            14
                    );
            modalCommunication.save();

            ModalSuperChatMessage superChat = new ModalSuperChatMessage();
            superChat.setRowCommunication(modalCommunication);
            superChat.setRowCoupon(new_db_coupon);
            updateMessageThread(superChat);
            String me_name = SharedPrefUtils.getUserName(mContextActivity);
            String messageId = modalCommunication.getMessageId();
            String message_date = modalCommunication.getMessageDate();

            // The stored 1 or 0 is turned back into a boolean for the Smack coupon message, so 1
            // sends true and any other value sends false.
            ModalSmackChatCoupon modalSmackChatCoupon = ModalSmackChatCoupon.create(
                    modalCommunication.getActorId(),
                    modalCommunication.getTargetId(),
                    modalCommunication.getChatType(),

                    me_name,

                    new_db_coupon.getCouponId(),
                    new_db_coupon.getCouponCode(),
                    new_db_coupon.getAction(),
                    new_db_coupon.getActionValue(),
                    new_db_coupon.getType(),
                    new_db_coupon.getShopName(),
                    new_db_coupon.getProductDetails(),
                    new_db_coupon.getTextDiscountValue(),
                    new_db_coupon.getIsOnlineOrderOnly() == 1 ? true : false,
                    messageId, message_date

            );
            sendMessageSmack(modalSmackChatCoupon);
        }
    }

    /**
     * Common last step for the outgoing messages. It records the message as the contact's latest
     * through DbUserBuilder and hides the profile header. It sends any pending product before a
     * text message, then hands the message to AlmevoChatSmackConnector with the user's id, Smack
     * password and device token, and refreshes the chat user listing count once. It is also
     * reached from the image upload's background thread, which is why the header change is posted
     * to the main thread.
     */
    private void sendMessageSmack(ModalBaseSmackChat modalSmackChat) {

        // The password, user id and device token are read again on every send rather than kept in
        // the activity.
        String targetPass = ChatUtility.getSmackPassword(mContextActivity);
        String actor_id = SharedPrefUtils.getUserID(
                mContextActivity
        );

        String gcmTokenId = AppUtils.getDeviceToken(
                mContextActivity
        );

        // The target's stored user record gets this message's id and date as its last message
        // before the send is attempted.
        final DbUserBuilder dbUserBuilder = DbUserBuilder.builder(target_user_id );
        dbUserBuilder.setLastMessageId(modalSmackChat.getMessage_id())
                .setLastMessageTime( modalSmackChat.getMessage_date());
        dbUserBuilder.saveOrUpdate();

        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                containerUserProfileChatHeader.setVisibility(View.GONE);
            }
        });
        if (modalSmackChat != null) {

            // A text message sent while productFromPdpPage is set first sends that product, dated
            // one second before this text. The nested call also runs this method and overwrites
            // the contact's last message with the product. That is why this builder, which still
            // holds the text's id and time, is saved again.
            if(modalSmackChat.getChat_type()==DBConstants.CHAT_TYPE.TEXT_MESSAGE &&  productFromPdpPage!=null){
                sendProductAnotherUsers(productFromPdpPage,modalSmackChat.getMessage_date());
                dbUserBuilder.saveOrUpdate();
            }
            AppUtils.setChatNotificationState(mContextActivity, -1);
            // target_user_id_smack addresses the Smack send, while target_user_id is the id used
            // for the local rows.
            AlmevoChatSmackConnector.sendMessageSmack(modalSmackChat,
                    target_user_id_smack,
                    mContextActivity,
                    actor_id,
                    targetPass,
                    gcmTokenId
            );
            try{
                // The listing fragment is reached through the ApplicationAlmevo application class,
                // hence the instanceof check. When no fragment is available, no exception occurs
                // and the flag stays cleared, so no later send retries the refresh.
                if(updateChatUSerList) {
                    updateChatUSerList = false;
                    Context application = mContextActivity.getApplicationContext();
                    if (application != null && application instanceof ApplicationAlmevo) {
                        FragmentChatUserListing fragmentChatUserListing = ((ApplicationAlmevo) application).getFragmentChatUsersList();
                        if (fragmentChatUserListing != null) {
                            fragmentChatUserListing.updateCount();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                updateChatUSerList = true;
            }
        }
    }

    /**
     * Sends a picked image. The local Uri string is stored as both the media and thumbnail URL so
     * the thread can show the image at once. No Smack message goes out here:
     * uploadMediaToCloudnary sends one only after the upload returns a remote URL, which it swaps
     * into the same media row.
     */
    public void sendImageMsg(Uri path) {
        String url = path.toString();
        DBModalMedia localmediaDb = new DBModalMedia();
        localmediaDb.setMediaType(DBConstants.CHAT_MEDIA_TYPE.IMAGE);
        localmediaDb.setMediaUrl(url);
        localmediaDb.setMediaThumbUrl(url);
        localmediaDb.save();

        DBModalCommunication modalCommunication =
                DBConnectionHelper.createCommunicationObjForDbUserSender(
                        target_user_id,
                        localmediaDb,
                        mContextActivity,
                        5

                );
        modalCommunication.save();

        ModalSuperChatMessage superChat = new ModalSuperChatMessage();
        superChat.setRowCommunication(modalCommunication);
        superChat.setRowMedia(localmediaDb);
        updateMessageThread(superChat);

        uploadMediaToCloudnary(false, path, localmediaDb, modalCommunication, true);

    }


    public void onRetrySendImage(ModalSuperChatMessage superChat, int position) {

        if (superChat != null) {
            DBModalMedia localmedia = superChat.getRowMedia();
            if (localmedia != null) {
                String prevFilePath = localmedia.getMediaUrl();
                if (!AppUtils.isEmpty(prevFilePath)) {

                    // Local Path
                    try {

                        if (!(prevFilePath.startsWith("http://") ||
                                prevFilePath.contains("res.cloudinary.com"))) {

                            Uri previousImageUri = Uri.parse(prevFilePath);

                            // java.io.File(URI) accepts only an absolute URI with the file scheme,
                            // and URI.create rejects bad syntax. Either case throws, and the catch
                            // below turns it into the sending error toast.
                            File file = new File(URI.create(prevFilePath));
                            DBModalCommunication communication = superChat.getRowCommunication();

                            // When the local file is gone, nothing changes and no message is
                            // shown; the item keeps its current status.
                            if (file.exists()) {

                                // The status is changed in memory only, so the item redraws as
                                // sending. It is saved when the upload task finishes and writes
                                // SENT or ONLY_IMAGE_SENDING_FAILED.
                                communication.setRemoteStatus(DBConstants.CHAT_REMOTE_STATUS.SENDING);
                                if (adapterChat != null) {
                                    adapterChatAnimated.notifyItemChanged(position);
                                }
                                uploadMediaToCloudnary(true, previousImageUri, localmedia, communication, true);
                            }
                        } else {
                            //INTERNET PATH
                            DBModalCommunication communication = superChat.getRowCommunication();
                            // A remote URL means the image already reached the server, so the item
                            // is marked sent without uploading; this status is not saved here.
                            communication.setRemoteStatus(DBConstants.CHAT_REMOTE_STATUS.SENT);
                            if (adapterChat != null) {
                                adapterChatAnimated.notifyItemChanged(position);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showToast(mContextActivity, "Photo sending error!!!");
                    }
                } else {
                    // An empty media URL leaves nothing to upload, so the user is told the photo
                    // is missing.
                    AppUtils.showToast(mContextActivity, "Photo not found on device!!!");

                }
            }
        }
    }


    /**
     * Appends one message to the adapter, redraws the whole list and scrolls to the new last item.
     * A thread that had 3 items has 4 after the add and scrolls to index 3.
     */
    private void updateMessageThread(ModalSuperChatMessage superChatObj) {
        adapterChat.add(superChatObj);
        adapterChatAnimated.notifyDataSetChanged();
        chatRecyclerView.scrollToPosition(adapterChatAnimated.getItemCount() - 1);
    }

    /**
     * Uploads the image on an AsyncTask and then finishes the send. On the background thread it
     * asks CloudinaryUploader for a remote URL and updates the stored rows to match the result.
     * onPostExecute then redraws the list on the main thread so the new status shows.
     */
    private void uploadMediaToCloudnary(final boolean isRetry,
                                        final Uri imageUri,
                                        final DBModalMedia localmediaDb,
                                        final DBModalCommunication objectTosaveInDb,
                                        final boolean isFromChat) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The last argument is the negation of isFromChat; both callers in this class pass
                // true, so it is false for them.
                String imageUploadURL = CloudinaryUploader.uploadImage(
                        mContextActivity,
                        imageUri,
                        mPreferences,
                        !isFromChat

                );
                if (AppUtils.isEmpty(imageUploadURL)) {
                    // An upload whose returned URL AppUtils.isEmpty reports as empty counts as
                    // failed. Nothing is sent over Smack, and the media row keeps its local URL,
                    // which is what lets onRetrySendImage upload again from the file.
                    objectTosaveInDb.setRemoteStatus(DBConstants.CHAT_REMOTE_STATUS.ONLY_IMAGE_SENDING_FAILED);
                    objectTosaveInDb.save();
                } else {
                    objectTosaveInDb.setRemoteStatus(DBConstants.CHAT_REMOTE_STATUS.SENT);
                    objectTosaveInDb.save();

                    if (localmediaDb != null) {
                        // From here on, the media row points at the remote URL, so a later retry
                        // on this message takes the already-uploaded path.
                        localmediaDb.setMediaUrl(imageUploadURL);
                        localmediaDb.setMediaThumbUrl(imageUploadURL);
                        localmediaDb.save();
                    }

                    String me_name = SharedPrefUtils.getUserName(
                            mContextActivity
                    );

                    String messageId = objectTosaveInDb.getMessageId();
                    String message_date = objectTosaveInDb.getMessageDate();

                    // Using the communication's own id and date means a retried upload sends the
                    // message under the same id the row was given when first created.
                    ModalSmackChatMedia modalSmackChatMedia = ModalSmackChatMedia.create(

                            objectTosaveInDb.getActorId(),
                            objectTosaveInDb.getTargetId(),
                            objectTosaveInDb.getChatType(),

                            me_name,

                            imageUploadURL,

                            messageId,
                            message_date

                    );
                    sendMessageSmack(modalSmackChatMedia);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread after doInBackground, whatever the upload result, so
                // both the sent and failed statuses get redrawn.
                if (adapterChatAnimated != null) {
                    adapterChatAnimated.notifyDataSetChanged();
                }
            }
        }.execute();
    }
    /**
     * Forwards messages to target_user_id from a JSON array of ModalSuperChatMessage, parsed with
     * the Gson instance from JsonUtils. Each message's stored payload row is passed as is, a new
     * communication row is created for it, and a Smack message of the matching kind is built and
     * sent. Forwarding stops at the first item whose communication row cannot be created, saved or
     * given an id and date; items handled before it stay sent.
     */
    void autoFwdSendMessage(String data){
        Log.i("Fwd Messages",data);
        Gson gson= JsonUtils.getGson();

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ModalSuperChatMessage objects rather than plain maps.
        TypeToken<List<ModalSuperChatMessage>> type = new TypeToken<List<ModalSuperChatMessage>>(){};
        List<ModalSuperChatMessage> list = gson.fromJson(data,type.getType());
        // When AppUtils.isListEmpty reports the parsed list empty, nothing is forwarded.
        if(!AppUtils.isListEmpty(list)){

            for(ModalSuperChatMessage superChatMessage : list){
                if(superChatMessage != null){
                    if(superChatMessage.isSelectedToFwd()){
                        superChatMessage.setSelectedToFwd();
                    }
                    // The chat type chosen by the switch is passed unchanged as the type of both
                    // the new communication row and the Smack message.
                    int chat_type= superChatMessage.getChatType();
                    // model is the payload row the new communication will point at, and smackChat
                    // is the outgoing message. Both must end up non-null for the item to be sent.
                    Model model=null;
                    ModalBaseSmackChat smackChat=null;

                    // The sender id comes from shared preferences here, while the direct send
                    // methods take it from the saved communication row.
                    String actor_id = SharedPrefUtils.getUserID(mContextActivity);
                    String me_name = SharedPrefUtils.getUserName(mContextActivity);
                    switch (chat_type){
                        case DBConstants.CHAT_TYPE.TEXT_MESSAGE:
                            DBModalTextMessage dbModalTextMessage=superChatMessage.getRowText();
                            model=dbModalTextMessage;
                            if(dbModalTextMessage!=null){
                                // The id and date are left null here and filled in from the new
                                // communication row once it is saved.
                                ModalSmackChatText modalSmackChatText = ModalSmackChatText.create(
                                        actor_id,
                                        target_user_id,
                                        chat_type,
                                        me_name,
                                        superChatMessage.getRowText().getEncodedMessage(),
                                        null,
                                        null
                                );
                                smackChat=modalSmackChatText;
                            }
                            break;
                        case DBConstants.CHAT_TYPE.LOCATION_MESSAGE:
                            DBModalLocation dbModalLocation=superChatMessage.getRowLocation();
                            model=dbModalLocation;
                            dbModalLocation=superChatMessage.getRowLocation();
                            if(dbModalLocation!=null){
                                ModalSmackChatLocation modalSmackChatLocation =
                                        ModalSmackChatLocation.create(
                                 actor_id,
                                target_user_id,
                                        chat_type,
                                me_name,

                                                dbModalLocation.getLatitude(),
                                       dbModalLocation.getLongitude(),

                                                null,
                                        null

                                        );
                                smackChat=modalSmackChatLocation;
                            }
                            break;
                        case DBConstants.CHAT_TYPE.SHARE_PHONE:
                            DBModalContact dbModalContact=superChatMessage.getRowContact();
                            model=dbModalContact;
                            if(dbModalContact!=null) {
                                ModalSmackChatMobile modalSmackChatMobile = ModalSmackChatMobile.create(
                                        actor_id,
                                        target_user_id,
                                        chat_type,

                                        me_name,

                                        superChatMessage.getRowContact().getContactNumber(),

                                        null, null
                                );
                                smackChat=modalSmackChatMobile;
                            }
                            break;
                        case DBConstants.CHAT_TYPE.SHARE_MEDIA:
                            DBModalMedia dbModalMedia=superChatMessage.getRowMedia();
                            model=dbModalMedia;
                            if(dbModalMedia!=null) {
                                ModalSmackChatMedia modalSmackChatMedia = ModalSmackChatMedia.create(
                                        actor_id,
                                        target_user_id,
                                        chat_type,
                                        me_name,
                                        superChatMessage.getRowMedia().getMediaUrl(),
                                        null,
                                        null
                                );
                                smackChat=modalSmackChatMedia;
                            }

                            break;
                        case DBConstants.CHAT_TYPE.SHARE_PRODUCT:
                            DBModalProduct dbModalProduct=superChatMessage.getRowProduct();
                            model=dbModalProduct;
                            dbModalProduct=superChatMessage.getRowProduct();
                            if(dbModalProduct!=null) {
                                ModalSmackChatProduct modalSmackChatProduct = ModalSmackChatProduct.create(
                                        actor_id,
                                        target_user_id,
                                        chat_type,
                                        me_name,
                                        dbModalProduct.getProduct_id(),
                                        dbModalProduct.getName(),
                                        dbModalProduct.getImage(),
                                        dbModalProduct.getPrice(),
                                        dbModalProduct.getUserID(),
                                        null,
                                        null
                                );
                                smackChat=modalSmackChatProduct;
                            }

                            break;
                        // An order gets a model but no Smack message, so smackChat stays null and
                        // the item is skipped without a row being created. Chat types with no case
                        // here leave both null and are skipped the same way.
                        case DBConstants.CHAT_TYPE.ORDER:
                            model=superChatMessage.getRowOrder();
                            break;
                        case DBConstants.CHAT_TYPE.ADDRESS:
                            DBModalAddress dbModalAddress=superChatMessage.getRowAddress();
                            model=dbModalAddress;
                            dbModalAddress=superChatMessage.getRowAddress();
                            if(dbModalAddress!=null) {
                                ModalSmackChatAdress modalSmackChatAdress = ModalSmackChatAdress.create(
                                        actor_id,
                                        target_user_id,
                                        chat_type,

                                        me_name,

                                        dbModalAddress.getName(),
                                        dbModalAddress.getStreet(),
                                        dbModalAddress.getCity(),
                                        dbModalAddress.getState(),
                                        dbModalAddress.getPin(),
                                        dbModalAddress.getPhone(),

                                        null,
                                        null

                                );
                                smackChat=modalSmackChatAdress;
                            }
                            break;
                    }
                    if(model!=null && smackChat!=null){
                        // No new payload row is saved for a forwarded item; the existing row from
                        // the parsed message is passed as is.
                        DBModalCommunication db_modalCommunication = DBConnectionHelper.createCommunicationObjForDbUserSender(target_user_id,
                                model,
                                mContextActivity,
                                superChatMessage.getChatType());
                        if (db_modalCommunication != null) {
                            db_modalCommunication.save();
                            if (db_modalCommunication.getId() != null) {
                                String messageId = db_modalCommunication.getMessageId();
                                String message_date = db_modalCommunication.getMessageDate();

                                // The id and date come from the new communication row, so each
                                // forwarded message gets its own id and date rather than the ones
                                // it was forwarded from. An empty id or date ends the whole
                                // forward, not just this item.
                                if(!AppUtils.isEmpty(messageId) && !AppUtils.isEmpty(message_date)){
                                    smackChat.setMessage_id(messageId);
                                    smackChat.setMessage_date(message_date);

                                    // The parsed message object is reused for display, with its
                                    // communication replaced by the new row, before it is appended
                                    // and sent.
                                    superChatMessage.setRowCommunication(db_modalCommunication);
                                    updateMessageThread(superChatMessage);
                                    sendMessageSmack(smackChat);
                                }else{
                                    return;
                                }
                            }else{
                                return;
                            }
                        }else{
                            return;
                        }
                    }
                }
            }

        }
    }
}
