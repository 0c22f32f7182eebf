/*
 * Shows a product's images in a ViewPager, each page inflated from adapter_vp_product_item with an
 * edit button. Local items are set straight from their URI, and remote ones are loaded through
 * ImageUtils. Adding or removing items calls notifyDataSetChanged, and because getItemPosition
 * returns POSITION_NONE every page is rebuilt, which refreshes each edit button. When the context
 * is ActivityAddProduct, the adapter hides its page indicator for a single item and forwards edit
 * clicks to showImageOptions.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.almevo.R;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivityAddProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager Adapter that is responsible for showing the images
 * of a product.
 */

public class ProductImagePagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * When true, a remote image's edit button is hidden if it is the only remote image.
     */
    private final boolean editable;

    private List<ImageItem> items = new ArrayList<>();

    public ProductImagePagerAdapter(Context c,boolean editable) {
        this.context = c;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.editable = editable;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the item layout's root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.adapter_vp_product_item, container,
                false);

        ImageView imgView = (ImageView) itemView.findViewById(R.id.imageView);

        ImageItem img = items.get(position);

        if (img != null) {
            if (img.local) {
                imgView.setImageURI(Uri.parse(img.uri));
            } else {
                ImageUtils.loadImage(context, img.uri, imgView);
                if(editable){
                    if(!AppUtils.isEmpty(items)){
                        int count =0;
                        // Visibility is reset on each pass, so only the count after the last item
                        // matters. For [remote, local, remote] the count goes 1, 1, 2 and ends
                        // VISIBLE; with a single remote image it ends GONE.
                        for (ImageItem i : items) {
                            if (!i.local) {
                                count++;
                            }
                            if(count == 1){
                                itemView.findViewById(R.id.edit_current_Image).setVisibility(View.GONE);
                            } else {
                                itemView.findViewById(R.id.edit_current_Image).setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        itemView.findViewById(R.id.edit_current_Image).setVisibility(View.VISIBLE);
                    }
                }
            }

            // The listener is set for every existing item, editable or not. Its captured position
            // stays correct because every page is rebuilt after a change.
            itemView.findViewById(R.id.edit_current_Image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context instanceof ActivityAddProduct) {
                        ((ActivityAddProduct) context).showImageOptions(position, items.get(position));
                    }
                }
            });
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    public void addItem(ImageItem item) {
        items.add(item);
        notifyDataSetChanged();
        // The indicator is hidden only when exactly one image is present.
        if (context instanceof ActivityAddProduct) {
            ((ActivityAddProduct) context).setIndicatorHidden(items.size() == 1);
        }
    }

    public ImageItem getItemAt(int index) {
        return items.get(index);
    }

    /**
     * Returns the live list, so changes callers make through it do not call notifyDataSetChanged.
     */
    public List<ImageItem> getItems() {
        return items;
    }

    public void removeItem(int cur) {

        // List.remove(int) shifts later items down; an index out of range throws before the pager
        // is notified.
        items.remove(cur);
        notifyDataSetChanged();


        if (context instanceof ActivityAddProduct) {
            ((ActivityAddProduct) context).setIndicatorHidden(items.size() == 1);
        }


        try {
            // Tracked after the removal, so the count is the number of images left; tracking
            // failures are printed and ignored.
            AnalyticsTracker.forEvent(context, AnalyticsEvents.PRODUCT_IMAGE_REMOVED).setCount(getCount()).track();

        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    public boolean hasSingleRemoteImage() {
        int index = 0;
        if (!AppUtils.isEmpty(items)) {
            for (ImageItem i : items) {
                if (!i.local) {
                    index++;
                }
            }
        }
        // True only for exactly one remote image; local images are not counted.
        return index == 1;
    }

    /**
     * Returns a new list, in the original order, holding only the local images.
     */
    public List<ImageItem> getLocalItems() {
        List<ImageItem> localItems = new ArrayList<>();

        if (!AppUtils.isEmpty(items)) {
            for (ImageItem i : items) {
                if (i.local) {
                    localItems.add(i);
                }
            }
        }

        return localItems;
    }

    public static class ImageItem {
        public final String uri;
        public final boolean local;
        public final String caption;

        public ImageItem(String uri,boolean isLocalImageItem, String text) {
            this.uri = uri;
            this.local = isLocalImageItem;
            this.caption = text;
        }
    }
}
