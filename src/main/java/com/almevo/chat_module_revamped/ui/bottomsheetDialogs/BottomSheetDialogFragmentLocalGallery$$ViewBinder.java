/*
 * Connects the gallery bottom sheet to its layout. bind looks up five required views by id in
 * source, casts each one and stores it on the target's fields. It also routes taps on the gallery
 * fab to target.onClick through a debouncing listener, and unbind sets the same five fields to
 * null.
 */
package com.almevo.chat_module_revamped.ui.bottomsheetDialogs;

import android.view.View;

import com.almevo.R;

public class BottomSheetDialogFragmentLocalGallery$$ViewBinder<T extends BottomSheetDialogFragmentLocalGallery> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in source, and the description string names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.tv_select_to_share, "field 'tvSelectToShare'");
    target.tvSelectToShare = finder.castView(view, R.id.tv_select_to_share, "field 'tvSelectToShare'");
    view = finder.findRequiredView(source, R.id.recycler_recent_images, "field 'recyclerRecentImages'");
    target.recyclerRecentImages = finder.castView(view, R.id.recycler_recent_images, "field 'recyclerRecentImages'");
    view = finder.findRequiredView(source, R.id.view_dummmy_header, "field 'chatHeader'");
    target.chatHeader = finder.castView(view, R.id.view_dummmy_header, "field 'chatHeader'");
    view = finder.findRequiredView(source, R.id.container_gallery_fab_button, "field 'containerGalleryFabButton'");
    target.containerGalleryFabButton = finder.castView(view, R.id.container_gallery_fab_button, "field 'containerGalleryFabButton'");
    view = finder.findRequiredView(source, R.id.tv_no_photo_to_share, "field 'tvNoPhotoToShare'");
    target.tvNoPhotoToShare = finder.castView(view, R.id.tv_no_photo_to_share, "field 'tvNoPhotoToShare'");
    // The fab view is looked up only to attach this listener and is never stored on the target, so
    // unbind does not touch the listener.
    view = finder.findRequiredView(source, R.id.fab_got_to_gallery, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvSelectToShare = null;
    target.recyclerRecentImages = null;
    target.chatHeader = null;
    target.containerGalleryFabButton = null;
    target.tvNoPhotoToShare = null;
  }
}
