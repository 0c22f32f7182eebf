/*
 * Writes one chat message into one row view. For each kind of content (address, product, location,
 * shop, phone, media, order, text, coupon) a Sent and a Received bind method take the matching row
 * object from a ModalSuperChatMessage and fill the given holder. Sent rows also get a delivery
 * icon from updateStatusOfsentMessage, and received rows get the target user's picture or initials
 * from updateSenderInfo. Click handlers open order, product, profile or coupon screens, copy text
 * to the clipboard, dial a number or show a coupon dialog. Text rows drive a forward multi-select
 * whose state lives in three adapter-wide fields and is reported to the ActivityChat4 context.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.chat_module_revamped.database.DBConstants;
import com.almevo.chat_module_revamped.database.Modal.ModalSuperChatMessage;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalAddress;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalContact;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCoupon;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalLocation;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalMedia;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalOrders;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalProduct;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalShop;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalTextMessage;
import com.almevo.chat_module_revamped.ui.activities.ActivityCouponDetail;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.utils.ChatUtility;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.datamodals.ProductDetailsDTO;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.checkout.ActivityOrderDetails;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.custom_views.LinkifyHelper;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public abstract class AdapterChatViewDataBinder extends ViewHolderChatAdapter {

    /**
     * AdapterChatViewDataBinder$$ViewBinder fills these five fields with the views of the same
     * ids. showCouponCreatedDialog does not read them; it looks up its own views in the layout it
     * inflates.
     */
    @Bind(R.id.tv_discount_value)
    TextView tvDiscountValue;
    @Bind(R.id.tv_coupon_type)
    TextView tvCouponType;
    @Bind(R.id.tv_coupon_sent_by)
    TextView tvCouponSentBy;
    @Bind(R.id.dialog_tv_coupon_name)
    TextView dialogTvCouponName;
    @Bind(R.id.tv_okay)
    TextView tvOkay;
    /**
     * True while a forward multi-select is active. A long click on a text row sets it, and
     * selectioToFwd clears it when the selection count drops to zero or below. The flag lives on
     * the adapter, so every row shares it.
     */
    boolean isMultiSelectModeOn = false;
    /**
     * Number of messages currently marked for forwarding. selectioToFwd keeps it in step with each
     * toggle and refuses new selections at 10.
     */
    int countTotalSelectionFwd = 0;
    /**
     * Counts the selected messages whose chat type is not TEXT_MESSAGE. Zero means every selected
     * message is a text message.
     */
    int isTextMessagesAll = 0;

    /**
     * Handlers below cast the inherited context to Activity or ActivityChat4. An instance
     * therefore has to be built with such an activity, or those clicks throw ClassCastException.
     */
    public AdapterChatViewDataBinder(Context context) {
        super(context);
    }

    /**
     * The status icon is set before the null check, so a null message still gets the default icon.
     * The third line is built as "city, state - pin" from the address row.
     */
    public void bindAddressSent(ViewHolderAddressSent holder, ModalSuperChatMessage objecetAtPosition) {
        updateStatusOfsentMessage(holder.ivStatusMessage, objecetAtPosition);
        if (objecetAtPosition != null) {
            final DBModalAddress rowAddress = objecetAtPosition.getRowAddress();
            AppUtils.setText(rowAddress.getName(), holder.textName);
            AppUtils.setText(rowAddress.getStreet(), holder.textAddressOne);
            AppUtils.setText(rowAddress.getCity() + ", " + rowAddress.getState() + " - " + rowAddress.getPin(),
                    holder.textCityState);
            AppUtils.setText(rowAddress.getPhone(), holder.textPhone);
        }
    }

    /**
     * The copy button is labelled even when the message is null, but it only gets a click listener
     * for a non-null message.
     */
    public void bindAddressReceived(ViewHolderAddressReceived holder, ModalSuperChatMessage objecetAtPosition) {
        updateSenderInfo(holder, objecetAtPosition);
        if (objecetAtPosition != null) {
            final DBModalAddress rowAddress = objecetAtPosition.getRowAddress();
            AppUtils.setText(rowAddress.getName(), holder.textName);
            AppUtils.setText(rowAddress.getStreet(), holder.textAddressOne);
            AppUtils.setText(rowAddress.getCity() + ", " + rowAddress.getState() + " - " + rowAddress.getPin(),
                    holder.textCityState);
            AppUtils.setText(rowAddress.getPhone(), holder.textPhone);
            holder.tvCopyAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copied text puts the name, the street, the "city, state - pin" line and
                    // the phone on four separate lines under a fixed clip label.
                    String copyString = rowAddress.getName() + "\n" + rowAddress.getStreet() + "\n" + rowAddress.getCity() + ", " +
                            rowAddress.getState() + " - " + rowAddress.getPin() + "\n" + rowAddress.getPhone();
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Storefront", copyString);
                    clipboard.setPrimaryClip(clip);
                    AppUtils.showToast(context, "Address copied to clipboard");
                }
            });
        }
        holder.tvCopyAddress.setText("Copy Address");
    }

    /**
     * Nothing is written to the holder when the message or its product row is null.
     */
    public void bindProductReceived(ViewHolderProductReceived holder, ModalSuperChatMessage objecetAtPosition) {
        updateSenderInfo(holder, objecetAtPosition);
        if (objecetAtPosition != null) {
            final DBModalProduct rowProduct = objecetAtPosition.getRowProduct();
            if (rowProduct != null) {
                AppUtils.setText(rowProduct.getName(), holder.tvProductName);
                AppUtils.setText(CommonUtils.formatPrice(rowProduct.getPrice()), holder.tvProductPrice);
                ImageUtils.loadImage(context, rowProduct.getImage(), holder.ivProductFullImg);
                // The position is read once at bind time and kept for the click. If
                // getLayoutPosition throws, 0 is passed on instead.
                int position = 0;
                try {
                    position = holder.getLayoutPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final int finalPosition = position;
                holder.containerProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.openProductFromChat(context, rowProduct.getProduct_id(), finalPosition);
                    }
                });
            }
        }
    }

    /**
     * The map preview is an image loaded from a URL that AppUtils builds from the location's
     * latitude and longitude.
     */
    public void bindLocationReceived(ViewHolderLocationReceived holder, ModalSuperChatMessage objecetAtPosition) {
        updateSenderInfo(holder, objecetAtPosition);
        if (objecetAtPosition != null) {
            final DBModalLocation rowLocation = objecetAtPosition.getRowLocation();
            if (rowLocation != null) {
                String url = AppUtils.getStaticMapUrl(rowLocation.getLatitude(), rowLocation.getLongitude());
                ImageUtils.loadImage(context, url, holder.ivImage);
            }
        }
    }

    /**
     * Unlike most sent binders, this one sets the status icon only for a non-null message.
     */
    public void bindShopSent(final ViewHolderShopSent holder, ModalSuperChatMessage objecetAtPosition) {
        if (objecetAtPosition != null) {
            updateStatusOfsentMessage(holder.ivStatusMessage, objecetAtPosition);
            final DBModalShop rowShop = objecetAtPosition.getRowShop();
            if (rowShop != null) {
                // The shop's picture, or its initials, comes from CommonUtils.loadProfileImage
                // with the shop's name and image.
                CommonUtils.loadProfileImage(holder.ivShopImage, holder.tv_shop_name_initials, rowShop.getShopName(), rowShop.getShopImage(), "1", context, null);

                AppUtils.setText(rowShop.getShopName(), holder.tvShopName);
                AppUtils.setText("@" + rowShop.getShopUserName(), holder.tvUniqueUsername);
                CommonUtils.setRatingView(rowShop.getAvrageRating().floatValue(), holder.tvShopRating, context);
                ImageUtils.loadImage(context, rowShop.getShopCollage(), holder.ivProductCollage);
                // Counts are shown with a fixed suffix, so 25 followers and 12 products read "25
                // Followers" and "12 Products".
                holder.tvFollowersCount.setText(rowShop.getFollowerCount() + " Followers");
                holder.tv_follow_product_count.setText(rowShop.getProductsCount() + " Products");

                // Opens the shop's profile with the profile id and username captured from this
                // row's shop.
                holder.tvViewShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityProfile.launch(context, rowShop.getShopProfileId(), rowShop.getShopUserName());
                    }
                });
            }
        }
    }

    /**
     * Fills the same shop card as bindShopSent, with the sender picture in place of the status
     * icon.
     */
    public void bindShopReceived(ViewHolderShopRecieved holder, ModalSuperChatMessage objecetAtPosition) {
        if (objecetAtPosition != null) {
            updateSenderInfo(holder, objecetAtPosition);
            final DBModalShop rowShop = objecetAtPosition.getRowShop();
            if (rowShop != null) {
                CommonUtils.loadProfileImage(holder.ivShopImage, holder.tv_shop_name_initials, rowShop.getShopName(), rowShop.getShopImage(), "1", context, null);

                AppUtils.setText(rowShop.getShopName(), holder.tvShopName);
                AppUtils.setText("@" + rowShop.getShopUserName(), holder.tvUniqueUsername);
                CommonUtils.setRatingView(rowShop.getAvrageRating().floatValue(), holder.tvShopRating, context);
                ImageUtils.loadImage(context, rowShop.getShopCollage(), holder.ivProductCollage);
                holder.tvFollowersCount.setText(rowShop.getFollowerCount() + " Followers");
                holder.tv_follow_product_count.setText(rowShop.getProductsCount() + " Products");
                holder.tvViewShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityProfile.launch(context, rowShop.getShopProfileId(), rowShop.getShopUserName());
                    }
                });
            }
        }

    }

    /**
     * The contact number is concatenated with an empty string to turn it into text. The status
     * icon is set afterwards, for null messages too.
     */
    public void bindPhoneSent(final ViewHolderPhoneSent holder, final ModalSuperChatMessage objecetAtPosition) {
        if (objecetAtPosition != null) {
            DBModalContact rowContact = objecetAtPosition.getRowContact();
            if (rowContact != null) {
                holder.tvTextMsg.setText(rowContact.getContactNumber() + "");
            }
        }
        updateStatusOfsentMessage(holder.ivStatusMessage, objecetAtPosition);
    }

    /**
     * The returned remote status decides the sending overlay: a spinner while SENDING, a retry
     * button after ONLY_IMAGE_SENDING_FAILED, and nothing once SENT, DELIVERED or READ.
     */
    public void bindMediaSent(final ViewHolderMediaSent holder, final ModalSuperChatMessage objecetAtPosition) {
        if (objecetAtPosition != null) {
            final int remoteStatus = updateStatusOfsentMessage(holder.ivStatusMessage, objecetAtPosition);
            // A status that matches none of these cases leaves the spinner, overlay and retry
            // button as they were before this bind.
            switch (remoteStatus) {
                case DBConstants.CHAT_REMOTE_STATUS.ONLY_IMAGE_SENDING_FAILED:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.viewSendingOverlay.setVisibility(View.VISIBLE);
                    holder.tvRetry.setVisibility(View.VISIBLE);
                    break;
                case DBConstants.CHAT_REMOTE_STATUS.SENDING:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.viewSendingOverlay.setVisibility(View.VISIBLE);
                    holder.tvRetry.setVisibility(View.GONE);
                    break;
                case DBConstants.CHAT_REMOTE_STATUS.SENT:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.viewSendingOverlay.setVisibility(View.GONE);
                    holder.tvRetry.setVisibility(View.GONE);
                    break;
                case DBConstants.CHAT_REMOTE_STATUS.DELIVERED:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.viewSendingOverlay.setVisibility(View.GONE);
                    holder.tvRetry.setVisibility(View.GONE);

                    break;
                case DBConstants.CHAT_REMOTE_STATUS.READ:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.viewSendingOverlay.setVisibility(View.GONE);
                    holder.tvRetry.setVisibility(View.GONE);
                    break;
            }
            DBModalMedia rowMedia = objecetAtPosition.getRowMedia();
            if (rowMedia != null) {
                String url = rowMedia.getMediaUrl();
                // The source is chosen by URL. An empty URL loads an empty path, a URL starting
                // with "file" loads the thumbnail URL as a Uri, and any other URL goes through
                // ChatUtility.setMediaThumb.
                if (AppUtils.isEmpty(url)) {
                    ImageUtils.loadImage(context, "", holder.ivImage);
                } else if (url.startsWith("file")) {
                    ImageUtils.loadUriImage(context, Uri.parse(rowMedia.getMediaThumbUrl()), holder.ivImage);
                } else {
                    ChatUtility.setMediaThumb(context, rowMedia.getMediaUrl(), holder.ivImage);
                }
                // On retry, the message and the holder's adapter position at click time go to the
                // ActivityChat4 context.
                holder.tvRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ActivityChat4) context).onRetrySendImage(objecetAtPosition, holder.getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Sets the status icon before the null check, then loads the same static map image as
     * bindLocationReceived.
     */
    public void bindLocationSent(ViewHolderLocationSent holder, ModalSuperChatMessage objecetAtPosition) {
        updateStatusOfsentMessage(holder.ivStatusMessage, objecetAtPosition);
        if (objecetAtPosition != null) {
            final DBModalLocation rowLocation = objecetAtPosition.getRowLocation();
            if (rowLocation != null) {
                String url = AppUtils.getStaticMapUrl(rowLocation.getLatitude(), rowLocation.getLongitude());
                ImageUtils.loadImage(context, url, holder.ivImage);
            }
        }
    }

    /**
     * A failure inside updateSenderInfo is caught and printed, so the order details below are
     * still filled.
     */
    public void bindOrderReceived(ViewHolderOrderReceived holder, ModalSuperChatMessage objecetAtPosition) {
        if (objecetAtPosition != null) {
            try {
                updateSenderInfo(holder, objecetAtPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final DBModalOrders orderDetail = objecetAtPosition.getRowOrder();
            if (orderDetail != null) {
                // The order id is shown as "# " followed by the id.
                holder.tvOrderId.setText("# " + orderDetail.getOrderId());
                String productName = AppUtils.getOrderProductName(orderDetail);
                holder.tvProductName.setText(productName);
                holder.tvProductPrice.setText(CommonUtils.formatPrice(orderDetail.getOrderPrice()));
                String paidThrough = AppUtils.getPaymentModeText(context, orderDetail.getPaymentMode(), orderDetail.getVendorType());
                holder.tvPaidThrough.setText(paidThrough);
                holder.tvViewOrder.setText("View Order");
                ImageUtils.loadImage(context, orderDetail.getProductImage(), holder.ivProductImage);
                holder.tvViewOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty order id only shows a toast. Otherwise ActivityOrderDetails
                        // opens with the id under "ORDERID" and "Chat" as the analytics source.
                        if (AppUtils.isEmpty(orderDetail.getOrderId())) {
                            AppUtils.showToast(context, "Error loading Order.");
                        } else {
                            Intent intent = new Intent(context, ActivityOrderDetails.class);
                            intent.putExtra("ORDERID", orderDetail.getOrderId());
                            intent.putExtra(AnalyticsKeys.SOURCE, "Chat");
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * The holder starts in its loading state: spinner and overlay shown, retry hidden. A null
     * message keeps only those settings, and a null media row keeps the loading state.
     */
    public void bindMediaReceived(final ViewHolderMediaReceived holder, final ModalSuperChatMessage objecetAtPosition) {
        updateSenderInfo(holder, objecetAtPosition);
        if (objecetAtPosition != null) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.ivOverlay.setVisibility(View.VISIBLE);
            holder.tvRetry.setVisibility(View.GONE);

            DBModalMedia rowMedia = objecetAtPosition.getRowMedia();
            if (rowMedia != null) {

                try {
                    holder.tvRetry.setVisibility(View.GONE);
                    String imgurl = rowMedia.getMediaThumbUrl();
                    // The thumbnail URL is preferred, and the full media URL is used when the
                    // thumbnail URL is empty. The chosen URL is then rewritten by ChatUtility with
                    // the size 450.
                    imgurl = AppUtils.isEmpty(imgurl) ? rowMedia.getMediaUrl() : imgurl;
                    imgurl = ChatUtility.getCloudinaryCustomUrl(450, imgurl);
                    // Picasso shows the placeholder while loading and fits the image inside 450 by
                    // 450, keeping its aspect. With onlyScaleDown, a smaller image is never
                    // enlarged. The callback hides the spinner either way, but hides the overlay
                    // only on success.
                    Picasso.with(context).load(imgurl).placeholder(R.drawable.placeholder).resize(450, 450).centerInside().onlyScaleDown().into(holder.ivImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.ivOverlay.setVisibility(View.GONE);
                            holder.tvRetry.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.ivOverlay.setVisibility(View.VISIBLE);
                            holder.tvRetry.setVisibility(View.GONE);
                        }
                    });

                } catch (Exception e) {
                    // If building or starting the load throws, the row ends in the same state as a
                    // failed load: no spinner, overlay shown.
                    holder.progressBar.setVisibility(View.GONE);
                    holder.ivOverlay.setVisibility(View.VISIBLE);
                    holder.tvRetry.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

        }
    }

    public void bindPhoneReceived(ViewHolderPhoneReceived holder, ModalSuperChatMessage objecetAtPosition) {
        updateSenderInfo(holder, objecetAtPosition);
        if (objecetAtPosition != null) {
            final DBModalContact rowContact = objecetAtPosition.getRowContact();
            if (rowContact != null) {
                holder.tvTextMsg.setText(rowContact.getContactNumber() + "");
                // Tapping call passes this row's contact number to CommonUtils.dialNumber.
                holder.tvCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.dialNumber(context, rowContact.getContactNumber());
                    }
                });
            }
        }
    }

    /**
     * Same order card as bindOrderReceived, with the status icon in place of the sender picture
     * and no try around it.
     */
    public void bindOrderSent(ViewHolderOrderSent holder, ModalSuperChatMessage objecetAtPosition) {
        if (objecetAtPosition != null) {
            updateStatusOfsentMessage(holder.ivStatusMessage, objecetAtPosition);
            final DBModalOrders orderDetail = objecetAtPosition.getRowOrder();
            if (orderDetail != null) {
                holder.tvOrderId.setText("# " + orderDetail.getOrderId());
                String productName = AppUtils.getOrderProductName(orderDetail);
                holder.tvProductName.setText(productName);
                holder.tvProductPrice.setText(CommonUtils.formatPrice(orderDetail.getOrderPrice()));
                String paidThrough = AppUtils.getPaymentModeText(context, orderDetail.getPaymentMode(), orderDetail.getVendorType());
                holder.tvPaidThrough.setText(paidThrough);
                holder.tvViewOrder.setText("View Order");
                ImageUtils.loadImage(context, orderDetail.getProductImage(), holder.ivProductImage);
                holder.tvViewOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isEmpty(orderDetail.getOrderId())) {
                            AppUtils.showToast(context, "Error loading Order.");
                        } else {
                            Intent intent = new Intent(context, ActivityOrderDetails.class);
                            intent.putExtra("ORDERID", orderDetail.getOrderId());
                            intent.putExtra(AnalyticsKeys.SOURCE, "Chat");
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same product card as bindProductReceived, but the delivery icon is set before the null check
     * instead of the sender info.
     */
    public void bindProductSent(ViewHolderProductSent holder, ModalSuperChatMessage objecetAtPosition) {
        updateStatusOfsentMessage(holder.ivStatusMessage, objecetAtPosition);
        if (objecetAtPosition != null) {
            final DBModalProduct rowProduct = objecetAtPosition.getRowProduct();
            if (rowProduct != null) {
                AppUtils.setText(rowProduct.getName(), holder.tvProductName);
                AppUtils.setText(CommonUtils.formatPrice(rowProduct.getPrice()), holder.tvProductPrice);
                ImageUtils.loadImage(context, rowProduct.getImage(), holder.ivProductFullImg);
                int position = 0;
                try {
                    position = holder.getLayoutPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final int finalPosition = position;
                holder.containerProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.openProductFromChat(context, rowProduct.getProduct_id(), finalPosition);
                    }
                });
            }
        }
    }

    /**
     * A tap toggles selection only while multi-select mode is on and the message can be forwarded,
     * so the first selection has to come from a long click.
     */
    public void bindTextReceived(final ViewHolderTextReceived holder, final ModalSuperChatMessage objecetAtPosition) {
        updateSenderInfo(holder, objecetAtPosition);
        setTextMessage(holder.tvTextMsg, objecetAtPosition, holder);
        try {
            holder.tvTextMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isMultiSelectModeOn && isAbleToFwd(objecetAtPosition)) {
                        selectioToFwd(objecetAtPosition, holder.getLayoutPosition());
                    }
                }
            });
            holder.tvTextMsg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long click turns multi-select mode on, selects this message and consumes
                    // the long click. Otherwise it is left unconsumed.
                    if (isAbleToFwd(objecetAtPosition)) {
                        isMultiSelectModeOn = true;
                        selectioToFwd(objecetAtPosition, holder.getLayoutPosition());
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored message is base64-encoded and is decoded before display. Links in it are then
     * made clickable, and each link click is recorded as a chat-link analytics event with "Chat"
     * as the source. A null message or text row leaves the view's text unchanged.
     */
    public void setTextMessage(TextView tvTextMsg, final ModalSuperChatMessage objTextMsg, BaseViewHolderTimeBetweenTwoMessages baseViewHolder) {
        if (objTextMsg != null) {
            DBModalTextMessage rowText = objTextMsg.getRowText();
            if (rowText != null) {
                String txtMessage = CommonUtils.decodeBase64(rowText.getEncodedMessage());
                tvTextMsg.setText(txtMessage);
                try {
                    LinkifyHelper.addLinks(tvTextMsg, 1, new ActionCallbacks.LinkClickListener() {
                        @Override
                        public void onLinkClicked(String clickURl) {
                            // A failure in tracking is caught and printed here rather than thrown
                            // out of the link callback.
                            try {
                                AnalyticsTracker.forEvent(context, AnalyticsEvents.CHAT_LINK_CLICKED).put(AnalyticsKeys.SOURCE, "Chat").track();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Mirrors bindTextReceived, with the status icon in place of sender info. A long click on a
     * forwardable message starts multi-select and selects it, and plain taps toggle selection
     * after that.
     */
    public void bindTextSent(final ViewHolderTextSent holder, final ModalSuperChatMessage objecetAtPosition) {
        updateStatusOfsentMessage(holder.ivStatusMessage, objecetAtPosition);
        setTextMessage(holder.tvTextMsg, objecetAtPosition, holder);
        try {
            holder.tvTextMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isMultiSelectModeOn && isAbleToFwd(objecetAtPosition)) {
                        selectioToFwd(objecetAtPosition, holder.getLayoutPosition());
                    }
                }
            });
            holder.tvTextMsg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isAbleToFwd(objecetAtPosition)) {
                        isMultiSelectModeOn = true;
                        selectioToFwd(objecetAtPosition, holder.getLayoutPosition());
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the status icon of a sent message and returns its remote status (-1 when unknown)
    private int updateStatusOfsentMessage(ImageView ivSentMessageStatus, ModalSuperChatMessage objecetAtPosition) {
        // The status stays -1 when the message or its communication row is null. A communication
        // row without a remote status gives 0.
        int remoteStatus = -1;
        // This default icon stays for every status other than SENT, DELIVERED and READ.
        int defaultImageId = R.drawable.x_icon_chat_17;
        if (objecetAtPosition != null && objecetAtPosition.getRowCommunication() != null) {
            remoteStatus = 0;
            if (objecetAtPosition.getRowCommunication().getRemoteStatus() != null) {
                remoteStatus = objecetAtPosition.getRowCommunication().getRemoteStatus();
            }
        }
        switch (remoteStatus) {
            case DBConstants.CHAT_REMOTE_STATUS.SENT:
                defaultImageId = R.drawable.x_icon_chat_18;
                break;
            case DBConstants.CHAT_REMOTE_STATUS.DELIVERED:
                defaultImageId = R.drawable.x_icon_chat_19;
                break;
            case DBConstants.CHAT_REMOTE_STATUS.READ:
                defaultImageId = R.drawable.x_icon_chat_20;
                break;
        }
        ivSentMessageStatus.setImageResource(defaultImageId);

        return remoteStatus;
    }

    /**
     * Draws the picture or initials only when the holder and both of its views exist. They come
     * from the adapter's target user rather than from the message, so every received row shows the
     * same person.
     */
    private void updateSenderInfo(BaseViewHolderReceived holder, ModalSuperChatMessage objecetAtPosition) {
        if (holder != null && holder.ivReceivedMsgUserImage != null && holder.tvUserInitials != null) {
            CommonUtils.loadProfileImage(holder.ivReceivedMsgUserImage, holder.tvUserInitials, getTargetUserName(), getTargetUserImageUrl(), getTargetUserId(), context, null);
        }
    }

    /**
     * Forwarding is refused for a null message, for shared products, orders, shops and coupons,
     * and for messages whose remote status is ONLY_IMAGE_SENDING_FAILED. Every other message can
     * be forwarded.
     */
    boolean isAbleToFwd(ModalSuperChatMessage objTextMsg) {
        if (objTextMsg == null) {
            return false;
        }
        int chatType = objTextMsg.getChatType();
        if (chatType != DBConstants.CHAT_TYPE.SHARE_PRODUCT && chatType != DBConstants.CHAT_TYPE.ORDER && chatType != DBConstants.CHAT_TYPE.SHOP && chatType != DBConstants.CHAT_TYPE.COUPON && objTextMsg.getRemoteStatus() != DBConstants.CHAT_REMOTE_STATUS.ONLY_IMAGE_SENDING_FAILED) {
            return true;
        }
        return false;
    }

    /**
     * Toggles one message's forward selection and keeps the counters in step. With 10 already
     * selected, selecting another only shows a toast, while deselecting still works. Example:
     * selecting a text message and then a location message gives a count of 2 and
     * isTextMessagesAll 1, so allMessageSelectedAreText is false. Deselecting the location brings
     * them to 1 and 0, and it becomes true.
     */
    void selectioToFwd(ModalSuperChatMessage objTextMsg, int position) {
        if (countTotalSelectionFwd == 10 && !objTextMsg.isSelectedToFwd()) {
            AppUtils.showToast(context, "10 message max can be selected.");
        } else {
            // The count follows the selection state read after setSelectedToFwd: it goes up by one
            // when the message ended up selected and down by one otherwise.
            objTextMsg.setSelectedToFwd();
            if (objTextMsg.isSelectedToFwd()) {
                countTotalSelectionFwd = countTotalSelectionFwd + 1;
            } else {
                countTotalSelectionFwd = countTotalSelectionFwd - 1;
            }
            boolean allMessageSelectedAreText = false;
            // Only non-text messages move isTextMessagesAll, so toggling a text message never
            // changes it.
            if (objTextMsg.getChatType() != DBConstants.CHAT_TYPE.TEXT_MESSAGE) {
                if (objTextMsg.isSelectedToFwd()) {
                    isTextMessagesAll = isTextMessagesAll + 1;
                } else
                    isTextMessagesAll = isTextMessagesAll - 1;
            }
            allMessageSelectedAreText = isTextMessagesAll == 0;
            // Deselecting the last message ends multi-select mode. The activity then gets the
            // tapped position, the new count and whether only text is selected.
            if (countTotalSelectionFwd <= 0) isMultiSelectModeOn = false;
            ((ActivityChat4) context).itemClickFwd(position, countTotalSelectionFwd, allMessageSelectedAreText);
        }
    }

    /**
     * Tapping a sent coupon opens ActivityCouponDetail for its id, with "Chat" as the source. Any
     * exception from the launch is caught and printed.
     */
    public void bindCouponSent(ViewHolderCouponSent holder, ModalSuperChatMessage objecetAtPosition) {
        updateStatusOfsentMessage(holder.ivStatusMessage, objecetAtPosition);
        try {
            if (objecetAtPosition != null) {
                final DBModalCoupon coupon = objecetAtPosition.getRowCoupon();
                if (coupon != null) {
                    AppUtils.setText(coupon.getCouponCode(), holder.tvCouponCode);
                    holder.container_coupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                ActivityCouponDetail.gotoCouponDetail((Activity) context, coupon.getCouponId(), false, false, "Chat");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping a received coupon opens the coupon dialog instead of the detail screen.
     */
    public void bindCouponReceived(ViewHolderCouponRecieved holder, ModalSuperChatMessage objecetAtPosition) {
        updateSenderInfo(holder, objecetAtPosition);
        try {
            if (objecetAtPosition != null) {
                final DBModalCoupon coupon = objecetAtPosition.getRowCoupon();
                if (coupon != null) {
                    AppUtils.setText(coupon.getCouponCode(), holder.tvCouponCode);
                    holder.container_coupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                showCouponCreatedDialog(coupon);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a cancelable, title-less dialog with a transparent background that
     * describes the coupon. A null coupon shows nothing.
     */
    private void showCouponCreatedDialog(final DBModalCoupon coupon) {
        if (coupon != null) {
            final Dialog customDialog = new Dialog(context);
            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setCancelable(true);

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_coupon_detail, null);

            TextView tvCouponName = (TextView) view.findViewById(R.id.dialog_tv_coupon_name);
            TextView tvCouponValue = (TextView) view.findViewById(R.id.tv_discount_value);
            TextView tvOkay = (TextView) view.findViewById(R.id.tv_okay);
            TextView tvCouponType = (TextView) view.findViewById(R.id.tv_coupon_type);
            TextView tvCouponSource = (TextView) view.findViewById(R.id.tv_coupon_sent_by);
            TextView tvCouponOnlineOnly = (TextView) view.findViewById(R.id.tv_coupon_apllicapble_only_online);
            ImageView iv_product_image = (ImageView) view.findViewById(R.id.iv_product_image);
            View container_product_type = view.findViewById(R.id.container_type_product_info);

            AppUtils.setText(coupon.getCouponCode(), tvCouponName);
            // The coupon type decides the product line. ALL_PRODUCT shows "All Products" without
            // an image, and SINGLE_PRODUCT shows the product from the stored JSON. Any other type
            // leaves both views as the layout defines them.
            String couponEnableOption = coupon.getType();
            if ("ALL_PRODUCT".equalsIgnoreCase(couponEnableOption)) {
                AppUtils.setText("All Products", tvCouponType);
                iv_product_image.setVisibility(View.GONE);
            } else if ("SINGLE_PRODUCT".equalsIgnoreCase(couponEnableOption)) {

                // The defaults stay when the JSON is empty or fromJson returns null: "Single
                // Product", an empty image and no product id. With no product id, a click on the
                // product container does nothing.
                String productDetails = coupon.getProductDetails();
                String productImage = "";
                String productName = "Single Product";
                String productId = null;
                if (!AppUtils.isEmpty(productDetails)) {
                    ProductDetailsDTO productDetailsDTO = JsonUtils.fromJson(productDetails, ProductDetailsDTO.class);
                    if (productDetailsDTO != null) {
                        productImage = productDetailsDTO.getProductImage();
                        productName = productDetailsDTO.getProductName();
                        productId = productDetailsDTO.getId();
                    }
                }
                AppUtils.setText(productName, tvCouponType);
                iv_product_image.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, productImage, iv_product_image);
                final String finalProductId = productId;
                container_product_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With a product id, ActivitySinglelProduct opens with the id under
                        // "PRODUCTID" and with analytics source, section and sub-section under
                        // "JSONOBJ". If building that JSON throws, the product still opens without
                        // it.
                        if (!AppUtils.isEmpty(finalProductId)) {
                            Intent intent = new Intent(context, ActivitySinglelProduct.class);
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put(AnalyticsKeys.SOURCE, "Coupon");
                                jsonObject.put(AnalyticsKeys.SECTION, "Others");
                                jsonObject.put(AnalyticsKeys.SUB_SECTION, "Others");
                                intent.putExtra("JSONOBJ", jsonObject.toString());
                            } catch (Exception e) {
                            }
                            intent.putExtra("PRODUCTID", finalProductId);
                            context.startActivity(intent);
                        }
                    }
                });
            }
            // The source line reads "from " plus the shop name, or is cleared when the shop name
            // is empty.
            String shopName = coupon.getShopName();
            if (!AppUtils.isEmpty(shopName)) {
                AppUtils.setText("from " + shopName, tvCouponSource);
            } else {
                AppUtils.setText("", tvCouponSource);
            }
            String couponAction = coupon.getAction();
            String couponType = coupon.getActionValue();
            // The online-only note shows only when getIsOnlineOrderOnly returns 1.
            if (1 == coupon.getIsOnlineOrderOnly()) {
                tvCouponOnlineOnly.setVisibility(View.VISIBLE);
            } else {
                tvCouponOnlineOnly.setVisibility(View.GONE);

            }
            // The value text is built from the action value and the action. PERCENTAGE, in any
            // case, turns 15 into "15% Off", and exactly "VALUE" turns 200 into "Rs 200 Off". Any
            // other action replaces the text with getTextDiscountValue, and an empty action value
            // clears it.
            if (!AppUtils.isEmpty(couponType)) {
                AppUtils.setText(couponType, tvCouponValue);
                if ("PERCENTAGE".equalsIgnoreCase(couponAction)) {
                    tvCouponValue.append("%");
                    tvCouponValue.append(" Off");
                } else if ("VALUE".equals(couponAction)) {
                    tvCouponValue.setText("Rs " + tvCouponValue.getText().toString());
                    tvCouponValue.append(" Off");
                } else {
                    AppUtils.setText("" + coupon.getTextDiscountValue(), tvCouponValue);
                }
            } else {
                AppUtils.setText("", tvCouponValue);
            }
            tvOkay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Okay only acts while the dialog is showing. It copies the coupon code to the
                    // clipboard, shows a toast, dismisses the dialog and then records a
                    // code-copied event through AppUtils.runTask.
                    if (customDialog != null && customDialog.isShowing()) {
                        try {
                            ClipboardManager clipboard = (ClipboardManager) context
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData
                                    .newPlainText("Copied Text", coupon.getCouponCode());
                            clipboard.setPrimaryClip(clip);
                            AppUtils.showToast(view.getContext(), "Code copied to clipboard");
                            customDialog.dismiss();

                            AppUtils.runTask(new ActionCallbacks.Task() {
                                @Override
                                public void runIt() {
                                    AnalyticsTracker.forEvent(context, AnalyticsEvents.COUPON_CODE_COPIED).track();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            customDialog.setContentView(view);
            Activity activity = (Activity) context;
            Rect rectangle = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            // The size comes from the activity window's visible frame. A 1080 by 1920 frame gives
            // a 907 by 1728 dialog, because 1080 × 0.84 = 907.2 and 1920 × 0.9 = 1728 are
            // truncated to int.
            int screenWidth = (int) (rectangle.width() * 0.84);
            int screenHeight = (int) (rectangle.height() * 0.9);
            customDialog.getWindow().setLayout(screenWidth, screenHeight);
            // The dialog is centered and shown only after its content, listeners and size are in
            // place.
            customDialog.getWindow().setGravity(Gravity.CENTER);
            customDialog.show();
        }
    }
}
