package com.almevo.chat_module_revamped.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.chat_module_revamped.database.Modal.ModalUserAndLastMessageAndUnreadCount;
import com.almevo.chat_module_revamped.utils.ChatUtility;
import com.almevo.chat_module_revamped.utils.DbUiHelper;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;

/**
 * Lists chat conversations, one row per user with name, picture, last message, last-seen time and
 * unread count. isSearchable switches rows to search-result styling.
 */
public class AdapterChatUserList extends BaseListAdapter<AdapterChatUserList.ViewHolder, ModalUserAndLastMessageAndUnreadCount> {

    /**
     * Search text highlighted in user names when the list is searchable. It starts empty and is
     * changed only through setStringToMatchWith.
     */
    private String stringToMatchWith = "";

    private boolean isSearchable;
    public AdapterChatUserList(Context context, ArrayList<ModalUserAndLastMessageAndUnreadCount> list, BaseListAdapter.ItemClickListener listener) {
        super(context, list, listener);
    }
    /**
     * With isSearchableList true, names get highlighted and the row background is left alone by
     * the unread state. The three-argument constructor leaves isSearchable false.
     */
    public AdapterChatUserList(Context context, ArrayList<ModalUserAndLastMessageAndUnreadCount> list, BaseListAdapter.ItemClickListener listener, boolean isSearchableList) {
        super(context, list, listener);
        this.isSearchable = isSearchableList;
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.adapter_view_user_chat_list_2;
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void setValuesOnView(ViewHolder viewHolder, final ModalUserAndLastMessageAndUnreadCount object, int position) {
        if(object!=null){
            final String userImage = object.getUserImage();
            final String userName = object.getUserName();
            final int unReadCount = object.getUnReadCount();
            final String AT = object.getLastMessageTime();
            final boolean isActorAdmin = ChatUtility.isActorAdmin(context,object.getActorId());
            final String lastMessage = object.getLastMessageText();
            final ModalUserAndLastMessageAndUnreadCount.ProductInfo productInfo = object.getProductInfo();
            // Both last-message views start hidden. enableUIForLastMessageView then shows one of
            // them, and for an empty last message neither is shown.
            viewHolder.containerLastMessageProduct.setVisibility(View.INVISIBLE);
            viewHolder.tvLastMsgText.setVisibility(View.INVISIBLE);
            DbUiHelper.enableUIUser(context,userName,userImage,AT,viewHolder.ivThumbFeedItemHeader,viewHolder.tvUserName,viewHolder.tvLastSeen,viewHolder.textEmptyProfilePic,object.getUserId());
            // Highlight the user name in search results

            if(isSearchable) {

                Typeface tf = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_bold));

                // With unread messages the whole name is matched against itself, so all of it
                // turns orange. Otherwise only the search text is highlighted, in blue.
                if(object.getUnReadCount() > 0){
                    CommonUtils.highlightText(viewHolder.tvUserName, object.getUserName(),object.getUserName(), tf, context.getResources().getColor(R.color.color_orange_chat));
                }else {
                    CommonUtils.highlightText(viewHolder.tvUserName, object.getUserName(), stringToMatchWith, tf, context.getResources().getColor(R.color.blue_34bcaf));
                }
            }
            // These run after enableUIUser, which is also given tvUserName and tvLastSeen. So the
            // name text colour and last-seen text set here replace whatever that call set.
            enableUiForUnReadCount(viewHolder,unReadCount);
            enableUIforLastSeen(viewHolder,AT);
            enableUIForLastMessageView(lastMessage,viewHolder,isActorAdmin,productInfo);
        }

    }
    /**
     * Only the exact, case-sensitive text "Product" switches to the product card. Any other text
     * goes to the plain message line.
     */
    private void enableUIForLastMessageView(String lastMessage, ViewHolder viewHolder, boolean isActorAdmin,ModalUserAndLastMessageAndUnreadCount.ProductInfo productInfo){
        if(!AppUtils.isEmpty(lastMessage)){
            if(lastMessage.equals("Product")){
                viewHolder.containerLastMessageProduct.setVisibility(View.VISIBLE);
                viewHolder.tvLastMsgText.setVisibility(View.GONE);

                if(productInfo!=null){
                    ImageUtils.loadImage(context,productInfo.getImage(),viewHolder.ivProductImage);
                    AppUtils.setText(productInfo.getName(),viewHolder.tvProductName);
                    AppUtils.setText(CommonUtils.formatPrice(productInfo.getPrice()),viewHolder.tvProductPrice);

                }
            }else {
                // "Shared Order", in any case, is shown as "Placed Order" when the actor is the
                // admin and "Received Order" otherwise.
                if("Shared Order".equalsIgnoreCase(lastMessage)){
                    if(isActorAdmin){
                        lastMessage = "Placed Order";
                    }else {
                        lastMessage = "Received Order";
                    }
                }
                // The admin's own messages get a bold "You: " prefix through Html.fromHtml. Other
                // messages are set as plain text.
                if(isActorAdmin) {
                    Spanned result = Html.fromHtml("<b>You</b>: " + lastMessage);
                    viewHolder.tvLastMsgText.setText(result);
                }else{
                    AppUtils.setText(lastMessage, viewHolder.tvLastMsgText);
                }
                viewHolder.containerLastMessageProduct.setVisibility(View.GONE);
                viewHolder.tvLastMsgText.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * lastSeen is parsed as a seconds timestamp and formatted. Empty input, or an empty formatted
     * result, leaves the field blank, and parse errors are only logged.
     */
    private void enableUIforLastSeen(ViewHolder holder,String lastSeen) {
        // UI for Last Seen
        holder.tvLastSeen.setText("");
        if(!AppUtils.isEmpty(lastSeen)){
            try {
                long lastMesg= CommonUtils.parseTimestampSeconds(lastSeen);
                String lastSeenAt = AppUtils.formatTimeAgo(lastMesg,context);
                if(!AppUtils.isEmpty(lastSeenAt)){
                    holder.tvLastSeen.setText(lastSeenAt);
                }else {
                    holder.tvLastSeen.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A zero count gives a black name, a grey background and no badge. Any other count, negative
     * included, gives an orange name, a white background and the number as the badge, e.g. 3 shows
     * "3". The background changes only outside search results.
     */
    private void enableUiForUnReadCount(ViewHolder holder, int count) {
        // UI for unread count
        final TextView tvUnReadMsgCount = holder.tvUnReadMsgCount;
        tvUnReadMsgCount.setVisibility(View.INVISIBLE);
        if(count==0){

            holder.tvUserName.setTextColor(context.getResources().getColor(R.color.black));
            if(!isSearchable){
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.grey_FAFAFA));
            }
            tvUnReadMsgCount.setVisibility(View.INVISIBLE);
            AppUtils.setText("",tvUnReadMsgCount);

        }else {

            holder.tvUserName.setTextColor(context.getResources().getColor(R.color.color_orange_chat));
            if(!isSearchable){
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            tvUnReadMsgCount.setVisibility(View.VISIBLE);
            String countWithUnit = count + "";
            AppUtils.setText(countWithUnit,tvUnReadMsgCount);

        }
    }

    public String getStringToMatchWith() {
        return stringToMatchWith;
    }

    public void setStringToMatchWith(String stringToMatchWith) {
        this.stringToMatchWith = stringToMatchWith;
    }

    /**
     * Zeroes the unread count of every item whose user id matches, ignoring case, and refreshes
     * the list. A null userId throws inside the try and is only logged.
     */
    public void resetCountfor(String userId){
        try {
            if(mDataList!=null){
                for (ModalUserAndLastMessageAndUnreadCount mData:mDataList){
                    if(mData!= null && userId.equalsIgnoreCase(mData.getUserId())){
                        mData.setUnReadCount(0);
                        notifyDataSetChanged();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Holds the row views of adapter_view_user_chat_list_2, bound by id.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_thumb_feed_item_header)
        com.makeramen.roundedimageview.RoundedImageView ivThumbFeedItemHeader;
        @Bind(R.id.text_empty_profile_pic)
        TextView textEmptyProfilePic;
        @Bind(R.id.feed_item_header)
        RelativeLayout feedItemHeader;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.iv_product_image)
        com.makeramen.roundedimageview.RoundedImageView ivProductImage;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.container_last_message_product)
        RelativeLayout containerLastMessageProduct;
        @Bind(R.id.tv_last_msg_text)
        TextView tvLastMsgText;

        @Bind(R.id.container_all)
        LinearLayout containerAll;
        @Bind(R.id.tv_last_seen)
        TextView tvLastSeen;
        @Bind(R.id.tv_un_read_msg_count)
        TextView tvUnReadMsgCount;
        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
