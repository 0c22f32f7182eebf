/*
 * Builds a vertical list in which each item is one group of picks, assembled in code at bind time
 * inside a single container instead of from a fixed layout. For each position, bindGroup clears
 * the holder's container, adds an optional title and subtext, and hands the group's rows to
 * bindRows. bindRows chooses a shop strip, a product strip or a row of equal-width images by row
 * type, and adds an optional target button after each row. Image and button clicks go through
 * openTarget, which attaches analytics fields and opens the deep link. The shared layoutParams
 * field is rebuilt before each use, so no call relies on a value left in it.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ourpicks.Component;
import com.almevo.datamodals.ourpicks.Group;
import com.almevo.datamodals.ourpicks.Product;
import com.almevo.datamodals.ourpicks.Row;
import com.almevo.datamodals.ourpicks.Shop;
import com.almevo.datamodals.ourpicks.Target;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Every item uses the same holder type; all the variety comes from the views bindGroup adds at
 * bind time.
 */
public class OurPicksAdapter extends RecyclerView.Adapter<OurPicksAdapter.ViewHolder> {
    Context context;
    /**
     * Pixel width available to the list, used by addComponentRow to size the images in a row.
     */
    int width;
    /**
     * Both paddings are read once in the constructor from dimension resources and truncated to
     * whole pixels.
     */
    int tilePadding = 0;
    int imagePadding = 0;
    List<Group> groups = new ArrayList<>();
    ActivityHome activity;
    SharedPrefUtils prefUtils;

    /**
     * The list is kept by reference, so getItemCount and onBindViewHolder reflect the caller's
     * list as it stands.
     */
    public OurPicksAdapter(Context context, ArrayList<Group> groups, ActivityHome activity, int width) {
        super();
        this.groups = groups;
        this.context = context;
        this.width = width;
        this.activity = activity;
        tilePadding = (int) context.getResources().getDimension(R.dimen.home_tile_padding);
        imagePadding = (int) context.getResources().getDimension(R.dimen.home_image_padding);
        prefUtils = SharedPrefUtils.getInstance(context);
    }

    /**
     * viewType is ignored: every position inflates view_dummy_our_pick, whose only bound view is
     * the group container that bindGroup fills.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_dummy_our_pick, parent, false);
        OurPicksAdapter.ViewHolder viewHolder = new OurPicksAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Holds just the container LinearLayout; its children are rebuilt on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.our_pick_group_ll)
        LinearLayout ourPickGroupLl;

        public ViewHolder(View view) {
            super(view);
            // Runs the ButterKnife binder, which sets ourPickGroupLl from the inflated view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binding is skipped when AppUtils.isEmpty reports the group list as empty; the holder then
     * keeps whatever views it held before.
     */
    public void onBindViewHolder(ViewHolder viewHolder,
                                 final int position) {
        if (!AppUtils.isEmpty(groups)) {
            bindGroup(groups.get(position), viewHolder);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Scratch field reused by all the builder methods; each one assigns a fresh LayoutParams
     * before handing it to a view, so no view shares a params object with another.
     */
    LinearLayout.LayoutParams layoutParams;

    /**
     * Builds one group in order: container setup, optional title, optional subtext block, then the
     * rows. Any exception or error thrown along the way ends the build, and the container keeps
     * the views added so far.
     */
    private void bindGroup(final Group group, final ViewHolder viewHolder) {
        try {
            if (group != null) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int bottomPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_24);
                // The horizontal imagePadding on both sides counts toward the n + 1 paddings that
                // addComponentRow subtracts from width.
                // A recycled holder still holds the views of the group it showed before.
                viewHolder.ourPickGroupLl.removeAllViews();
                viewHolder.ourPickGroupLl.setPadding(imagePadding, context.getResources().getDimensionPixelOffset(R.dimen.home_top_padding), imagePadding, bottomPadding);
                viewHolder.ourPickGroupLl.setOrientation(LinearLayout.VERTICAL);
                // CENTER_HORIZONTAL on the vertical container centres narrower children such as
                // the subtext separator and the target buttons.
                viewHolder.ourPickGroupLl.setGravity(Gravity.CENTER_HORIZONTAL);
                viewHolder.ourPickGroupLl.setLayoutParams(layoutParams);
                // The title is added only when it is non-blank after trimming, so a title of
                // spaces adds nothing.
                if (group.getTitle() != null && group.getTitle().trim().length() > 0) {
                    TextView title = new TextView(context);
                    title.setGravity(Gravity.CENTER);
                    title.setPadding(tilePadding * 2, tilePadding * 2, tilePadding, 0);
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    title.setLayoutParams(layoutParams);
                    title.setTextSize(16);
                    // A colour string that Color.parseColor accepts, such as "#FF0000", is used as
                    // given. One it rejects, such as "xyz", throws and falls back to the same
                    // default colour used when no colour is given.
                    if (group.getTitleColor() != null && group.getTitleColor().trim().length() > 0) {
                        try {
                            title.setTextColor(Color.parseColor(group.getTitleColor()));
                        } catch (Exception e) {
                            title.setTextColor(context.getResources().getColor(R.color.edit_box_line_color));
                        }
                    } else {
                        title.setTextColor(context.getResources().getColor(R.color.edit_box_line_color));
                    }
                    title.setText(group.getTitle());
                    title.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_bold)));
                    viewHolder.ourPickGroupLl.addView(title);
                }

