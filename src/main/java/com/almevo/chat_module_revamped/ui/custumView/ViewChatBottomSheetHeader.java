/*
 * Builds the chat input bar: it inflates a message field and action icons, then shows the product
 * and coupon icons according to the stored user profile and coupon preferences. Every tap goes to
 * onClick, which passes it to the hosting ActivityChat4. If the activity reports the user as
 * blocked, it shows the unblock dialog instead. The IS_COUPON_FROM_CHAT_CLICKED preference is read
 * at setup and set on a coupon tap, and it picks the coupon image. setSelection swaps icons by
 * picker position, and an optional send listener runs after the activity's send handling.
 */
package com.almevo.chat_module_revamped.ui.custumView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.chat_module_revamped.database.Modal.ModalLocalGallery;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.utility.JsonUtils;

import java.util.List;

public class ViewChatBottomSheetHeader extends RelativeLayout {


  @Bind(R.id.edt_txt_msg)
  EditText edtTxtMsg;
  @Bind(R.id.iv_choose_open_camera)
  ImageView ivChooseOpenCamera;
  @Bind(R.id.iv_choose_gallery)
  ImageView ivChooseGallery;
  @Bind(R.id.iv_choose_address_to_share)
  ImageView ivChooseAddressToShare;
  @Bind(R.id.iv_choose_product_to_share)
  ImageView ivChooseProductToShare;
  @Bind(R.id.iv_choose_create_coupon)
  ImageView ivChooseCreateCoupon;
  @Bind(R.id.iv_send_button)
  ImageView ivSendButton1;
  @Bind(R.id.container)
  RelativeLayout container;

  /**
   * Stored at construction. onClick acts only when this is an ActivityChat4, so hosting the view
   * anywhere else makes every tap do nothing.
   */
  private Context context;

  private String mobileno;
  private List<Product> listOfSelectedProduct;
  private List<Address> listOfSelectedAddress;
  private List<ModalLocalGallery> listOfSelectedImages;
  /**
   * Optional. onClick calls it after the activity's send handling and passes the send button.
   */
  private View.OnClickListener sendButtonClickListener;

  public ViewChatBottomSheetHeader(Context context) {
    super(context);
    initView(context);
  }

  public ViewChatBottomSheetHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ViewChatBottomSheetHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  void initView(Context contextt) {

    this.context = contextt;

    LayoutInflater.from(contextt).inflate(R.layout.view_chat_bottom_sheet_header, this);
    ButterKnife.bind(this);

    // The profile is read as JSON under USERPROFILE. When it parses to null, the product and
    // coupon icons keep the visibility the layout gives them.
    User profile =
      JsonUtils.getGson().fromJson(SharedPrefUtils.getInstance(contextt).getValue("USERPROFILE", ""), User.class);
    if (profile != null) {
      if (profile.isSeller()) {
        ivChooseProductToShare.setVisibility(VISIBLE);
        // For sellers the coupon icon shows only when is_coupon_on is true, and its image is then
        // chosen from the click flag.
        if (isCouponOn()) {
          ivChooseCreateCoupon.setVisibility(VISIBLE);
          changeCouponSelectionIcon(contextt);
        } else {
          ivChooseCreateCoupon.setVisibility(View.GONE);
        }
      } else {
        ivChooseProductToShare.setVisibility(View.GONE);
        ivChooseCreateCoupon.setVisibility(View.GONE);
      }
    }

    ivSendButton1.setBackground(contextt.getResources().getDrawable(R.drawable.circle_dot_grey_send_chat_button));
  }

  /**
   * An exception while reading the preference is printed and counts as off, which hides the coupon
   * icon.
   */
  private boolean isCouponOn() {
    boolean isCouponOn = false;
    try {
      isCouponOn = SharedPrefUtils.getInstance(context).getValue("is_coupon_on", false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isCouponOn;
  }

  /**
   * The flag defaults to false. Once onClick stores true, nothing here resets it, so later
   * instances keep the clicked image.
   */
  private void changeCouponSelectionIcon(Context contextt) {
    boolean isCouponClicked = SharedPrefUtils.getInstance(contextt).getValue("IS_COUPON_FROM_CHAT_CLICKED", false);
    if (isCouponClicked) {
      ivChooseCreateCoupon.setImageResource(R.drawable.x2_icon_01);
    } else {
      ivChooseCreateCoupon.setImageResource(R.drawable.x2_icon_02);
    }
  }

  @OnClick({R.id.edt_txt_msg, R.id.iv_choose_open_camera, R.id.iv_choose_gallery, R.id.iv_choose_address_to_share, R.id.iv_choose_product_to_share, R.id.iv_choose_create_coupon, R.id.iv_send_button})
  public void onClick(View v) {

    if (context instanceof ActivityChat4){
      ActivityChat4 chat= (ActivityChat4) context;
      // The blocked check runs before any id is handled. While the user is blocked, no bottom
      // sheet opens and the send listener is not called.
      if(isuserBlocked(chat)){
        chat.UnBlockUserDialog();
      }else {
        switch (v.getId()) {
          case R.id.iv_send_button:
            ((ActivityChat4) context).openForBottomSheetFor_Send();
            if (sendButtonClickListener != null)
              sendButtonClickListener.onClick(ivSendButton1);
            break;
          case R.id.edt_txt_msg:
            ((ActivityChat4) context).openForBottomSheetFor_Text();
            break;
          case R.id.iv_choose_open_camera:
            ((ActivityChat4) context).openForBottomSheetFor_Camera();
            break;
          case R.id.iv_choose_gallery:
            ((ActivityChat4) context).openForBottomSheetFor_Gallery();
            break;
          case R.id.iv_choose_address_to_share:
            ((ActivityChat4) context).openForBottomSheetFor_Address();
            break;
          case R.id.iv_choose_product_to_share:
            ((ActivityChat4) context).openForBottomSheetFor_Product();
            break;
          case R.id.iv_choose_create_coupon:
            boolean isCouponClicked = SharedPrefUtils.getInstance(context).getValue("IS_COUPON_FROM_CHAT_CLICKED", false);
            // The flag is saved before the icon refresh, so changeCouponSelectionIcon reads true
            // and shows the clicked image before the coupon screen opens.
            SharedPrefUtils.getInstance(context).saveValue("IS_COUPON_FROM_CHAT_CLICKED", true);
            changeCouponSelectionIcon(context);
            ((ActivityChat4) context).openCreateCouponScreen();
            break;
        }
      }
    }
  }

  private boolean isuserBlocked(ActivityChat4 context) {
    return context.getIsUserBlocked();
  }

  public void addSendButtonClickListener(OnClickListener sendButtonClickListener) {
    this.sendButtonClickListener = sendButtonClickListener;
  }

  /**
   * Returns the bound send button, which is null once the binder's unbind has run.
   */
  public ImageView getSendButton(){
    return ivSendButton1;
  }
  /**
   * Positions 2, 3 and 4 set the address, product and gallery icons to alternate images. Any other
   * position, such as 0 or 1, changes nothing, and no call here restores the earlier images.
   */
  public void setSelection(int position) {

    switch (position) {
      case 2:
        ivChooseAddressToShare.setImageResource(R.drawable.x_icon_chat_14);
        break;
      case 3:
        ivChooseProductToShare.setImageResource(R.drawable.x_icon_chat_15);
        break;
      case 4:
        ivChooseGallery.setImageResource(R.drawable.x_icon_chat_13);
        break;
    }
  }
}
