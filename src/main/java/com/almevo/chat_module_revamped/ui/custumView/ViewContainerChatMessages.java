/*
 * A linear container whose inner content can be chosen from XML. Each constructor stores the
 * context and calls initView. initView reads a layout resource from the chat_view_container style
 * attributes, inflates the fixed container layout into this view and binds containerChatMessage.
 * If a layout was given, it is inflated and appended to that container.
 */
package com.almevo.chat_module_revamped.ui.custumView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.StyleAttrs;

public class ViewContainerChatMessages extends LinearLayout {
  @Bind(R.id.container_chat_message)
  LinearLayout containerChatMessage;

  private Context context;

  public ViewContainerChatMessages(Context context) {
    super(context);
    // The context must be set before initView, which uses it to read attributes and to inflate.
    this.context=context;
    initView(null, 0);

  }

  public ViewContainerChatMessages(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context=context;
    initView(attrs, 0);
  }

  public ViewContainerChatMessages(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context=context;
    initView(attrs, defStyleAttr);
  }

  void initView(AttributeSet attrs, int defStyleAttr) {
    // Load attributes
    final TypedArray typedArray = context.obtainStyledAttributes(
      attrs, StyleAttrs.ChatViewStyleable.chat_view_container, defStyleAttr, 0);

    // Index 0 is the first attribute of the styleable array. A result of 0 means no layout was
    // set, as with the one-argument constructor, which passes null attrs.
    int whoMe_layout_id = typedArray.getResourceId(0, 0);
    typedArray.recycle();

    View view = LayoutInflater.from(context).inflate(R.layout.view_container_chat_messages, this);
    ButterKnife.bind(this, view);

    if (whoMe_layout_id != 0){
      // Inflated with a null parent, so the layout root's own layout_ params are dropped and
      // addView gives it default LinearLayout params.
      View whome_view = LayoutInflater.from(context).inflate(whoMe_layout_id, null);
      containerChatMessage.addView(whome_view);
    }
  }

}
