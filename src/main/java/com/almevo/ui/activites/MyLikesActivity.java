/*
 * Turns the likes screen into two swipeable tabs. onCreate binds the annotated tab strip and pager
 * from the inflated layout, and viewInitialized relies on those fields to attach a
 * LikesPagerAdapter and link the tabs to it.
 */
package com.almevo.ui.activites;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.LikesPagerAdapter;
import com.almevo.modules.com.appbase.BaseActivity;

/**
 * "My Likes": the products and the posts the user liked, in two tabs (LikesPagerAdapter).
 */
public class MyLikesActivity extends BaseActivity {

    @Bind(R.id.tabs_likes)
    TabLayout tabsLikes;
    @Bind(R.id.viewpager_likes)
    ViewPager viewpagerLikes;

    @Override
    protected int contentViewId() {
        return R.layout.activity_my_likes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the two @Bind fields from the content view; the pager and tab calls in
        // viewInitialized would hit null fields without this.
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        viewpagerLikes.setAdapter(new LikesPagerAdapter(getSupportFragmentManager()));
        // Comes after setAdapter because setupWithViewPager builds the tabs from the adapter the
        // pager already holds.
        tabsLikes.setupWithViewPager(viewpagerLikes);
    }
}