                // A non-blank subtext adds three views in order: a white spacer tilePadding high,
                // a short separator line sized by the home_line dimensions, then the subtext
                // itself.
                if (group.getSubtext() != null && group.getSubtext().trim().length() > 0) {

                    View higherWhite = new View(context);
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tilePadding);
                    higherWhite.setLayoutParams(layoutParams);
                    higherWhite.setBackgroundColor(Color.WHITE);
                    viewHolder.ourPickGroupLl.addView(higherWhite);

                    View separater = new View(context);
                    layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.home_line_width), (int) context.getResources().getDimension(R.dimen.home_line_height));
                    separater.setLayoutParams(layoutParams);
                    separater.setBackgroundColor(context.getResources().getColor(R.color.edit_box_line_color));
                    viewHolder.ourPickGroupLl.addView(separater);

                    TextView subText = new TextView(context);
                    subText.setGravity(Gravity.CENTER);
                    subText.setPadding(tilePadding * 2, tilePadding, tilePadding * 2, tilePadding / 2);
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    subText.setLayoutParams(layoutParams);
                    subText.setText(group.getSubtext());
                    subText.setTextSize(14);
                    subText.setTextColor(context.getResources().getColor(R.color.edit_box_line_color));
                    subText.setLineSpacing(context.getResources().getDimension(R.dimen.dp_4), 1);
                    subText.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_medium)));
                    viewHolder.ourPickGroupLl.addView(subText);
                }

                // Rows come after the header views, and the group's tracking id goes with them for
                // analytics on clicks.
                bindRows(group.getRows(), viewHolder.ourPickGroupLl, group.getTrackingId());

            }
        } catch (Exception | StackOverflowError | OutOfMemoryError e) {
        }
    }

    /**
     * The row index i becomes the position passed to each row builder, and openTarget later
     * reports it one-based.
     */
    private void bindRows(List<Row> rows, LinearLayout layout, String groupTrackingId) {
        if (rows != null) {
            int rowsSize = rows.size();
            try {
                if (rowsSize > 0) {
                    int size = rows.size();
                    for (int i = 0; i < size; i++) {
                        Row row = rows.get(i);
                        if (row != null) {
                            // The type is matched case-insensitively, so "shop" and "Shop" both
                            // count as SHOP. Any other non-blank type is drawn as an image row. A
                            // null or blank type adds no content row, but the row's target button
                            // is still added.
                            if (row.getType() != null && row.getType().trim().length() > 0) {
                                if (row.getType().equalsIgnoreCase("SHOP")) {

                                    // Shop and product rows are added only when
                                    // CommonUtils.sdkVersion is at least 16; below that these rows
                                    // show only their target button, if any.
                                    if (CommonUtils.sdkVersion >= 16) {
                                        addShopsRow(layout, row, groupTrackingId, i);
                                    }
                                } else if (row.getType().equalsIgnoreCase("PRODUCT")) {
                                    if (CommonUtils.sdkVersion >= 16) {
                                        addProductsRow(layout, row, groupTrackingId, i);
                                    }

                                } else {
                                    addComponentRow(layout, row, groupTrackingId, i);
                                }
                            }
                            // Runs for every non-null row, whether or not a content row was added
                            // above it.
                            addTargetButton(row, layout, groupTrackingId, i);
                        }
                    }
                }
            } catch (Exception | StackOverflowError e) {
            }
        }
    }

    /**
     * Adds a white spacer one and a half tilePadding high, for example 8 + 8 / 2 = 12 px, then a
     * wrap-content text button. The Target is stored as the button's tag, and the click handler
     * reads it back from the tag.
     */
    private void addTargetButton(Row row, LinearLayout layout, final String trackingId, final int position) {
        if (row != null && row.getTarget() != null) {
            View higherWhite = new View(context);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tilePadding + tilePadding / 2);
            higherWhite.setLayoutParams(layoutParams);
            higherWhite.setBackgroundColor(Color.WHITE);
            layout.addView(higherWhite);

            TextView targetButton = new TextView(context);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            targetButton.setLayoutParams(layoutParams);
            targetButton.setText(row.getTarget().getText());
            targetButton.setTag(row.getTarget());
            targetButton.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dp_12), context.getResources().getDimensionPixelSize(R.dimen.dp_6), context.getResources().getDimensionPixelSize(R.dimen.dp_12), context.getResources().getDimensionPixelSize(R.dimen.dp_6));
            targetButton.setBackgroundResource(R.drawable.rounded_corner_view_all);
            targetButton.setAllCaps(false);
            targetButton.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_semi_bold)));
            targetButton.setTextColor(context.getResources().getColor(R.color.edit_box_line_color));
            targetButton.setTextSize(13);
            targetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Target target = (Target) v.getTag();
                        if (target != null) {
                            // The resource id goes through String.valueOf whatever its type. An
                            // empty image url is passed, so a non-PRODUCT target is opened with an
                            // empty source.
                            openTarget(target.getResourceType(), String.valueOf(target.getResourceId()), trackingId, position, "");
                        }
                    } catch (Exception e) {
                    }

                }
            });
            layout.addView(targetButton);

        }
    }

    /**
     * Lays out n images of equal width side by side, with white gaps between them. The width math,
     * traced with width 1080, padding 12, two components and ratio "1.5": totalPadding = 12 * 2 +
     * 12 = 36, layoutWidth = 1044, imageWidth = 522, height = 522 / 1.5 = 348.
     */
    private void addComponentRow(LinearLayout layout, Row row, final String trackingId, final int position) {
        final List<Component> components = row.getComponents();
        if (components != null && components.size() > 0) {
            try {
                final int componentSize = components.size();
                // Same dimension as totalPadding uses, but truncated to an int for the gap views,
                // while the width math keeps the float value.
                int padding = (int) context.getResources().getDimension(R.dimen.home_image_padding);
                float totalPadding = context.getResources().getDimension(R.dimen.home_image_padding) * componentSize + context.getResources().getDimension(R.dimen.home_image_padding);
                float layoutWidth = width - totalPadding;
                float imageWidth = layoutWidth / (float) componentSize;
                // The row's ratio string is width over height, so a larger ratio gives shorter
                // images.
                float heightToBeSet = imageWidth / CommonUtils.parseFloatSafe(row.getRatio());

                LinearLayout componentHolder = new LinearLayout(context);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                componentHolder.setOrientation(LinearLayout.HORIZONTAL);
                componentHolder.setLayoutParams(layoutParams);

                View separater = new View(context);
                // White strip one padding high, added to the group above the image row.
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding);
                separater.setLayoutParams(layoutParams);
                separater.setBackgroundColor(Color.WHITE);
                layout.addView(separater);

                for (int i = 0; i < componentSize; i++) {
                    Component component = components.get(i);
                    if (component != null) {
                        // Gaps go only before images after the first, so n images get n - 1 gaps
                        // between them.
                        if (i != 0) {
                            View seperator = new View(context);
                            layoutParams = new LinearLayout.LayoutParams(padding, (int) Math.ceil(heightToBeSet));
                            seperator.setLayoutParams(layoutParams);
                            seperator.setBackgroundColor(Color.WHITE);
                            componentHolder.addView(seperator);
                        }
                        ImageView componentImage = new ImageView(context);
                        // Both sizes are rounded up, for example 347.2 becomes 348, so no image
                        // comes out smaller than its computed size.
                        layoutParams = new LinearLayout.LayoutParams((int) Math.ceil(imageWidth), (int) Math.ceil(heightToBeSet));
                        // Captured for the click handler, which sends it to openTarget as the
                        // analytics source.
                        final String imageUrl = component.getImage();
                        componentImage.setLayoutParams(layoutParams);
                        // The loader depends on how many images share the row: one uses the large
                        // variant, two the medium one, and three or more the card one.
                        if (componentSize == 2) {
                            ImageUtils.loadTransformedMediumImage(context, component.getImage(), componentImage, component.getTransImg());
                        } else if (componentSize == 1) {
                            ImageUtils.loadTransformedLargeImage(context, component.getImage(), componentImage, component.getTransImg());
                        } else {
                            ImageUtils.loadTransformedCardImage(context, component.getImage(), componentImage, component.getTransImg());
                        }
                        componentHolder.addView(componentImage);
                        // The tag is what the click handler reads back, so the clicked image
                        // resolves to its own Component.
                        componentImage.setTag(component);

                        componentImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Component component = (Component) v.getTag();
                                    if (component != null) {
                                        openTarget(component.getResourceType(), component.getResourceId(), trackingId, position, imageUrl);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });

                    }
                }
                // The holder is added after all its children are built, below the white strip
                // added earlier.
                layout.addView(componentHolder);

            } catch (Exception | StackOverflowError e) {
            }
        }

    }

    /**
     * Shows the shops in a horizontally scrolling RecyclerView nested in the group. Its adapter
     * receives the group tracking id and the row index.
     */
    private void addShopsRow(LinearLayout layout, Row row, String groupTrackingId, int rowPosition) {
        final List<Shop> shops = row.getShops();
        if (shops != null && shops.size() > 0) {
            try {
                int size = shops.size();
                View shopsRow = LayoutInflater.from(context).inflate(R.layout.horizontal_scroll_layout, null);
                RecyclerView recyclerView = (RecyclerView) shopsRow.findViewById(R.id.recyclerView);
                // Tells the RecyclerView that changes to its adapter's contents do not change its
                // own size.
                recyclerView.setHasFixedSize(true);
                FeaturedShopsAdapterRecyclerView featuredShopsAdapter = new FeaturedShopsAdapterRecyclerView(context, shops, groupTrackingId, rowPosition);
                recyclerView.setAdapter(featuredShopsAdapter);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(mLayoutManager);
                layout.addView(shopsRow);
            } catch (Exception | StackOverflowError e) {
            }
        }

    }


    /**
     * Same as addShopsRow, but with the product layout and FeaturedProductsAdapter.
     */
    private void addProductsRow(LinearLayout layout, Row row, String groupTrackingId, int rowPosition) {
        final List<Product> products = row.getProducts();
        if (products != null && products.size() > 0) {
            try {
                int size = products.size();
                View productRow = LayoutInflater.from(context).inflate(R.layout.featured_products_horizontal_scroll_view, null);
                RecyclerView recyclerView = (RecyclerView) productRow.findViewById(R.id.recyclerView);
                recyclerView.setHasFixedSize(true);
                FeaturedProductsAdapter featuredProductsAdapter = new FeaturedProductsAdapter(context, products, groupTrackingId, rowPosition);
                recyclerView.setAdapter(featuredProductsAdapter);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(mLayoutManager);
                layout.addView(productRow);
            } catch (Exception | StackOverflowError e) {
            }
        }

    }

    /**
     * Does nothing unless type, target, activity and context are all non-null. The source is the
     * image url, except for PRODUCT targets, which use "our picks".
     */
    private void openTarget(String type, String target, String trackingId, int position, String imageUrl) {
        if (type != null && target != null && activity != null && context != null) {
            JSONObject jsonObject = new JSONObject();
            String source = imageUrl;
            if (type.equalsIgnoreCase("PRODUCT")) {
                source = "our picks";
            }
            try {
                jsonObject.put(AnalyticsKeys.KEY_PAGE, "Our Picks");
                jsonObject.put(AnalyticsKeys.KEY_SECTION, "Others");
                jsonObject.put(AnalyticsKeys.KEY_SUB_SECTION, "Others");
                // Positions are reported one-based: row index 0 is sent as 1.
                jsonObject.put(AnalyticsKeys.KEY_POSITION, position + 1);
                // The widget id is the tracking id with "1" appended, so "abc" becomes "abc1". A
                // null tracking id becomes "null1".
                jsonObject.put(AnalyticsKeys.KEY_WIDGET_TRACKING_ID, trackingId + "1");
                jsonObject.put(AnalyticsKeys.KEY_TRACKING_ID, trackingId);
            } catch (Exception e) {
            }
            // Runs even if a put above threw, with whatever fields were already added to
            // jsonObject.
            CommonUtils.openDeepLinkTarget(type, target, context, activity, source, jsonObject);
        }
    }
}
