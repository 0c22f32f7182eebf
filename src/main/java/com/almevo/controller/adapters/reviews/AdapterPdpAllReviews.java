/*
 * Fills each RecyclerView row with one Review: the reviewer's picture, name, time, rating and
 * text, an optional product block, a See More/See Less toggle for long text, and an edit button
 * for the user's own reviews. setReviews supplies the list and must run before the adapter is
 * queried, because getItemCount reads it directly. Click handlers read the position stored as a
 * view tag during binding and check it against the list size before opening the product page, the
 * reviewer's profile or the host activity's editor. Expand state is kept on each Review, so a
 * toggle survives recycling and notifyItemChanged reapplies it.
 */
package com.almevo.controller.adapters.reviews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Review;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.activites.reviews.ActivityPdpAllReviews;
import com.almevo.utility.CommonUtils;

import java.util.List;

import org.json.JSONObject;

public class AdapterPdpAllReviews  extends RecyclerView.Adapter<AdapterPdpAllReviews.SimpleViewHolder>{
    private Context context;
    private List<Review> reviews;
    /**
     * The host screen, taken from the context; its isMyReviews flag and its openReview method
     * drive the edit button.
     */
    ActivityPdpAllReviews activity;
    /**
     * Review of the row currently being bound, shared across calls and overwritten on every bind,
     * so deferred code must not read it.
     */
    Review currentReview;

