/*
 * Describes how home tabs look, with one constant, homeTabs, carrying a name string id and a
 * layout id. The base customizeTabs does nothing. homeTabs overrides it to install a
 * SmartTabLayout tab provider that inflates view_home_tab_icon for each tab, hides the count label
 * and picks one of four icons by tab position.
 */
package com.almevo.controller;

import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.almevo.R;

public enum HomeTabType {
    homeTabs(R.string.name, R.layout.home_custom_tabs) {
        @Override
        public void customizeTabs(final SmartTabLayout tabLayout) {
            super.customizeTabs(tabLayout);
            // The inflater and resources are fetched once per customizeTabs call and reused for
            // every tab view the provider creates.
            final LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
            final Resources resources = tabLayout.getContext().getResources();
            tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
                @Override
                public View createTabView(final ViewGroup container, final int position, final PagerAdapter adapter) {
                    final View view = inflater.inflate(R.layout.view_home_tab_icon, container, false);
                    final ImageView icon = ButterKnife.findById(view, R.id.icon);
                    ((TextView) ButterKnife.findById(view, R.id.count_tv)).setVisibility(8);
                    // Only positions 0 to 3 have icons; an adapter with a fifth page throws
                    // IllegalStateException when that tab is created.
                    switch (position) {
                        case 0:
                            icon.setImageDrawable(resources.getDrawable(R.drawable.x_icon_feed_6));
                            break;
                        case 1:
                            icon.setImageDrawable(resources.getDrawable(R.drawable.x_icon_feed_7));
                            break;
                        case 2:
                            icon.setImageDrawable(resources.getDrawable(R.drawable.x_icon_feed_8));
                            break;
                        case 3:
                            icon.setImageDrawable(resources.getDrawable(R.drawable.x_icon_feed_54));
                            break;
                        default:
                            throw new IllegalStateException("Invalid position: " + position);
                    }
                    return view;
                }
            });
        }
    };

    /**
     * Resource ids set per constant through the private constructor.
     */
    public final int layoutRes;
    public final int nameRes;

    private HomeTabType(final int nameRes, final int layoutRes) {
        this.nameRes = nameRes;
        this.layoutRes = layoutRes;
    }

    /**
     * No-op default; a constant changes the tab layout only by overriding this method.
     */
    public void customizeTabs(final SmartTabLayout tabLayout) {
    }
}
