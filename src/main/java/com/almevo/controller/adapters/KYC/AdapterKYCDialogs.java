/*
 * Shows a list of option strings in a RecyclerView where at most one row carries a check image;
 * the checked row is tracked by selectedPosition, with -1 meaning none. Tapping a row toggles its
 * check and redraws the whole list. If the row's text matches selectedProof (ignoring case), a
 * toast refuses the tap instead. Callers can preset the check with setSelectedPosition and the
 * blocked text with setSelectedProof, and can read row text back through getItem.
 */
package com.almevo.controller.adapters.KYC;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.modules.com.appbase.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterKYCDialogs extends RecyclerView.Adapter<AdapterKYCDialogs.SimpleViewHolder>  {
    /**
     * Index of the checked row, or -1 when no row is checked. It is public, so callers can read
     * the choice directly.
     */
    public int selectedPosition=-1;
    List<String> items= new ArrayList<>();
    /**
     * Text of a proof already chosen elsewhere; a row whose text equals it, ignoring case, cannot
     * be checked. While AppUtils.isEmpty reports it empty, no row is blocked.
     */
    private String selectedProof =null;
    private Context context;

    /**
     * Constructor
     *
     * @param context the context
     */
    public AdapterKYCDialogs(Context context, List<String> items) {
        this.context = context;
        // The list is kept as given, not copied, so later changes to it appear after the next
        // refresh.
        this.items=items;

    }

    /**
     * Inflates the item views and returns a ViewHolder object
     */
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View currentItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_view_kyc_option, parent, false);

        return new SimpleViewHolder(currentItemView);
    }

    /**
     * binds the view with the data at the
     * specified position
     */
    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        try{
            if(!AppUtils.isListEmpty(items)) {
                String item = items.get(position);
                if (item != null) {
                    AppUtils.setText(item,holder.tvTitle);

                    // The divider is hidden only under the last row; with 3 items it shows under
                    // rows 0 and 1.
                    if(position==items.size()-1){
                        holder.botamLine.setVisibility(View.GONE);
                    }else{
                        holder.botamLine.setVisibility(View.VISIBLE);
                    }
                    // Holders are recycled, so both branches set visibility; a reused holder then
                    // never keeps the check mark of the row it showed before.
                    if(selectedPosition==position){
                        holder.selectedImage.setVisibility(View.VISIBLE);
                    }else{
                        holder.selectedImage.setVisibility(View.GONE);
                    }


                    // The position is stored in the tag, and the listener reads the index back
                    // from the clicked view.
                    holder.topLayout.setTag(position);
                    holder.topLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int position = (int) view.getTag();
                            String selectedItem=items.get(position);

                            // With selectedProof "A" and rows "a" and "B", tapping "a" shows the
                            // toast. Tapping "B" at index 1 sets selectedPosition to 1, and
                            // tapping it again resets it to -1.
                            if(AppUtils.isEmpty(selectedProof) || !selectedProof.equalsIgnoreCase(selectedItem)){

                                if(position==selectedPosition){
                                    selectedPosition=-1;
                                }else {
                                    selectedPosition=position;
                                }
                                // Redraws every row so the previous check mark is cleared and the
                                // new one is shown.
                                notifyDataSetChanged();
                            }else{
                                AppUtils.showToast(context,"This proof is already selected");
                            }
                        }
                    });
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Returns the size of the list
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.selected_image)
        ImageView selectedImage;
        @Bind(R.id.botam_line)
        View botamLine;
        @Bind(R.id.top_layout)
        LinearLayout topLayout;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Returns the text at position, or null when the lookup throws, as it does for an index
     * outside the list.
     */
    public String getItem(int position) {
        String itemValue=null;
        try{
           itemValue=items.get(position);

        }catch (Exception e){
            e.printStackTrace();
        }
        return itemValue;
    }

    public void setSelectedProof(String selectedProof) {
        this.selectedProof = selectedProof;
    }
}