    /**
     * Chooses the analytics screen name sent with clicks: "Seller Reviews" when true, "Product
     * Reviews" otherwise.
     */
    boolean sellerReviews = false;
    String userId = "";
    public AdapterPdpAllReviews(Context context , boolean  sellerReviews){
        this.context = context;
        // The cast means the adapter can only be built with an ActivityPdpAllReviews context; any
        // other context throws ClassCastException here.
        activity = (ActivityPdpAllReviews)this.context;
        // The signed-in user's id is read once here, so a later change of user is not seen by this
        // adapter.
        userId= SharedPrefUtils.getInstance(this.context).getValue("USERID","");
        this.sellerReviews=sellerReviews;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_iteam_pdp_all_reviews, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {
        // A null entry returns early and leaves the recycled row showing whatever it last held.
        currentReview = reviews.get(position);
        if(currentReview == null)
            return;

        CommonUtils.loadProfileImage(holder.ivThumbFeedItemHeader,
                holder.textEmptyProfilePic,
                currentReview.getUserInfo().getName(),
                currentReview.getUserInfo().getProfileImageUrl(),
                currentReview.getUserInfo().getId(),context ,currentReview.getUserInfo().getTransImg());
        AppUtils.setText(CommonUtils.formatStoryDate(currentReview.getUpdatedAt()), holder.tvAgoTime);
        AppUtils.setText(currentReview.getUserInfo().getName(), holder.tvName);
        AppUtils.setText(currentReview.getReview() , holder.reviewTv);
        CommonUtils.setRatingView(currentReview.getRating() , holder.rateTv ,context);
        // Text that is null or only whitespace hides the review view; for example "  " trims to
        // length 0 and is hidden.
        if(currentReview.getReview() == null || currentReview.getReview().trim().length() <=0){
            holder.reviewTv.setVisibility(View.GONE);
        }else{
            holder.reviewTv.setVisibility(View.VISIBLE);
        }

        // Visibility is set in both branches because rows are recycled; a row reused from a review
        // with a product would otherwise keep showing that product.
        if( currentReview.getProductInfo() != null){
            holder.productLayout.setVisibility(View.VISIBLE);
            AppUtils.setText(currentReview.getProductInfo().getName(),holder.productNameTv);
            holder.productPriceTv.setText(CommonUtils.formatPrice(currentReview.getProductInfo().getApplicablePrice()));
            ImageUtils.loadTransformedTinyImage(context, currentReview.getProductInfo().getImage(), holder.productImage,
                    currentReview.getProductInfo().getTransImg());
            // The position is stored on the view so the listener knows which review was tapped.
            // The size check below skips a tag past the end if the list has since shrunk, for
            // example tag 5 with 3 reviews.
            holder.productLayout.setTag(position);
            holder.productLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int)v.getTag();
                    int size = reviews.size();
                    if(size > pos ) {
                        Bundle b = new Bundle();
                        b.putString("PRODUCTID", reviews.get(pos).getProductInfo().getId());
                        JSONObject productObj=new JSONObject();
                        try {
                            if(sellerReviews)
                                productObj.put(AnalyticsKeys.SCREEN_NAME,"Seller Reviews");
                            else
                                productObj.put(AnalyticsKeys.SCREEN_NAME,"Product Reviews");
                            productObj.put(AnalyticsKeys.CATEGORY, "Others");
                            // Position is sent 1-based: the first row, pos 0, is reported as 1.
                            productObj.put(AnalyticsKeys.POSITION,(pos+1));
                            b.putString("JSONOBJ",productObj.toString());
                        }catch (Exception e){

                        }
                        // If building the JSON throws, JSONOBJ is left out and the product page
                        // still opens with PRODUCTID alone.
                        Intent intent1 = new Intent(context, ActivitySinglelProduct.class);
                        intent1.putExtras(b);
                        context.startActivity(intent1);
                    }
                }
            });
        }else{
            holder.productLayout.setVisibility(View.GONE);
        }
        // Copied to a final local because the posted Runnable runs after this method returns, when
        // currentReview may already hold a later row's review.
        final Review boundReview = currentReview;
        // The line count is only known once the text has been laid out
        holder.reviewTv.post(new Runnable() {
            @Override
            public void run() {
                // Text of 4 lines or more gets the toggle; the review's isExpand flag chooses
                // between the full text and a 4-line cap.
                if(holder.reviewTv.getLineCount()>=4){
                    holder.seemoreTv.setVisibility(View.VISIBLE);
                    if(boundReview.isExpand()){
                        holder.seemoreTv.setText("See Less");
                        // Animating maxLines to 10000000 over 1 ms amounts to setting it at once
                        // to a cap no review reaches, so the whole text shows.
                        ObjectAnimator animator =       ObjectAnimator.ofInt(holder.reviewTv,
                                "maxLines",
                                10000000);
                        animator .setDuration(1).start();
                    } else{
                        holder.seemoreTv.setText("See More");
                        ObjectAnimator animator =       ObjectAnimator.ofInt(holder.reviewTv,
                                "maxLines",
                                4);
                        animator .setDuration(1).start();
                    }
                }else {
                    // Shorter text hides the toggle, which matters for a recycled row that showed
                    // it before.
                    holder.seemoreTv.setVisibility(View.GONE);
                }
            }
        });

        holder.seemoreTv.setTag(position);
        holder.seemoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)v.getTag();
                int size = reviews.size();
                if(size > pos ) {
                    // Flips the flag on the model rather than on the view, then rebinds that row
                    // so the posted Runnable applies the new line cap and label.
                    if(reviews.get(pos).isExpand()){
                        reviews.get(pos).setExpand(false);
                    } else{
                        reviews.get(pos).setExpand(true);
                    }
                    notifyItemChanged(pos);
                }
            }
        });
        // A review counts as the user's own when the reviewer's id equals the stored user id or
        // the host is listing the user's own reviews; the same test sets both this label and the
        // edit button.
        if(userId.equals(currentReview.getUserInfo().getId()) ||  activity.isMyReviews){
            holder.tv_rated.setText("You rated");
        }else {
            holder.tv_rated.setText("Rated");
        }
        if(userId.equals(currentReview.getUserInfo().getId()) ||  activity.isMyReviews){
            holder.buttonEdit.setVisibility(View.VISIBLE);

            holder.buttonEdit.setTag(position);
            holder.buttonEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int)v.getTag();
                    int size = reviews.size();
                    if(size > pos ) {
                        // The host activity opens the editor for the review at this list position.
                        activity.openReview(pos);
                    }
                }
            });
        }else {
            // Hidden in the other case so a recycled row never keeps an edit button from another
            // user's review.
            holder.buttonEdit.setVisibility(View.GONE);
        }

        holder.profile_layout.setTag(position);
        holder.profile_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)v.getTag();
                int size = reviews.size();
                if(size > pos ) {

                    Bundle b = new Bundle();
                    // The tapped reviewer's id goes to the profile screen under SELECTDUSERID,
                    // with the same analytics JSON as a product tap.
                    b.putString("SELECTDUSERID", reviews.get(pos).getUserInfo().getId());
                    JSONObject productObj=new JSONObject();
                    try {
                        if(sellerReviews)
                            productObj.put(AnalyticsKeys.SCREEN_NAME,"Seller Reviews");
                        else
                            productObj.put(AnalyticsKeys.SCREEN_NAME,"Product Reviews");
                        productObj.put(AnalyticsKeys.CATEGORY, "Others");
                        productObj.put(AnalyticsKeys.POSITION,(pos+1));
                        b.putString("JSONOBJ",productObj.toString());
                    }catch (Exception e){

                    }
                    Intent intent1 = new Intent(context, ActivityProfile.class);
                    intent1.putExtras(b);
                    context.startActivity(intent1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so setReviews must have been called first.
        return reviews.size();
    }

    public void setReviews(List<Review> reviews) {
        // The given list is stored as is, and notifyDataSetChanged redraws every row.
        this.reviews = reviews;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills its fields in the constructor through the
     * matching ViewBinder, and onBindViewHolder reads them.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_ago_time)
        TextView tvAgoTime;
        @Bind(R.id.text_empty_profile_pic)
        TextView textEmptyProfilePic;
        @Bind(R.id.iv_thumb_feed_item_header)
        RoundedImageView ivThumbFeedItemHeader;
        @Bind(R.id.button_edit)
        ImageButton buttonEdit;
        @Bind(R.id.rate_tv)
        TextView rateTv;
        @Bind(R.id.review_tv)
        TextView reviewTv;
        @Bind(R.id.seemore_tv)
        TextView seemoreTv;
        @Bind(R.id.product_image)
        RoundedImageView productImage;
        @Bind(R.id.product_name_tv)
        TextView productNameTv;
        @Bind(R.id.product_price_tv)
        TextView productPriceTv;
        @Bind(R.id.product_layout)
        LinearLayout productLayout;
        @Bind(R.id.tv_rated)
        TextView tv_rated;
        @Bind(R.id.profile_layout)
        LinearLayout profile_layout;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
