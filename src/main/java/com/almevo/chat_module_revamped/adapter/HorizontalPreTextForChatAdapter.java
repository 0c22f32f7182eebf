/*
 * Lists preset strings horizontally, one per row, and on a row click passes that row's string to
 * the BottomSheetDialogFragmentPreText given at construction.
 */
package com.almevo.chat_module_revamped.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.bottomsheetDialogs.BottomSheetDialogFragmentPreText;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;

import java.util.ArrayList;

public class HorizontalPreTextForChatAdapter extends BaseListAdapter<HorizontalPreTextForChatAdapter.ViewHolder, String> {

    /**
     * Null when built with the two-argument constructor, so that clicks then do nothing.
     */
    private BottomSheetDialogFragmentPreText btommsheetPreTextFragment;

    public HorizontalPreTextForChatAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }

  public HorizontalPreTextForChatAdapter(Context context, ArrayList<String> list, BottomSheetDialogFragmentPreText btommsheetPreTextFragment) {
        super(context, list);
        this.btommsheetPreTextFragment= btommsheetPreTextFragment;
    }


    @Override
    protected int getChildLayoutID() {
        return R.layout.adapter_view_horizontal_pre_text;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void setValuesOnView(ViewHolder viewHolder, final String objectAtPosition, int position) {
        AppUtils.setText(objectAtPosition,viewHolder.tv_pre_text);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btommsheetPreTextFragment!=null)
                    btommsheetPreTextFragment.itemClicked(objectAtPosition);

            }
        });

    }

    /**
     * Holds the single text view that ButterKnife binds from the row layout.
     */
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_pre_text)
        TextView tv_pre_text;

        public ViewHolder(View view) {
            super(view);
        }
    }


}
