/*
 * Wires the chat screen's click targets to the activity once its layout is in place. bind first
 * lets the base binder attach its own views, then looks up fourteen view ids and gives each a
 * listener that forwards to target.onClick. Every listener calls that same method, so
 * ActivityChat4.onClick must branch on the view it receives. unbind only hands over to the base
 * binder.
 */
package com.almevo.chat_module_revamped.ui.activities.activityChat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityChat4$$ViewBinder<T extends ActivityChat4> extends BaseActivityChatViewRevamped2$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before the lookups below, so the base class's fields and listeners are in place first;
    // without this call they stay unbound.
    super.bind(finder, target, source);

    // One local is reused for every lookup. Each listener captures target, which is why that
    // parameter is final, not the local view.
    View view;
    // findRequiredView throws when the id is absent from the layout, so every id listed here must
    // exist in activity_chat.
    view = finder.findRequiredView(source, R.id.menu_safety_tips, "method 'onClick'");
    // DebouncingOnClickListener drops a repeat click that arrives before the next frame, so a
    // double tap does not toggle the menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // ButterKnife's debounce flag is shared by all DebouncingOnClickListener instances. A tap on
      // any other of these views within the same frame is therefore dropped too, not only a repeat
      // on this one.
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The quoted description only names the target in the error thrown for a missing id; nothing
    // is looked up or called by that name.
    view = finder.findRequiredView(source, R.id.menu_clear_chat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_report_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_block_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back arrow, user name, status, rating and response views all forward to the same onClick
    // as the menu items above.
    view = finder.findRequiredView(source, R.id.iv_chat_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_userName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_status, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rating, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_how_much_responsive, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_response_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_menu_over_flow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selected_message_count, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_copy_text_messages, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fwd_messages, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * No fields are bound at this level, so unbind only delegates.
   */
  @Override public void unbind(T target) {
    // This removes none of the click listeners set in bind. They stay on the views and keep a
    // reference to target.
    super.unbind(target);

  }
}
