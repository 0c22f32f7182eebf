/*
 * Binds the nine views of the profile image screen onto the target activity's fields. Clicks on
 * the back button, change picture and remove picture are sent to the target's onClick(View). The
 * top done button, title, toolbars and both image views are only assigned to fields, with no
 * listener. unbind clears all nine fields.
 */
package com.almevo.ui.activites;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;

public class ActivityUserProfileImage$$ViewBinder<T extends ActivityUserProfileImage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is held in a local so that the field and the click listener use the same found
        // instance.
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
        // The top done button is bound as a field only, so its clicks never reach onClick.
        target.topDoneButton = finder.castView(finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'"), R.id.top_done_button, "field 'topDoneButton'");
        target.customToolbarInner = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'"), R.id.custom_toolbar_inner, "field 'customToolbarInner'");
        target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
        target.coverImage = finder.castView(finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'"), R.id.cover_image, "field 'coverImage'");
        // castView casts to the field's declared type, RoundedImageView here; a layout view of
        // another type makes ButterKnife fail with this description.
        target.profileImage = finder.castView(finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'"), R.id.profile_image, "field 'profileImage'");
        view = finder.findRequiredView(source, R.id.change_picture, "field 'changePicture' and method 'onClick'");
        target.changePicture = finder.castView(view, R.id.change_picture, "field 'changePicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Remove picture gets the same debounced listener as change picture, and the target's
        // onClick tells them apart by view id.
        view = finder.findRequiredView(source, R.id.remove_picture, "field 'removePicture' and method 'onClick'");
        target.removePicture = finder.castView(view, R.id.remove_picture, "field 'removePicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared; the listeners attached in bind remain on their views.
        target.backButton = null;
        target.textHeadeTitle = null;
        target.topDoneButton = null;
        target.customToolbarInner = null;
        target.customToolbarHeader = null;
        target.coverImage = null;
        target.profileImage = null;
        target.changePicture = null;
        target.removePicture = null;
    }
}
