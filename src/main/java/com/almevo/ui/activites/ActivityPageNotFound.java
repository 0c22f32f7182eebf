/*
 * Shows a not-found screen with a title and a toolbar whose back button closes the activity.
 * contentViewId supplies the layout, and onCreate binds the annotated fields with ButterKnife
 * after the base class's onCreate has run.
 */
package com.almevo.ui.activites;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseActivity;

public class ActivityPageNotFound extends BaseActivity {

    /**
     * Each id must exist in the layout or binding throws; the fields are package-private so the
     * binder can assign them.
     */
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.message_sub_title)
    TextView messageSubTitle;
    @Bind(R.id.button_search)
    ImageButton buttonSearch;
    @Bind(R.id.save_button)
    TextView saveButton;
    @Bind(R.id.empty_image)
    ImageView emptyImage;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.lyt_empty)
    LinearLayout lytEmpty;


    @Override
    protected int contentViewId() {
        return R.layout.activity_page_not_found;
    }


    @Override
    protected void viewInitialized() {
        // The toolbar is looked up directly because it has no bound field, and its icon is set
        // before it becomes the action bar.
        Toolbar rootToolbar = (Toolbar) findViewById(R.id.toolbar);
        rootToolbar.setNavigationIcon(R.drawable.general_backbutton);
        setSupportActionBar(rootToolbar);

        messageTitle.setText("Not Found");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the toolbar's navigation button; the item is still passed on to
        // super, whose result is returned.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
