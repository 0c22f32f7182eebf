/*
 * Builds the home feed list, where each Group becomes one vertical LinearLayout made in code. The
 * layout holds an optional title, an optional divider with subtitle, then one block per row.
 * Component rows become a grid of images sized from containerWidth, shop and product rows become
 * horizontal RecyclerViews, and a row with a Target gets a button under it. Image and button
 * clicks go through trackClick, which builds analytics properties and passes the resource to
 * CommonUtils.openDeepLinkTarget with the host ActivityHome. Build failures are caught and leave a
 * partial layout rather than throwing.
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
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ourpicks.Component;
import com.almevo.datamodals.ourpicks.Group;
import com.almevo.datamodals.ourpicks.Product;
import com.almevo.datamodals.ourpicks.Row;
import com.almevo.datamodals.ourpicks.Shop;
import com.almevo.datamodals.ourpicks.Target;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActivityFeedAdapter extends BaseAdapter {

    Context context;
    /**
     * Shared scratch holder: each builder assigns a fresh instance just before handing it to a
     * view, so no value carries from one view to the next.
     */
    AbsListView.LayoutParams layoutParams;
    /**
     * Pixel width that the component grid divides among the images of a row; given by the caller.
     */
    int containerWidth;
    ActivityHome activity;
    /**
     * Left and right padding of each group layout in pixels, read once in the constructor. The
     * local variable of the same name in createGroupView holds a different value.
     */
    int imagePadding = 0;
    SharedPrefUtils prefs;
    /**
     * Groups shown, one per list item; replaced as a whole by setGroups.
     */
    List<Group> groups = new ArrayList<>();
    /**
     * Base spacing in pixels that titles, the subtitle and spacers use in multiples and halves.
     * For example, 8 gives title padding 16 and a button spacer 12 high.
     */
    int tilePadding = 0;

    public ActivityFeedAdapter(Context context, ActivityHome home, int containerWidth) {

        this.context = context;
        this.containerWidth = containerWidth;
        this.activity = home;
        // getDimension returns pixels as a float and the cast truncates, so 10.5 becomes 10.
        tilePadding = (int) context.getResources().getDimension(R.dimen.home_tile_padding);
        imagePadding = (int) context.getResources().getDimension(R.dimen.home_image_padding);
        prefs = SharedPrefUtils.getInstance(context);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than group identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh layout tree is built on every call, so scrolling back to a group rebuilds its
        // views and requests its images again.
        final Group group = groups.get(position);
        LinearLayout layout = createGroupView(group);
        return layout;
    }

    /**
     * A null list is ignored and the current groups stay. Otherwise the list is copied, so later
     * edits to the caller's list do not show until setGroups is called again.
     */
    public void setGroups(List<Group> g) {
        if (g != null) {
            groups = new ArrayList<>(g);
            notifyDataSetChanged();
        }
    }

    /**
     * Always returns a layout. A null group gives an empty LinearLayout, and an exception or
     * memory error partway returns whatever views were already added.
     */
    private LinearLayout createGroupView(Group group) {

        LinearLayout layout = new LinearLayout(context);
        try {
            if (group != null) {
                layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

                int bottamPadding = context.getResources().getDimensionPixelOffset(R.dimen.home_botam_padding);
                // This local shadows the field: it holds the top padding, while this.imagePadding
                // supplies the left and right padding.
                int imagePadding = context.getResources().getDimensionPixelOffset(R.dimen.home_top_padding);

                layout.setPadding(this.imagePadding, imagePadding, this
                        .imagePadding, bottamPadding);

                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.setLayoutParams(layoutParams);
                layout.setBackgroundResource(R.drawable.new_home);

                // A blank or whitespace-only title adds no title view at all.
                if (group.getTitle() != null && group.getTitle().trim().length() > 0) {
                    TextView titleView = new TextView(context);
                    titleView.setGravity(Gravity.CENTER);

                    titleView.setPadding(tilePadding * 2, tilePadding * 2, tilePadding, 0);
                    layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                    titleView.setLayoutParams(layoutParams);
                    titleView.setTextSize(16);
                    // A color string that Color.parseColor cannot read falls back to the default
                    // line color instead of failing the group.
                    if (group.getTitleColor() != null && group.getTitleColor().trim().length() > 0) {
                        try {
                            titleView.setTextColor(Color.parseColor(group.getTitleColor()));
                        } catch (Exception e) {
                            titleView.setTextColor(context.getResources().getColor(R.color.edit_box_line_color));

                        }
                    } else {
                        titleView.setTextColor(context.getResources().getColor(R.color.edit_box_line_color));
                    }
                    titleView.setText(group.getTitle());
                    titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_bold)));
                    layout.addView(titleView);
                }

                // The subtitle block brings its own white spacer of tilePadding height and a short
                // divider line sized by home_line_width and home_line_height. A group without
                // subtext therefore has no divider.
                if (group.getSubtext() != null && group.getSubtext().trim().length() > 0) {
                    View topspacer = new View(context);
                    layoutParams = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            tilePadding);

                    topspacer.setLayoutParams(layoutParams);
                    topspacer.setBackgroundColor(Color.WHITE);
                    layout.addView(topspacer);

                    View line = new View(context);
                    layoutParams = new AbsListView.LayoutParams(
                            (int) context.getResources().getDimension(R.dimen.home_line_width),
                            (int) context.getResources().getDimension(R.dimen.home_line_height));

                    line.setLayoutParams(layoutParams);
                    line.setBackgroundColor(context.getResources().getColor(R.color.edit_box_line_color));
                    layout.addView(line);

                    TextView subTitleView = new TextView(context);
                    subTitleView.setGravity(Gravity.CENTER);
                    subTitleView.setPadding(tilePadding * 2, tilePadding, tilePadding * 2, tilePadding / 2);

                    layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                    subTitleView.setLayoutParams(layoutParams);
                    subTitleView.setText(group.getSubtext());
                    subTitleView.setTextSize(14);
                    subTitleView.setTextColor(context.getResources().getColor(R.color.edit_box_line_color));
                    // Adds dp_4 pixels of extra spacing between lines, with a multiplier of 1.
                    subTitleView.setLineSpacing(context.getResources().getDimension(R.dimen.dp_4), 1);
                    subTitleView.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_medium)));

                    layout.addView(subTitleView);
                }

                // Rows are added after the header views so they sit below the title and subtitle.
                addRows(group.getRows(), layout, group.getTrackingId());
            }
        } catch (Exception e) {
            return layout;
        } catch (StackOverflowError | OutOfMemoryError e) {
            return layout;
        }
        return layout;
    }

    /**
     * Rows are matched on type without regard to case. "SHOP" and "PRODUCT" become horizontal
     * lists only when CommonUtils.sdkVersion >= 16. Any other non-blank type becomes a component
     * grid. The index i, counted over all rows including null ones, becomes the tracking position.
     * An exception stops the remaining rows but keeps those already added.
     */
    private void addRows(List<Row> rows, LinearLayout layout, String trackingId) {
        if (rows != null) {
            int size = rows.size();
            try {
                if (size > 0) {
                    int i = 0;
                    int rowsCount = rows.size();
                    // i keeps counting over null and blank-type rows, so a row's tracking position
                    // is its index in the full list.
                    for (; i < rowsCount; i++) {

                        final Row row = rows.get(i);
                        if (row != null) {

                            // A row with a blank type builds no content but can still get its
                            // target button below.
                            if (row.getType() != null &&
                                    row.getType().trim().length() > 0) {

                                if (row.getType().equalsIgnoreCase("SHOP")) {
                                    // Below sdk 16 the shop content is skipped, yet the target
                                    // button is still added for this row.
                                    if (CommonUtils.sdkVersion >= 16)
                                        addShopsRow(layout, row, trackingId, i);
                                } else if (row.getType().equalsIgnoreCase("PRODUCT")) {
                                    if (CommonUtils.sdkVersion >= 16)
                                        addProductsRow(layout, row, trackingId, i);
                                } else {
                                    addComponentsRow(layout, row, trackingId, i);
                                }
                            }
                            // Runs for every non-null row, after its content, so the button sits
                            // under the row it belongs to.
                            addTargetButton(row, layout, trackingId, i);
                        }
                    }
                }
            } catch (Exception | StackOverflowError e) {

                return;
            }

        }
    }


    /**
     * Adds a white spacer one and a half tilePadding high, then a wrap-content text button that
     * carries the Target as its tag. Nothing is added when the row has no target.
     */
    private void addTargetButton(Row row, LinearLayout layout, final String trackingId, final int i) {

        if (row != null && row.getTarget() != null) {
            View topspacer = new View(context);
            layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    tilePadding + tilePadding / 2);
            topspacer.setLayoutParams(layoutParams);
            topspacer.setBackgroundColor(Color.WHITE);
            layout.addView(topspacer);


            final TextView btnView = new TextView(context);
            layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.WRAP_CONTENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            btnView.setLayoutParams(layoutParams);
            btnView.setText(row.getTarget().getText());
            // The click handler reads the target back from this tag rather than holding the row.
            btnView.setTag(row.getTarget());
            btnView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dp_12), context.getResources().getDimensionPixelSize(R.dimen.dp_6)
                    , context.getResources().getDimensionPixelSize(R.dimen.dp_12), context.getResources().getDimensionPixelSize(R.dimen.dp_6));
            btnView.setBackgroundResource(R.drawable.rounded_corner_view_all);
            btnView.setAllCaps(false);
            btnView.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_semi_bold)));
            btnView.setTextColor(context.getResources().getColor(R.color.edit_box_line_color));
            btnView.setTextSize(13);

            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Target target = (Target) v.getTag();
                        if (target != null) {

                            // An empty image url is passed, so a non-product target gets an empty
                            // analytics label.
                            trackClick(target.getResourceType(), String.valueOf(target.getResourceId()), trackingId, i, "");
                        }
                    } catch (Exception e) {
                        return;
                    }

                }
            });
            layout.addView(btnView);

        }

    }

    /**
     * Lays out the row's components side by side at equal width, with xPadding gaps between them
     * and a white spacer of the same height above the row.
     */
    private void addComponentsRow(LinearLayout layout, final Row row, final String trackingId, final int i) {

        List<Component> components = row.getComponents();

        if (components != null && components.size() > 0) {
            try {
                int size = components.size();
                final int xPadding = (int) context.getResources().getDimension(R.dimen.home_image_padding);
                // Padding is counted once per component plus once more: with 3 components and 10px
                // padding, totalPadding is 40.
                float totalPadding = context.getResources().getDimension(R.dimen.home_image_padding) * size
                        + context.getResources().getDimension(R.dimen.home_image_padding);

                // Worked example: a containerWidth of 1080 with 3 components gives (1080 - 40) / 3
                // = 346.67 px per image.
                final float viewWidth = (containerWidth - totalPadding) / size;
                // The ratio string is width over height, so a ratio of 2 gives 173.33. Both sizes
                // are then rounded up with Math.ceil to 347 by 174.
                final float viewHeight = viewWidth / CommonUtils.parseFloatSafe(row.getRatio());

                LinearLayout horizontalLayout = new LinearLayout(context);

                layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                horizontalLayout.setLayoutParams(layoutParams);

                View topspacer = new View(context);
                layoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        xPadding);

                topspacer.setLayoutParams(layoutParams);
                topspacer.setBackgroundColor(Color.WHITE);
                // The spacer goes into the group layout, above the horizontal row, not inside it.
                layout.addView(topspacer);

                int j = 0;
                for (; j < size; j++) {

                    final Component component = components.get(j);
                    if (component != null) {
                        // Gaps go before every index but the first, so n non-null components get n
                        // - 1 gaps.
                        if (j != 0) {
                            View xSpacer = new View(context);
                            // Each gap is as tall as the images, so the row keeps one even height.
                            layoutParams = new AbsListView.LayoutParams(
                                    xPadding,
                                    (int) Math.ceil(viewHeight));
                            xSpacer.setLayoutParams(layoutParams);
                            xSpacer.setBackgroundColor(Color.WHITE);
                            horizontalLayout.addView(xSpacer);

                        }
                        ImageView imageView = new ImageView(context);
                        layoutParams = new AbsListView.LayoutParams(
                                (int) Math.ceil(viewWidth),
                                (int) Math.ceil(viewHeight));
                        // Captured for the click handler, which sends it as the analytics label
                        // for non-product resources.
                        final String image = component.getImage();
                        imageView.setLayoutParams(layoutParams);
                        ImageUtils.loadTransformedMediumImage(context, component.getImage(), imageView, component.getTransImg());
                        horizontalLayout.addView(imageView);


                        // The click handler reads the component back from this tag.
                        imageView.setTag(component);

                        imageView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Component c = null;
                                try {
                                    c = (Component) v.getTag();


                                    if (c != null) {
                                        // i is the row index, so every image in one row reports
                                        // the same position.
                                        trackClick(c.getResourceType(), c.getResourceId(), trackingId, i, image);

                                    }

                                } catch (Exception ex) {
                                    return;
                                }

                            }
                        });
                    }
                }
                // The row is added only after all its images are built; an exception before this
                // leaves the top spacer but no row.
                layout.addView(horizontalLayout);
            } catch (Exception | StackOverflowError e) {
                return;
            }
        }
    }

    /**
     * Inflates the horizontal scroll layout, finds its RecyclerView and fills it through
     * FeaturedShopsAdapterRecyclerView with the shops, tracking id and row index. A null or empty
     * shop list adds nothing.
     */
    private void addShopsRow(LinearLayout layout, Row row, String trackingId, final int i) {
        List<Shop> shops = row.getShops();
        if (shops != null && shops.size() > 0) {
            try {
                int size = shops.size();
                LayoutInflater inflater = LayoutInflater.from(context);
                View scrollView = inflater.inflate(R.layout.horizontal_scroll_layout, null);
                RecyclerView rView = (RecyclerView) scrollView.findViewById(R.id.recyclerView);
                rView.setHasFixedSize(true);
                FeaturedShopsAdapterRecyclerView adp = new FeaturedShopsAdapterRecyclerView(context, shops, trackingId, i);
                rView.setAdapter(adp);
                LinearLayoutManager layoutManager =
                        new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                rView.setLayoutManager(layoutManager);
                layout.addView(scrollView);
            } catch (Exception | StackOverflowError e) {
                return;
            }
        }
    }

    /**
     * Same flow as addShopsRow, but with the products scroll layout and FeaturedProductsAdapter.
     */
    private void addProductsRow(LinearLayout layout, Row row, String trackingId, final int i) {
        List<Product> products = row.getProducts();
        if (products != null && products.size() > 0) {
            try {
                int size = products.size();
                LayoutInflater inflater = LayoutInflater.from(context);
                View scrollView = inflater.inflate(R.layout.featured_products_horizontal_scroll_view, null);
                RecyclerView rView = (RecyclerView) scrollView.findViewById(R.id.recyclerView);
                rView.setHasFixedSize(true);
                FeaturedProductsAdapter adp = new FeaturedProductsAdapter(context, products, trackingId, i);
                rView.setAdapter(adp);
                LinearLayoutManager layoutManager =
                        new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                rView.setLayoutManager(layoutManager);
                layout.addView(scrollView);
            } catch (Exception | StackOverflowError e) {
                return;
            }
        }
    }

    /**
     * Does nothing unless resourceType, resourceId, activity and context are all non-null.
     */
    private void trackClick(String resourceType, String resourceId, String trackingId, int pos, String imgUrl) {
        if (resourceType != null && resourceId != null &&
                activity != null && context != null) {

            String labelText = imgUrl;
            // Product resources get a fixed label; any other type uses the image url, which is
            // empty for target buttons.
            if (resourceType.equalsIgnoreCase("PRODUCT")) {
                labelText = "our picks";
            }

            JSONObject props = new JSONObject();
            try {
                props.put(AnalyticsKeys.SOURCE, "Our Picks");
                props.put(AnalyticsKeys.CATEGORY, "Others");
                props.put(AnalyticsKeys.SUB_CATEGORY, "Others");
                // Positions are reported one-based: row index 0 becomes 1.
                props.put(AnalyticsKeys.POSITION, pos + 1);
                // A null trackingId is reported as Others.
                props.put(AnalyticsKeys.TRACKING_ID, trackingId != null ? trackingId : "Others");
            } catch (Exception e) {
            }

            // The deep link opens even if building props failed partway; props then hold only the
            // keys put before the failure.
            CommonUtils.openDeepLinkTarget(resourceType, resourceId,
                    context, activity, labelText, props);
        }
    }


}
