/*
 * Defines the abstract RecyclerView adapter base for a message thread and the family of row
 * holders it uses. There is one sent and one received holder for each message kind: text, address,
 * location, media, product, shop, order, coupon and phone. Sent holders extend
 * BaseViewHolderTimeBetweenTwoMessages. Received holders extend BaseViewHolderReceived, which adds
 * the sender's avatar and initials on top of the time separator. Each @Bind field is filled by the
 * matching $$ViewBinder class in this package, which writes the package-private fields directly.
 * The adapter itself stores only the context and three strings about the target user.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.custom_views.SquareImageView;

/**
 * Abstract because it implements none of RecyclerView.Adapter's item-count, view-type, create or
 * bind methods. Concrete subclasses supply those and build the inner holders below.
 */
public abstract class ViewHolderChatAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These three strings start non-null, so the getters return a non-null value until a setter
     * stores something else. The setters accept any value, including null.
     */
    private String targetUserImageUrl = "";
    private String targetUserName = "";
    private String targetUserId = "";


    /**
     * Public and final: set once in the constructor and readable by subclasses and the inner
     * holders.
     */
    public final Context context;

    public ViewHolderChatAdapter(Context context) {
        this.context = context;
    }

    /**
     * These accessors only read and write the stored strings. Nothing in this class reads the
     * values itself, so they take effect only where subclasses use them.
     */
    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public String getTargetUserImageUrl() {
        return targetUserImageUrl;
    }

    public void setTargetUserImageUrl(String targetUserImageUrl) {
        this.targetUserImageUrl = targetUserImageUrl;
    }



    /**
     * Base for every holder in the thread. Its three fields are bound optionally by its binder, so
     * each may be null when a row layout lacks that id. The holders are non-static inner classes,
     * so creating one needs an enclosing adapter instance.
     */
    public class BaseViewHolderTimeBetweenTwoMessages extends BaseViewHolder {

        /**
         * Filled through findOptionalView, so code setting separator text must allow for a null
         * field.
         */
        @Bind(R.id.tv_time_between_two_messages)
        TextView tv_time_between_two_messages;

        @Bind(R.id.space_between_diffrent_messages)
        View space_between_diffrent_messages;

        @Bind(R.id.container_original_msg)
        View container_original_msg;

        public BaseViewHolderTimeBetweenTwoMessages(View itemView) {
            super(itemView);
        }


    }


    /**
     * Adds the sender avatar and initials that received rows show. Both fields are optional
     * lookups, so either may be null for a layout without the id.
     */
    public class BaseViewHolderReceived extends BaseViewHolderTimeBetweenTwoMessages {

        @Bind(R.id.text_empty_profile_pic)
        TextView tvUserInitials;

        @Bind(R.id.iv_received_msg_user_image)
        RoundedImageView ivReceivedMsgUserImage;

        public BaseViewHolderReceived(View itemView) {
            super(itemView);
        }


    }

    /**
     * The sent text row. Its three fields are required, so the layout must contain them, while the
     * inherited separator fields stay optional.
     */
    public class ViewHolderTextSent extends BaseViewHolderTimeBetweenTwoMessages {

        @Bind(R.id.tv_text_msg)
        TextView tvTextMsg;


        @Bind(R.id.iv_status_message)
        ImageView ivStatusMessage;

        @Bind(R.id.container_text)
        View containerText;

        public ViewHolderTextSent(View itemView) {
            super(itemView);
        }


    }

    /**
     * The received text row adds only the body text to the inherited separator and avatar fields.
     */
    public class ViewHolderTextReceived extends BaseViewHolderReceived {

        @Bind(R.id.tv_text_msg)
        TextView tvTextMsg;

        public ViewHolderTextReceived(View itemView) {
            super(itemView);
        }

    }

    /**
     * The sent address row has four address texts and the status icon. It has no avatar fields,
     * since it extends the separator base directly.
     */
    public class ViewHolderAddressSent extends BaseViewHolderTimeBetweenTwoMessages {

        @Bind(R.id.text_name)
        TextView textName;

        @Bind(R.id.text_address_one)
        TextView textAddressOne;

        @Bind(R.id.text_city_state)
        TextView textCityState;

        @Bind(R.id.text_phone)
        TextView textPhone;

        @Bind(R.id.iv_status_message)
        ImageView ivStatusMessage;

        public ViewHolderAddressSent(View itemView) {
            super(itemView);
        }
    }

    /**
     * The received address row adds a copy-address text and a LinearLayout container that the sent
     * row lacks.
     */
    public class ViewHolderAddressReceived extends BaseViewHolderReceived {

        @Bind(R.id.text_name)
        TextView textName;

        @Bind(R.id.text_address_one)
        TextView textAddressOne;

        @Bind(R.id.text_city_state)
        TextView textCityState;

        @Bind(R.id.text_phone)
        TextView textPhone;

        @Bind(R.id.tv_copy_address)
        TextView tvCopyAddress;

        @Bind(R.id.container_address)
        LinearLayout containerAddress;


        public ViewHolderAddressReceived(View itemView) {
            super(itemView);
        }
    }

    /**
     * The sent location row binds the preview image, the progress bar and the status icon. All
     * three are required.
     */
    public class ViewHolderLocationSent extends BaseViewHolderTimeBetweenTwoMessages {

        @Bind(R.id.iv_image)
        RoundedImageView ivImage;

        @Bind(R.id.progress_bar)
        ProgressBar progressBar;

        @Bind(R.id.iv_status_message)
        ImageView ivStatusMessage;


        public ViewHolderLocationSent(View itemView) {
            super(itemView);
        }
    }

    /**
     * The received location row has the same image and progress bar as the sent one, without a
     * status icon.
     */
    public class ViewHolderLocationReceived extends BaseViewHolderReceived {

        @Bind(R.id.iv_image)
        RoundedImageView ivImage;

        @Bind(R.id.progress_bar)
        ProgressBar progressBar;

        public ViewHolderLocationReceived(View itemView) {
            super(itemView);
        }
    }

    /**
     * The sent media row adds a sending overlay, a retry text and a status icon to the image and
     * progress bar.
     */
    public class ViewHolderMediaSent extends BaseViewHolderTimeBetweenTwoMessages {

        @Bind(R.id.iv_image)
        RoundedImageView ivImage;

        @Bind(R.id.view_sending_overlay)
        View viewSendingOverlay;

        @Bind(R.id.tv_retry)
        TextView tvRetry;

        @Bind(R.id.progress_bar)
        ProgressBar progressBar;

        @Bind(R.id.iv_status_message)
        ImageView ivStatusMessage;

        public ViewHolderMediaSent(View itemView) {
            super(itemView);
        }
    }

    /**
     * The received media row binds an overlay under the iv_overlay id, which differs from the sent
     * row's view_sending_overlay.
     */
    public class ViewHolderMediaReceived extends BaseViewHolderReceived {

        @Bind(R.id.iv_image)
        RoundedImageView ivImage;

        @Bind(R.id.iv_overlay)
        View ivOverlay;

        @Bind(R.id.tv_retry)
        TextView tvRetry;

        @Bind(R.id.progress_bar)
        ProgressBar progressBar;


        public ViewHolderMediaReceived(View itemView) {
            super(itemView);
        }
    }


    /**
     * The sent product row binds a square product image, the name, the price, the container and
     * the status icon.
     */
    public class ViewHolderProductSent extends BaseViewHolderTimeBetweenTwoMessages {

        @Bind(R.id.iv_product_full_img)
        SquareImageView ivProductFullImg;


        @Bind(R.id.tv_product_name)
        TextView tvProductName;

        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;

        /**
         * Named tv_view_product here but tvViewProduct in the received product row. Both are bound
         * to the same id in their own layouts.
         */
        @Bind(R.id.tv_view_product)
        TextView tv_view_product;

        @Bind(R.id.container_product)
        LinearLayout containerProduct;

        @Bind(R.id.iv_status_message)
        ImageView ivStatusMessage;

        public ViewHolderProductSent(View itemView) {
            super(itemView);
        }
    }

    /**
     * The sent shop row has nine shop views plus the status icon. All of them are required lookups
     * in its binder.
     */
    public class ViewHolderShopSent extends BaseViewHolderTimeBetweenTwoMessages {

        @Bind(R.id.iv_shop_image)
        RoundedImageView ivShopImage;

        @Bind(R.id.tv_shop_name_initials)
        TextView tv_shop_name_initials;

        @Bind(R.id.tv_shop_name)
        TextView tvShopName;

        @Bind(R.id.tv_unique_username)
        TextView tvUniqueUsername;

        @Bind(R.id.tv_shop_rating)
        TextView tvShopRating;

        @Bind(R.id.iv_product_collage)
        ImageView ivProductCollage;


        @Bind(R.id.tv_follow_count)
        TextView tvFollowersCount;

        @Bind(R.id.tv_follow_product_count)
        TextView tv_follow_product_count;

        @Bind(R.id.tv_view_shop)
        TextView tvViewShop;

        @Bind(R.id.iv_status_message)
        ImageView ivStatusMessage;


        public ViewHolderShopSent(View itemView) {
            super(itemView);
        }
    }


    /**
     * The received product row has the same product views as the sent one, except the status icon.
     */
    public class ViewHolderProductReceived extends BaseViewHolderReceived {

        @Bind(R.id.iv_product_full_img)
        SquareImageView ivProductFullImg;


        @Bind(R.id.tv_product_name)
        TextView tvProductName;

        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;

        @Bind(R.id.tv_view_product)
        TextView tvViewProduct;

        @Bind(R.id.container_product)
        LinearLayout containerProduct;

        public ViewHolderProductReceived(View itemView) {
            super(itemView);
        }
    }

    /**
     * The received shop row has the same nine shop views as the sent row, without the status icon.
     */
    public class ViewHolderShopRecieved extends BaseViewHolderReceived {

        @Bind(R.id.iv_shop_image)
        RoundedImageView ivShopImage;

        @Bind(R.id.tv_shop_name_initials)
        TextView tv_shop_name_initials;

        @Bind(R.id.tv_shop_name)
        TextView tvShopName;

        @Bind(R.id.tv_unique_username)
        TextView tvUniqueUsername;

        @Bind(R.id.tv_shop_rating)
        TextView tvShopRating;

        @Bind(R.id.iv_product_collage)
        ImageView ivProductCollage;


        @Bind(R.id.tv_follow_count)
        TextView tvFollowersCount;

        @Bind(R.id.tv_follow_product_count)
        TextView tv_follow_product_count;

        @Bind(R.id.tv_view_shop)
        TextView tvViewShop;

        public ViewHolderShopRecieved(View itemView) {
            super(itemView);
        }
    }


    /**
     * The sent order row. Its tvTimeBetweenTwoMessages reuses the separator id that the base
     * already binds, so two fields reference the same view.
     */
    public class ViewHolderOrderSent extends BaseViewHolderTimeBetweenTwoMessages {

        /**
         * Bound as a required lookup, unlike the inherited optional field for the same id.
         */
        @Bind(R.id.tv_time_between_two_messages)
        TextView tvTimeBetweenTwoMessages;

        @Bind(R.id.tv_order_id)
        TextView tvOrderId;

        @Bind(R.id.iv_product_image)
        RoundedImageView ivProductImage;

        @Bind(R.id.tv_product_name)
        TextView tvProductName;

        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;

        @Bind(R.id.line_horizontal)
        LinearLayout lineHorizontal;

        @Bind(R.id.tv_paid_through)
        TextView tvPaidThrough;

        @Bind(R.id.tv_view_order)
        TextView tvViewOrder;

        @Bind(R.id.iv_status_message)
        ImageView ivStatusMessage;

        public ViewHolderOrderSent(View itemView) {
            super(itemView);
        }
    }


    /**
     * The received order row redeclares the separator, avatar and initials views under its own
     * fields, in addition to the inherited ones.
     */
    public class ViewHolderOrderReceived extends BaseViewHolderReceived {

        @Bind(R.id.tv_time_between_two_messages)
        TextView tvTimeBetweenTwoMessages;

        /**
         * This field hides BaseViewHolderReceived.ivReceivedMsgUserImage. Code in this class sees
         * this field, while code typed as the base class sees the inherited one, and the binders
         * fill both with the same view.
         */
        @Bind(R.id.iv_received_msg_user_image)
        RoundedImageView ivReceivedMsgUserImage;

        @Bind(R.id.text_empty_profile_pic)
        TextView textEmptyProfilePic;

        @Bind(R.id.tv_order_id)
        TextView tvOrderId;

        @Bind(R.id.iv_product_image)
        RoundedImageView ivProductImage;

        @Bind(R.id.tv_product_name)
        TextView tvProductName;

        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;

        @Bind(R.id.line_horizontal)
        LinearLayout lineHorizontal;

        @Bind(R.id.tv_paid_through)
        TextView tvPaidThrough;

        @Bind(R.id.tv_view_order)
        TextView tvViewOrder;

        public ViewHolderOrderReceived(View itemView) {
            super(itemView);
        }
    }

    /**
     * The sent coupon row binds the code text, the status icon and a plain View container.
     */
    public class ViewHolderCouponSent extends BaseViewHolderTimeBetweenTwoMessages {

        @Bind(R.id.tv_coupon_code)
        TextView tvCouponCode;

        @Bind(R.id.iv_status_message)
        ImageView ivStatusMessage;

        @Bind(R.id.container_coupon)
        View container_coupon;

        public ViewHolderCouponSent(View itemView) {
            super(itemView);
        }
    }

    /**
     * The received coupon row binds the code text and container, plus the inherited avatar fields.
     */
    public class ViewHolderCouponRecieved extends BaseViewHolderReceived {

        @Bind(R.id.tv_coupon_code)
        TextView tvCouponCode;

        @Bind(R.id.container_coupon)
        View container_coupon;

        public ViewHolderCouponRecieved(View itemView) {
            super(itemView);
        }
    }

    /**
     * The sent phone row binds the message text, the phone-number container and the status icon,
     * without a call text.
     */
    public class ViewHolderPhoneSent extends BaseViewHolderTimeBetweenTwoMessages {


        @Bind(R.id.tv_text_msg)
        TextView tvTextMsg;


        @Bind(R.id.iv_status_message)
        ImageView ivStatusMessage;

        @Bind(R.id.container_phoneno)
        LinearLayout containerPhoneno;

        public ViewHolderPhoneSent(View itemView) {
            super(itemView);
        }


    }

    /**
     * The received phone row adds a call text beside the message text and the container.
     */
    public class ViewHolderPhoneReceived extends BaseViewHolderReceived {

        @Bind(R.id.tv_text_msg)
        TextView tvTextMsg;

        @Bind(R.id.tv_call)
        TextView tvCall;

        @Bind(R.id.container_phoneno)
        LinearLayout containerPhoneno;

        public ViewHolderPhoneReceived(View itemView) {
            super(itemView);
        }

    }
}
