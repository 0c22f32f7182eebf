/*
 * Drives the add-story list: position 0 is a header row that edits the story text and shows
 * topics, plus a cover image and a tagged product for shop updates, and every later row shows the
 * selected products in a two-column grid. All state is read from and written to the hosting
 * ActivityAddNewStory, so the context given to the constructor must be that activity. The row
 * count comes from activity.postType. Click handlers call back into the activity, and a text
 * watcher copies each edit into activity.text, so that a later bind restores what was typed.
 */
package com.almevo.controller.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityAddNewStory;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableEditText;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextHelper;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

public class StoryCreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    LayoutInflater inflater;
    /**
     * Built again on every banner bind from contentWidth and the activity's image aspect ratio.
     */
    RelativeLayout.LayoutParams bannerLayoutParams;
    /**
     * The width available to the banner, which is the passed width minus a dp_16 margin on each
     * side.
     */
    int contentWidth = 0;
    int margin = 16;
    ActivityAddNewStory activity;

    /**
     * Example: at a density where dp_16 is 48 px, a width of 1080 gives contentWidth 1080 - 48*2 =
     * 984. The cast to ActivityAddNewStory throws if the context is any other kind of Context.
     */
    public StoryCreationAdapter(Context context,  int width) {
        this.context = context;
        this.contentWidth = width- (int) context.getResources().getDimension(R.dimen.dp_16)*2;
        this.margin = (int) context.getResources().getDimension(R.dimen.dp_16);
        this.activity = (ActivityAddNewStory) this.context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder;

        // -1 is the type that getItemViewType gives position 0, so only that row inflates the
        // header layout and every other row gets the products layout.
        if(viewType == -1){
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_add_story,parent,false);
            viewHolder = new HeaderViewHolder(header);
        } else {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_add_story_products,parent,false);
            viewHolder = new SimpleViewHolder(item);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if(holder.getItemViewType() == -1){

            HeaderViewHolder mHolder = (HeaderViewHolder) holder;
            if(activity == null)
                return;

            LinkableTextHelper.applyLinks(context,mHolder.inputStoryText,null,true,"Add Story",false,null);
            AppUtils.styleView(context, mHolder.inputStoryText);

             // setFocusable(true) is called only when the field is enabled, so a disabled field
             // keeps whatever focusability it had before.
             if(activity.isStoryTextDisabled){
                mHolder.inputStoryText.setEnabled(false);
            } else {
                 mHolder.inputStoryText.setEnabled(true);
                 mHolder.inputStoryText.setFocusable(true);
             }

            // Restores the saved text and puts the cursor at its end. For "Hello", the selection
            // is at 5.
            if(activity.text != null && activity.text.length() > 0){
               mHolder.inputStoryText.setLinkableText(activity.text);
                mHolder.inputStoryText.setSelection(activity.text.length());
            } else {
                mHolder.inputStoryText.setFocusable(true);
                mHolder.inputStoryText.setLinkableText("");
                mHolder.inputStoryText.setSelection(0);
            }

            // The image and tagged-product section is used only for shop updates. Any other post
            // type hides all three of these layouts in the else branch.
            if(activity.isShopUpdate) {
                ((HeaderViewHolder) holder).tagedProductLayout.setVisibility(View.GONE);

                // A null cropped URL shows the add-image prompt instead of the banner. Only with a
                // URL is the banner shown and sized.
                if(activity.getCroppedImageUrl() == null){
                    mHolder.addImageLyt.setVisibility(View.VISIBLE);
                    mHolder.imageLayout.setVisibility(View.GONE);
                } else {
                    mHolder.imageLayout.setVisibility(View.VISIBLE);
                    mHolder.addImageLyt.setVisibility(View.GONE);
                    bindStoryBanner(mHolder);
                    // With a selected product, the tag button is hidden, and the product's image,
                    // name and formatted price are shown in its place.
                    if(activity.selectedProduct != null){
                        mHolder.buttonTagProduct.setVisibility(View.GONE);
                        mHolder.tagedProductLayout.setVisibility(View.VISIBLE);
                        ImageUtils.loadTransformedImage(context,activity.selectedProduct.getImage(),((HeaderViewHolder) holder).productImage,activity.selectedProduct.getTransImg());
                        AppUtils.setText(activity.selectedProduct.getName(),mHolder.tvName);
                        AppUtils.setText(CommonUtils.formatPrice(activity.selectedProduct.getApplicablePrice()),mHolder.tvPrice);
                    } else {
                        mHolder.buttonTagProduct.setVisibility(View.VISIBLE);
                    }
                }

                // Listeners are set again on every bind. A view holds one click listener, so the
                // old one is replaced, not added to.
                mHolder.addImageLyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.refreshCoverPhoto();
                    }
                });

                mHolder.buttonEditImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.showPhotoOptions();
                    }
                });

                mHolder.buttonTagProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.pickProducts();
                    }
                });

                mHolder.removeTagedProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.removeSelectedProduct();
                    }
                });

            } else {
                mHolder.addImageLyt.setVisibility(View.GONE);
                mHolder.tagedProductLayout.setVisibility(View.GONE);
                mHolder.imageLayout.setVisibility(View.GONE);
            }

            // The topics list gets a new horizontal adapter on every bind, built from the
            // activity's current topics. With no topics, the edit layout is hidden while the plus
            // icon stays visible.
            if(activity.topics != null && activity.topics.size() > 0){
                mHolder.editTopicsLyt.setVisibility(View.VISIBLE);
                mHolder.image_topic_plus.setVisibility(View.VISIBLE);
                mHolder.tagContainerLayout.setVisibility(View.VISIBLE);
                mHolder.tagContainerLayout.setLayoutManager(new LinearLayoutManager(this.context,LinearLayoutManager.HORIZONTAL,false));
                mHolder.tagContainerLayout.setNestedScrollingEnabled(false);
                mHolder.tagContainerLayout.setAdapter(new AddStortTopicsAdapter(this.context,activity.topics,(ActivityAddNewStory)this.context));

            } else {
                mHolder.editTopicsLyt.setVisibility(View.GONE);
                mHolder.image_topic_plus.setVisibility(View.VISIBLE);
            }

            // Both add-topic controls open the same picker on the activity.
            mHolder.bAddTopics1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityAddNewStory)context).openTopicsPicker();
                }
            });

            mHolder.bAddTopics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityAddNewStory)context).openTopicsPicker();
                }
            });

            // Every edit is copied to activity.text, which is where the text is read back
            // from on the next bind.
            if(mHolder.storyTextWatcher != null){
                // Without this removal, each rebind of a recycled holder would add one more
                // watcher to the same field.
                mHolder.inputStoryText.removeTextChangedListener(mHolder.storyTextWatcher);
            }
            mHolder.storyTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Writes on every keystroke, so activity.text always holds the field's full
                    // current text.
                    if(activity != null && charSequence != null) {
                        activity.text = charSequence.toString();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            mHolder.inputStoryText.addTextChangedListener(mHolder.storyTextWatcher);


            // Opens an info dialog sized to 84% of the window's visible frame. A 1080 x 1794 frame
            // gives (int)(907.2) = 907 wide and (int)(1506.96) = 1506 high.
            mHolder.topicsWhatsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Rect rectgle = new Rect();
                    Window window = activity.getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_topics_info);
                    TextView bProceed = ButterKnife.findById(dialog, R.id.button_proceed);
                    TextView learnMore = ButterKnife.findById(dialog,R.id.learn_more);
                    learnMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Because the exception is caught here, the article screen opens even
                            // when the analytics call throws.
                            try {
                                JSONObject properties = new JSONObject();
                                properties.put(AnalyticsKeys.SECTION, "Topics");
                                CommonUtils.trackEvent(context, properties, AnalyticsEvents.LEARN_MORE_CLICKED);
                            } catch (Exception e) {
                                // analytics failures are ignored
                            }
                            // Opens the article detail screen with a fixed article id and category
                            // name as intent extras. The false argument is passed through to the
                            // activity's switchActivity.
                            activity.switchActivity(ActivityZendeskArticleDetail.class, false, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent intent) {
                                    intent.putExtra("ARTICLEID", 212970249L);
                                    intent.putExtra("CATEGORYNAME", "What are topics?");
                                }
                            });
                        }
                    });

                    bProceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // The size is applied after setContentView and before show, and it is measured
                    // from the frame read when the click happened.
                    dialog.getWindow().setLayout((int) (rectgle.width() * 0.84), (int) (rectgle.height() * 0.84));
                    dialog.show();
                }
            });

        } else {

            SimpleViewHolder mHolder = (SimpleViewHolder) holder;

            // With no selected products the grid is left as it was, so a recycled holder can still
            // show an earlier adapter.
            if(activity != null && activity.selectedProducts != null && activity.selectedProducts.size() > 0) {

                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                // the first product spans both columns unless there are exactly two products
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // With 3 products, position 0 fills a whole row and positions 1 and 2
                        // share the next row. With 2 products, both share one row. With 1 product,
                        // it spans the full width.
                        if(position == 0 && activity.selectedProducts.size() != 2)
                            return 2;
                        else
                        return 1;
                    }
                });
                AddStoryProductsAdapter addStoryProductsAdapter = new AddStoryProductsAdapter(context, activity.selectedProducts);
                mHolder.recyclerView.setLayoutManager(gridLayoutManager);
                mHolder.recyclerView.setAdapter(addStoryProductsAdapter);
            }
        }
    }

    @Override
    public int getItemCount() {
         // postType is used directly as the row count. For example, 2 gives the header plus one
         // product row. Each product row shows the whole selectedProducts grid.
         return activity != null ? activity.postType: 1;
    }

   /**
    * Height is contentWidth divided by the aspect ratio. A ratio of 2 with contentWidth 984 gives
    * a 984 x 492 banner.
    */
   public void bindStoryBanner(HeaderViewHolder mHolder){
       float inverseAr = (float) 1 / activity.imageAspectRatio;
       bannerLayoutParams = new RelativeLayout.LayoutParams(contentWidth, (int) (inverseAr * contentWidth));
       mHolder.ivStoryBanner.setLayoutParams(bannerLayoutParams);
      // An empty cropped URL falls back to the cover image URL. onBindViewHolder calls this only
      // when the cropped URL is not null.
      if(!AppUtils.isEmpty(activity.getCroppedImageUrl())){
          ImageUtils.loadImage(context,activity.getCroppedImageUrl(),mHolder.ivStoryBanner);
      } else {
          ImageUtils.loadImage(context,activity.getCoverImageUrl(),mHolder.ivStoryBanner);
      }

    }

    // the first row is the story header
    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 gets type 1, so all rows after the header are product rows.
        return position == 0 ? -1 : 1;
    }

    /**
     * Its annotated fields are filled by ButterKnife.bind in the constructor. storyTextWatcher is
     * kept on the holder so that the next bind can remove the watcher it replaces.
     */
    public static class HeaderViewHolder extends BaseViewHolder {
        @Bind(R.id.input_story_text)
        LinkableEditText inputStoryText;
        @Bind(R.id.topics_whats_tv)
        TextView topicsWhatsTv;
        @Bind(R.id.b_add_topics)
        LinearLayout bAddTopics;
        @Bind(R.id.tag_container_layout)
        RecyclerView tagContainerLayout;
        @Bind(R.id.b_add_topics1)
        ImageButton bAddTopics1;
        @Bind(R.id.edit_topics_lyt)
        LinearLayout editTopicsLyt;
        @Bind(R.id.iv_story_banner)
        RoundedImageView ivStoryBanner;
        @Bind(R.id.button_edit_image)
        ImageButton buttonEditImage;
        @Bind(R.id.button_tag_product)
        ImageButton buttonTagProduct;
        @Bind(R.id.remove_taged_product)
        TextView removeTagedProduct;
        @Bind(R.id.taged_product_layout)
        LinearLayout tagedProductLayout;
        @Bind(R.id.product_image)
        RoundedImageView productImage;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.top_lyt)
        LinearLayout topLyt;
        @Bind(R.id.image_layout)
        LinearLayout imageLayout;
        @Bind(R.id.add_image_lyt)
        LinearLayout addImageLyt;
        @Bind(R.id.image_topic_plus)
        ImageView image_topic_plus;
        TextWatcher storyTextWatcher;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the nested list in which onBindViewHolder places the grid of selected products.
     */
    public static class SimpleViewHolder extends BaseViewHolder {
        @Bind(R.id.recyclerView)
        RecyclerView recyclerView;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
