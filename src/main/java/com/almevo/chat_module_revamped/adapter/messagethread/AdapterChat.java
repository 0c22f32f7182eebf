/*
 * Binds a chat thread's messages to list rows, choosing a sent or received layout for each message
 * type and sender. getItemViewType turns a message into a view-type code, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills it. Binding also sets the spacing,
 * avatar and timestamp by comparing each row with the message before it. Long presses and clicks
 * drive a forward-selection mode whose flags and counters are inherited and shared across all
 * rows. messageList (display order) and chatHashMap (lookup by message id) are filled only through
 * add, addToTop, addList and clearAll, and none of these notifies the view.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.chat_module_revamped.database.DBConstants;
import com.almevo.chat_module_revamped.database.Modal.ModalSuperChatMessage;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalLocation;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalTextMessage;
import com.almevo.chat_module_revamped.ui.activities.ActivityChatMediaGallery;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.utils.ChatUtility;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapterChat extends AdapterChatViewDataBinder {

    /**
     * Used to inflate layouts and read colours, and cast to BaseActivity and ActivityChat4 when
     * opening media or clearing selections, so it must be an instance of those activities.
     */
    private Context context;
    /**
     * Messages in display order; the index here is the adapter position, and neighbour comparisons
     * read position - 1 and position + 1.
     */
    private final ArrayList<ModalSuperChatMessage> messageList = new ArrayList<>();
    /**
     * Same messages keyed by getMessageId(); a repeated id replaces the map entry while the list
     * keeps both objects.
     */
    private final HashMap<String, ModalSuperChatMessage> chatHashMap = new HashMap<>();
    /**
     * The context goes to the parent binder and is also kept here for inflation and activity
     * casts.
     */
    public AdapterChat(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers reach the adapter
     * directly and need their own notify call.
     */
    public ArrayList<ModalSuperChatMessage> getMessageList() {
        return messageList;
    }

    /**
     * Returns the live map; callers can find an already added message by id without scanning the
     * list.
     */
    public HashMap<String, ModalSuperChatMessage> getChatHashMap() {
        return chatHashMap;
    }

    /**
     * The case values must match getItemViewType: a sent message uses its chat type as the code,
     * and a received one uses a fixed code such as 100 or 500. Any other code, including -1,
     * leaves the holder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages baseViewHolder = null;
        switch (viewType) {

            case 1:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderTextSent(getInflatedView(R.layout.adapter_view_chat_msg_type_text_user_self, parent));
                break;
            case 100:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderTextReceived(getInflatedView(R.layout.adapter_view_chat_msg_type_text_user_other, parent));
                break;

            case 5:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderMediaSent(getInflatedView(R.layout.adapter_view_chat_msg_type_image_user_self, parent));
                break;
            case 500:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderMediaReceived(getInflatedView(R.layout.adapter_view_chat_msg_type_image_user_other, parent));
                break;

            case 6:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderProductSent(getInflatedView(R.layout.adapter_view_chat_msg_type_product_user_self, parent));
                break;
            case 600:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderProductReceived(getInflatedView(R.layout.adapter_view_chat_msg_type_product_user_other, parent));
                break;

            case 13:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderShopSent(getInflatedView(R.layout.adapter_view_chat_msg_type_view_shop_user_self, parent));
                break;
            case 130:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderShopRecieved(getInflatedView(R.layout.adapter_view_chat_msg_type_view_shop_user_other, parent));
                break;

            case 14:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderCouponSent(getInflatedView(R.layout.adapter_view_chat_msg_type_coupon_user_self, parent));
                break;
            case 140:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderCouponRecieved(getInflatedView(R.layout.adapter_view_chat_msg_type_coupon_user_other, parent));
                break;
            case 2:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderLocationSent(getInflatedView(R.layout.adapter_view_chat_msg_type_image_location_self, parent));
                break;
            case 200:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderLocationReceived(getInflatedView(R.layout.adapter_view_chat_msg_type_location_user_other, parent));
                break;

            case 4:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderPhoneSent(getInflatedView(R.layout.adapter_view_chat_msg_type_phone_number_user_self, parent));
                break;
            case 400:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderPhoneReceived(getInflatedView(R.layout.adapter_view_chat_msg_type_phone_number_user_other, parent));
                break;

            case 1000:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderAddressReceived(getInflatedView(R.layout.adapter_view_chat_msg_type_address_user_other, parent));
                break;
            case 10:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderAddressSent(getInflatedView(R.layout.adapter_view_chat_msg_type_address_user_self, parent));
                break;
            case 700:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderOrderReceived(getInflatedView(R.layout.adapter_view_chat_msg_type_view_order_user_other, parent));
                break;
            case 7:
                baseViewHolder = new ViewHolderChatAdapter.ViewHolderOrderSent(getInflatedView(R.layout.adapter_view_chat_msg_type_view_order_user_self, parent));
                break;


        }
        // Returns null when no case matched, so every code getItemViewType can produce needs a
        // case here.
        return baseViewHolder;
    }
    /**
     * attachToRoot is false, so the RecyclerView adds the view itself while the parent still
     * supplies the layout params.
     */
    private View getInflatedView(int res, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(res, parent, false);
    }

    /**
     * Binding order matters: spacing and avatar come first, then the timestamp, whose display can
     * turn the avatar visible again, then listeners and background, then the type-specific
     * content.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Guards empty data, a null holder and a negative position before the list is indexed.
        if (AppUtils.isListEmpty(messageList) || holder == null || position < 0)
            return;

        ModalSuperChatMessage objecetAtPosition = messageList.get(position);
        // Works on the holder even when the message at this position is null; the checks below
        // then skip the rest of the binding.
        manuplateViewHere(holder,position);
        manuplateDateBetweenMessageHereUpdated(holder,position);
        if (objecetAtPosition != null) {
            setUpClickListeners(holder, objecetAtPosition, position);

            try
            {
                // Both colours are set explicitly because holders are recycled and would otherwise
                // keep the previous row's selection shade.
                if(holder instanceof ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages)
                {
                    ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages baseViewHolder = (ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages) holder;
                    if (objecetAtPosition.isSelectedToFwd()) {

                        baseViewHolder.container_original_msg.
                                setBackgroundColor(context.getResources().getColor(R.color.grey_line_dark));
                    } else {
                        baseViewHolder.container_original_msg.
                                setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                }

            }
            catch (Exception e)
            {
                // On failure the whole message is logged as Gson JSON so the row that broke can be
                // identified.
                Log.e("Postition" ,JsonUtils.getGson().toJson(objecetAtPosition));
                e.printStackTrace();
            }

            int chatType = objecetAtPosition.getChatType();
            // Uses the same is_admin_sender test as getItemViewType, which is why the casts below
            // match the holder that was created for this row.
            boolean isSender  = ChatUtility.is_admin_sender(context, objecetAtPosition.getRowCommunication());

            // Each branch casts the holder to its sent or received type; a chat type with no case
            // here gets no content binding.
            switch (chatType) {

                case DBConstants.CHAT_TYPE.TEXT_MESSAGE:

                    if(isSender)
                    {
                        bindTextSent((ViewHolderChatAdapter.ViewHolderTextSent)holder,objecetAtPosition);
                    }
                    else
                    {
                        bindTextReceived((ViewHolderChatAdapter.ViewHolderTextReceived)holder,objecetAtPosition);
                    }
                    break;
                case DBConstants.CHAT_TYPE.SHARE_MEDIA:
                    if(isSender)
                    {
                        bindMediaSent((ViewHolderChatAdapter.ViewHolderMediaSent)holder  ,objecetAtPosition);
                    }
                    else
                    {
                        bindMediaReceived((ViewHolderChatAdapter.ViewHolderMediaReceived)holder  ,objecetAtPosition);
                    }
                    break;

                case DBConstants.CHAT_TYPE.SHARE_PRODUCT:
                    if(isSender)
                    {
                        bindProductSent((ViewHolderChatAdapter.ViewHolderProductSent)holder  ,objecetAtPosition);
                    }
                    else
                    {
                        bindProductReceived((ViewHolderChatAdapter.ViewHolderProductReceived)holder  ,objecetAtPosition);
                    }
                    break;

                case DBConstants.CHAT_TYPE.SHOP:
                    if(isSender)
                    {
                        bindShopSent((ViewHolderChatAdapter.ViewHolderShopSent)holder  ,objecetAtPosition);
                    }
                    else
                    {
                        bindShopReceived((ViewHolderChatAdapter.ViewHolderShopRecieved)holder  ,objecetAtPosition);
                    }
                    break;

                case DBConstants.CHAT_TYPE.COUPON:
                    if(isSender)
                    {
                        bindCouponSent((ViewHolderChatAdapter.ViewHolderCouponSent)holder  ,objecetAtPosition);
                    }
                    else
                    {
                        bindCouponReceived((ViewHolderChatAdapter.ViewHolderCouponRecieved)holder  ,objecetAtPosition);
                    }
                    break;

                case DBConstants.CHAT_TYPE.SHARE_PHONE:
                    if(isSender)
                    {
                        bindPhoneSent((ViewHolderChatAdapter.ViewHolderPhoneSent)holder  ,objecetAtPosition);
                    }
                    else
                    {
                        bindPhoneReceived((ViewHolderChatAdapter.ViewHolderPhoneReceived)holder  ,objecetAtPosition);
                    }
                    break;
                case DBConstants.CHAT_TYPE.ADDRESS:
                    if(isSender)
                    {
                        bindAddressSent((ViewHolderChatAdapter.ViewHolderAddressSent)holder  ,objecetAtPosition);
                    }
                    else
                    {
                        bindAddressReceived((ViewHolderChatAdapter.ViewHolderAddressReceived)holder  ,objecetAtPosition);
                    }
                    break;
                case DBConstants.CHAT_TYPE.ORDER:
                    if(isSender)
                    {
                        bindOrderSent((ViewHolderChatAdapter.ViewHolderOrderSent)holder  ,objecetAtPosition);
                    }
                    else
                    {
                        bindOrderReceived((ViewHolderChatAdapter.ViewHolderOrderReceived)holder  ,objecetAtPosition);
                    }
                    break;
                case DBConstants.CHAT_TYPE.LOCATION_MESSAGE:
                    if(isSender)
                    {
                        bindLocationSent((ViewHolderChatAdapter.ViewHolderLocationSent)holder  ,objecetAtPosition);
                    }
                    else
                    {
                        bindLocationReceived((ViewHolderChatAdapter.ViewHolderLocationReceived)holder  ,objecetAtPosition);
                    }
                    break;
            }
        }
    }

    /**
     * Shows or hides the timestamp label above a row by comparing the row's message date with the
     * previous message's date.
     */
    private void manuplateDateBetweenMessageHereUpdated(BaseViewHolder holder, int position) {


        // An empty list returns before any index is read.
        if (AppUtils.isListEmpty(messageList))
        {
            return;
        }

        // The first item shows its own time stamp; later items are compared with the previous one.

        if(position==0)
        {
            try
            {
                if (holder != null && (holder instanceof ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages))
                {
                    ((ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages)holder).tv_time_between_two_messages.setVisibility(View.GONE);
                    // The label is hidden first and shown again only when the date parses to a
                    // non-zero number of seconds.
                    ModalSuperChatMessage objecetAtPosition =  getMessageList().get(position);

                    if(objecetAtPosition!=null)
                    {

                        DBModalCommunication dbModalCommunication = objecetAtPosition.getRowCommunication();
                        if(dbModalCommunication!=null)
                        {
                            // A null or zero parse result leaves the label hidden for the first
                            // row.
                            Long currentTimeSec = CommonUtils.parseTimestampSeconds(dbModalCommunication.getMessageDate());
                            if(currentTimeSec!=null && currentTimeSec !=0)
                            {// show the date here first
                                ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages baseViewHolderTimeBetweenTwoMessages=   ((ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages)holder);
                                updateTimeTextView(   baseViewHolderTimeBetweenTwoMessages.tv_time_between_two_messages, holder ,currentTimeSec);
                            }
                        }

                    }
                }
            }

            catch (Exception e)
            {

                e.printStackTrace();
            }
        }
        else
        {
            // Positions above zero always have a previous item, so position - 1 stays in range.
            ModalSuperChatMessage messageObject1 = messageList.get(position);
            ModalSuperChatMessage messageObject2 = messageList.get(position - 1);

            // Holder types that have no timestamp label are skipped.
            if ((holder != null && (holder instanceof ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages))) {
                comparisionForTimeStampUpdated(((ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages) holder).tv_time_between_two_messages, messageObject1,  messageObject2, holder);
            }
        }


    }

    /**
     * Hides the label, then shows the current item's time only when it is at least
     * ChatUtility.getMilisec(15) later than the previous item's time.
     */
    private void comparisionForTimeStampUpdated(TextView tv_time_between_two_messages, ModalSuperChatMessage currentItem, ModalSuperChatMessage previousItem, BaseViewHolder holder) {

        if(tv_time_between_two_messages!=null && currentItem!=null && previousItem!=null)
        {
            // Hidden up front so a recycled row never keeps a stale timestamp.
            tv_time_between_two_messages.setVisibility(View.GONE);

            // previousCommunication holds currentItem's row and currentCommunication holds
            // previousItem's row, so value1 belongs to the current message and value2 to the
            // earlier one.
            DBModalCommunication previousCommunication = currentItem.getRowCommunication();
            DBModalCommunication currentCommunication = previousItem.getRowCommunication();

            if(previousCommunication!=null && currentCommunication!=null)
            {
                String value1 = previousCommunication.getMessageDate();
                String value2 = currentCommunication.getMessageDate();

                // If either date is blank, the label stays hidden.
                if(!AppUtils.isBlank(value1) && !AppUtils.isBlank(value2))
                {
                    try
                    {
                        Long aLong1 = CommonUtils.parseTimestampSeconds(value1);
                        Long aLong2 = CommonUtils.parseTimestampSeconds(value2);
                        if(aLong1!=null && aLong2!=null)
                        {
                            // Example: parsed stamps 10000 (previous) and 10900 (current) give
                            // diff 900, so the label appears only if getMilisec(15) returns 900 or
                            // less.
                            long diff = (aLong1-aLong2);
                            if(ChatUtility.getMilisec(15)<=diff) // show the time stamp only when the gap is large enough
                            {
                                updateTimeTextView(tv_time_between_two_messages,holder,aLong1);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }


            }
        }
    }
    /**
     * Shows the formatted time and, for received holders, forces the sender avatar visible so that
     * a timestamped row always carries its avatar.
     */
    private void  updateTimeTextView(TextView tv_time_between_two_messages, BaseViewHolder holder, Long currentItem)
    {
        // The pattern gives a short weekday and a 12-hour clock, such as "Mon, 3:05 PM".
        String dateTime = AppUtils.formatDate(currentItem,"EEE, h:mm a");
        // show the time stamp
        tv_time_between_two_messages.setVisibility(View.VISIBLE);

        AppUtils.setText(""+dateTime,tv_time_between_two_messages);

        // This runs after manuplateViewHere in onBindViewHolder, so it can override an avatar that
        // userImageVisibliitySwitcher made invisible.
        if(holder!=null && (holder instanceof  ViewHolderChatAdapter.BaseViewHolderReceived))
        {
            ViewHolderChatAdapter.BaseViewHolderReceived baseViewHolderReceived  = (ViewHolderChatAdapter.BaseViewHolderReceived) holder;
            baseViewHolderReceived.ivReceivedMsgUserImage.setVisibility(View.VISIBLE);
        }


    }

    /**
     *
     * Inorder to check for date beween other message
     */

    private void manuplateDateBetweenMessageHere(BaseViewHolder holder,int position)
    {

        // Compares a row with the following one; the last row has no next message and returns
        // early.
        if (AppUtils.isListEmpty(messageList) || position==messageList.size()-1) {
            return;
        }

        // Index position + 1 is valid because the last position was excluded above.
        ModalSuperChatMessage messageObject1 = messageList.get(position);
        ModalSuperChatMessage messageObject2 = messageList.get(position + 1);


        // Only holders that have a timestamp label are compared.
        if ((holder!=null &&  (holder instanceof ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages)  ))
        {
            comparisionForTimeStamp(((ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages)holder).tv_time_between_two_messages,messageObject1,messageObject2,holder);
        }
    }


    /**
     * Hides the space between consecutive messages of the same actor and updates the user image visibility.
     */

    private void manuplateViewHere(BaseViewHolder holder,int position)
    {

        // For the first row, a received holder always shows its avatar; for later rows, the spacer
        // and avatar depend on the previous message.
        if (AppUtils.isListEmpty(messageList)  ) {

            return;

        }

        // Position 0 has no previous message to compare with.
        if(position==0)
        {
            // visible first image
            if(holder!=null && (holder instanceof  ViewHolderChatAdapter.BaseViewHolderReceived))
            {
                ViewHolderChatAdapter.BaseViewHolderReceived baseViewHolderReceived  = (ViewHolderChatAdapter.BaseViewHolderReceived) holder;
                baseViewHolderReceived.ivReceivedMsgUserImage.setVisibility(View.VISIBLE);
            }

        }
        else
        {
            // compare with the previous message and hide or show the space
            ModalSuperChatMessage messageObject1 = messageList.get(position);
            // Reads the previous message, which is valid since position is above zero in this
            // branch.
            ModalSuperChatMessage messageObject2 = messageList.get(position - 1);

            DBModalCommunication communication1 = messageObject1.getRowCommunication();
            DBModalCommunication communication2 = messageObject2.getRowCommunication();

            // The spacer is hidden when both messages share an actor id (case-insensitive) and
            // shown otherwise.
            if(holder instanceof  ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages && communication1!=null && communication2!=null)
            {
                String id1 = communication1.getActorId();
                String id2= communication2.getActorId();
                // A blank actor id leaves the spacer as it was, which on a recycled holder may be
                // the previous row's state.
                if(!AppUtils.isBlank(id1))
                {
                    if(id1.equalsIgnoreCase(id2))
                    {
                        ((ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages)holder).space_between_diffrent_messages.setVisibility(View.GONE);
                    }
                    else
                    {
                        ((ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages)holder).space_between_diffrent_messages.setVisibility(View.VISIBLE);
                    }

                }
            }

            // Receives the previous message, not the current one, so the avatar decision follows
            // who sent the message above this row.
            userImageVisibliitySwitcher(holder,messageObject2);


        }


    }

    /**
     * Visibility or hide or show of user Image
     * Should be called really at last of code
     */
    private void userImageVisibliitySwitcher(BaseViewHolder holder,ModalSuperChatMessage messageObject1)
    {

        // For received rows, the avatar shows only when the previous message was sent by the admin
        // side; inside a run of received messages it is INVISIBLE, which keeps its space so the
        // bubbles stay aligned.
        if (holder!=null &&  (holder instanceof ViewHolderChatAdapter.BaseViewHolderReceived))
        {
            ViewHolderChatAdapter.BaseViewHolderReceived baseViewHolderReceived  = (ViewHolderChatAdapter.BaseViewHolderReceived) holder;
            boolean isSender  = ChatUtility.is_admin_sender(context, messageObject1.getRowCommunication());
            if (isSender) {
                baseViewHolderReceived.ivReceivedMsgUserImage.setVisibility(View.VISIBLE);
            } else
                baseViewHolderReceived.ivReceivedMsgUserImage.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Forward-looking version: previousItem is the next message in the list, and the current
     * item's time shows when the next message is at least ChatUtility.getMilisec(15) later.
     */
    private void comparisionForTimeStamp(TextView tv_time_between_two_messages, ModalSuperChatMessage currentItem, ModalSuperChatMessage previousItem, BaseViewHolder holder) {

        if(tv_time_between_two_messages!=null && currentItem!=null && previousItem!=null)
        {
            // Hidden first so that only a successful comparison below shows the label.
            tv_time_between_two_messages.setVisibility(View.GONE);

            DBModalCommunication previousCommunication = currentItem.getRowCommunication();
            DBModalCommunication currentCommunication = previousItem.getRowCommunication();

            if(previousCommunication!=null && currentCommunication!=null)
            {
                String value1 = previousCommunication.getMessageDate();
                String value2 = currentCommunication.getMessageDate();

                if(!AppUtils.isBlank(value1) && !AppUtils.isBlank(value2))
                {
                    try
                    {
                        Long aLong1 = CommonUtils.parseTimestampSeconds(value1);
                        Long aLong2 = CommonUtils.parseTimestampSeconds(value2);
                        if(aLong1!=null && aLong2!=null)
                        {
                            // The order is reversed compared with the updated version: diff = next
                            // minus current. Example: current 5000 and next 6000 give diff 1000.
                            long diff = (aLong2-aLong1);
                            if(ChatUtility.getMilisec(15)<=diff) // show the time stamp only when the gap is large enough
                            {
                                updateTimeTextView(tv_time_between_two_messages,holder,aLong1);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }


            }
        }
    }


    /**
     * Listeners are reset on every bind because the captured message and position change when a
     * holder is recycled.
     */
    private void setUpClickListeners(BaseViewHolder holder, ModalSuperChatMessage objecetAtPosition, int position) {
        // Long press starts multi-select mode, but only for messages isAbleToFwd accepts.
        // Returning true consumes the event, so no click follows.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Messages that isAbleToFwd rejects neither turn on selection mode nor get
                // selected.
                if(isAbleToFwd(objecetAtPosition)){
                    isMultiSelectModeOn = true;
                    selectioToFwd(objecetAtPosition, position);
                }
                // Returns true even when nothing was selected, so a long press on such a row is
                // still consumed.
                return true;
            }
        });



        // Once multi-select mode is on, a click adds or removes the message from the selection
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Outside multi-select mode a plain row click does nothing.
                if(isMultiSelectModeOn  && isAbleToFwd(objecetAtPosition) ){
                    selectioToFwd(objecetAtPosition, position);
                }

            }
        });


        // Any exception while wiring the image view is printed, and binding of the row continues.
        try
        {
            setUpMediaLocationClicklistenr(holder,objecetAtPosition,position);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }



    }

    /**
     * Puts click and long-press handlers on the iv_image view of media and location rows, because
     * that child view takes its own touches instead of the row's listeners.
     */
    private void setUpMediaLocationClicklistenr(BaseViewHolder holder, ModalSuperChatMessage objecetAtPosition, int position )
    {

        if(holder!=null)
        {
            // In selection mode, a tap selects forwardable messages and does nothing for the
            // others; outside it, the tap opens the media gallery or the map.
            View.OnClickListener clickListner = new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // When selection mode is on but the message cannot be forwarded, neither
                    // branch runs.
                    if(isMultiSelectModeOn  && isAbleToFwd(objecetAtPosition) ){
                        selectioToFwd(objecetAtPosition, position);
                    }
                    else if(!isMultiSelectModeOn  )
                    {
                        try
                        {
                            openLocationOrMedia(objecetAtPosition);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }


                }
            };

            // Matches the row's long-press behaviour so that pressing the image also starts
            // selection.
            View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(isAbleToFwd(objecetAtPosition)){
                        isMultiSelectModeOn = true;
                        selectioToFwd(objecetAtPosition, position);
                    }
                    // Consumes the long press so that the image's click handler does not fire
                    // afterwards.
                    return true;
                }
            };

            // Only media and location messages get the image listeners

            if( (holder instanceof  ViewHolderChatAdapter.ViewHolderMediaReceived)  || (holder instanceof  ViewHolderChatAdapter.ViewHolderMediaSent) || (holder instanceof  ViewHolderChatAdapter.ViewHolderLocationReceived)  || (holder instanceof  ViewHolderChatAdapter.ViewHolderLocationSent)   )
            {
                (  holder.itemView.findViewById(R.id.iv_image)).setOnClickListener(clickListner);

                (  holder.itemView.findViewById(R.id.iv_image)).setOnLongClickListener(onLongClickListener);
            }


        }

    }

    /**
     * Media messages open ActivityChatMediaGallery with the session and message ids as extras;
     * location messages open a map at the stored coordinates; every other chat type does nothing.
     */
    public void openLocationOrMedia(final ModalSuperChatMessage objecetAtPosition) {

        // The context must be a BaseActivity, since the cast below fails otherwise.
        if(objecetAtPosition.getChatType() == DBConstants.CHAT_TYPE.SHARE_MEDIA)
        {
            ((BaseActivity)context).switchActivity(ActivityChatMediaGallery.class, false, new IntentArgsSetter() {
                @Override
                public void setArgsIntent(Intent intent) {
                    intent.putExtra("INTENT_KEY_TARGET_ID",objecetAtPosition.getSessionId());
                    intent.putExtra("INTENT_KEY_MESSAGE_ID",objecetAtPosition.getMessageId());
                }
            });

        }
        else if(objecetAtPosition.getChatType() == DBConstants.CHAT_TYPE.LOCATION_MESSAGE)
        {
            // Needs a location row on the message; without one, nothing opens.
            if(objecetAtPosition!=null )
            {
                DBModalLocation dbModalLocation = objecetAtPosition.getRowLocation();
                if(dbModalLocation!=null)
                {
                    // Latitude and longitude come straight from the stored location row.
                    CommonUtils.openMap(context, dbModalLocation.getLatitude(), dbModalLocation.getLongitude());
                }
            }
        }
    }

    /**
     * Programmatically will remove all selection from AdapterChatScreen
     */

    public void removeAllSelections() {

        // Counters and the mode flag reset first, so the activity callback below gets a count of
        // zero and true for the last argument.
        countTotalSelectionFwd = 0;
        isTextMessagesAll = 0;
        isMultiSelectModeOn = false;

        // The selected messages are collected before any of them is changed.
        ArrayList<ModalSuperChatMessage> modalSuperChatMessages = fwdMessageList();

        for (ModalSuperChatMessage object : modalSuperChatMessages)
        {
            if (object != null) {
                // Called with no argument on each message that is currently selected.
                object.setSelectedToFwd();
            }
        }

        ((ActivityChat4) context).itemClickFwd(0, countTotalSelectionFwd, isTextMessagesAll == 0);
        // Redraws every row so that the selection background returns to white.
        notifyDataSetChanged();

    }

    /**
     * Reports selection active while the mode flag is on or any count remains.
     */
    public boolean isSelectionModeOn() {
        return isMultiSelectModeOn || countTotalSelectionFwd > 0 ;
    }

    /**
     * Returns 0 for an empty list, which matches the guard in onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return AppUtils.isListEmpty(messageList) ? 0 : messageList.size();
    }

    /**
     * The returned code picks a layout in onCreateViewHolder: sent messages use the raw chat type
     * and received ones a fixed code.
     */
    @Override
    public int getItemViewType(int position) {

        // A null message gives -1, which onCreateViewHolder does not handle.
        ModalSuperChatMessage object = messageList.get(position);
        if (object == null) {
            return -1;
        } else  {

            int chatType = object.getChatType();
            // Stays -1 for chat types not listed below.
            int viewType = -1;

            // This sender test must agree with the one in onBindViewHolder, otherwise the holder
            // casts there would not match.
            boolean is_sender  = ChatUtility.is_admin_sender(context, object.getRowCommunication());
            switch (chatType) {

                case DBConstants.CHAT_TYPE.TEXT_MESSAGE:
                    viewType= is_sender  ? chatType:100;

                    break;
                case DBConstants.CHAT_TYPE.SHARE_MEDIA:

                    viewType= is_sender  ? chatType:500;
                    break;

                case DBConstants.CHAT_TYPE.SHARE_PRODUCT:

                    viewType= is_sender  ? chatType:600;
                    break;

                case DBConstants.CHAT_TYPE.SHOP:

                    viewType= is_sender  ? chatType:130;
                    break;

                case DBConstants.CHAT_TYPE.COUPON:

                    viewType= is_sender  ? chatType:140;
                    break;

                case DBConstants.CHAT_TYPE.LOCATION_MESSAGE:

                    viewType= is_sender  ? chatType:200;
                    break;

                case DBConstants.CHAT_TYPE.SHARE_PHONE:

                    viewType= is_sender  ? chatType:400;
                    break;

                case DBConstants.CHAT_TYPE.ADDRESS:

                    viewType= is_sender  ? chatType:1000;
                    break;

                case DBConstants.CHAT_TYPE.ORDER:

                    viewType= is_sender  ? chatType:700;
                    break;

            }
            // Example: a received text message returns 100, which inflates the text_user_other
            // layout.
            return viewType;
        }

    }

    /**
     * Appends to the end and indexes by message id; the caller must notify the adapter to refresh
     * the view.
     */
    public void add(ModalSuperChatMessage object) {
        // A repeated id overwrites the map entry but still adds a second list item.
        chatHashMap.put(object.getMessageId(), object);
        messageList.add(object);

        if (messageList.size() > 1) {

            ModalSuperChatMessage pre = messageList.get(messageList.size() - 1);

        }

    }

    /**
     * Inserts at index 0, moving every existing message down by one position, and indexes by id;
     * no notify is sent.
     */
    public void addToTop(ModalSuperChatMessage object) {
        chatHashMap.put(object.getMessageId(), object);

        messageList.add(0, object);

        if (messageList.size() > 1) {

            ModalSuperChatMessage pre = messageList.get(messageList.size() - 1);

        }
    }

    /**
     * Appends in iteration order through add, so later items in messages end up lower in the
     * thread.
     */
    public void addList(List<ModalSuperChatMessage> messages) {

        for (ModalSuperChatMessage modalSuperChatMessage : messages) {
            add(modalSuperChatMessage);
        }
    }

    /**
     * Empties both collections; the caller must notify for the view to update.
     */
    public void clearAll() {
        chatHashMap.clear();
        messageList.clear();
    }


    /**
     * This method is used to get all selected Text messages and combine string here
     * and after the method after you cant select any other messages
     */
    public String getSelectedTextMessages() {

        // Starts empty, so the result is "" when no selected message has a text row.
        String selected = "";
        ArrayList<ModalSuperChatMessage> modalSuperChatMessages = fwdMessageList();

        // Each selected text message adds a newline and then its base64-decoded text, so a
        // non-empty result begins with "\n".
        for (ModalSuperChatMessage message : modalSuperChatMessages) {
            if (message != null) {
                DBModalTextMessage rowText = message.getRowText();
                if (rowText != null) {
                    // Example: two selected texts "hi" and "ok" give "\nhi\nok".
                    selected += "\n" + CommonUtils.decodeBase64(rowText.getEncodedMessage());
                }
            }
        }

        // Must run after the loop, since it changes selection state and fwdMessageList would
        // otherwise return nothing.
        removeAllSelections(); // clears the current selection
        return selected;
    }

    /**
     * Returns the selected messages in thread order as a new list, so later changes to the
     * selection do not alter it.
     */
    public ArrayList<ModalSuperChatMessage> fwdMessageList()
    {
        ArrayList<ModalSuperChatMessage> modalSuperChatMessages = new ArrayList<>();
        for (ModalSuperChatMessage message : messageList) {
            // Selection is read from each message's own flag rather than from a separate set.
            if(message.isSelectedToFwd())
            {
                modalSuperChatMessages.add(message);
            }
        }

        return modalSuperChatMessages;
    }

    /**
     * Returns null when nothing is selected, or else the selected messages as a Gson JSON array.
     */
    public String getSelectedMessagesStr()
    {
        ArrayList<ModalSuperChatMessage> messages = fwdMessageList();
        // Serialises the full message objects as Gson produces them.
        return AppUtils.isListEmpty(messages) ? null : JsonUtils.getGson().toJson(messages);
    }


}
