/*
 * Builds one FragmentProductImage per image, passing that image's medium URL and transImg value
 * along with the shared productId.
 */
package com.almevo.controller.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.almevo.datamodals.Image;
import com.almevo.ui.fragments.FragmentProductImage;

import java.util.List;

/**
 * PagerAdapter that hosts {@link FragmentProductImage} views.
 */
public class ProductImagePagerAdapter2 extends FragmentPagerAdapter {
    /**
     * Held as given, not copied.
     */
    private final List<Image> images;
    int productId;

    public ProductImagePagerAdapter2(FragmentManager fm, List<Image> images, int productId) {
        super(fm);
        this.images = images;
        this.productId = productId;
    }


    @Override
    public Fragment getItem(int position) {


        return FragmentProductImage.newInstance(images.get(position).getMedium(), productId, images.get(position).getTransImg());
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked to read from it.
        return (images == null) ? 0 : images.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
