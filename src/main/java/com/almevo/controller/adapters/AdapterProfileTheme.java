/*
 * Shows a fixed set of colour swatches as circles and lets the user pick one for
 * ActivityEditProfile. The selection is held only in the activity's themeColorHex field. Each bind
 * compares that field with the swatch's hex to show or hide the tick. A tap writes the swatch's
 * hex into the field and calls notifyDataSetChanged, so every visible swatch rebinds and the tick
 * moves to the new choice.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.ui.activites.ActivityEditProfile;

public class AdapterProfileTheme extends RecyclerView.Adapter {

    private Context context;
    ActivityEditProfile activity;


    /**
     * getItemCount returns this array's length and positions index directly into it. The tick test
     * uses equals, so themeColorHex must match one of these strings exactly, letter case included.
     */
    String colorHexes[] = {
            "#e55b41",
            "#ca3247",
            "#22b2bb",
            "#05b083",
            "#925d3e",
            "#ff992d",
            "#79426a",
            "#fb6277",
            "#1e3f52",
            "#e06c00",
            "#4c3c3c",
            "#1e3f62",

    };


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // viewType is passed on but not used, so every swatch shares one layout.
        return createSwatchHolder( parent, viewType );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {

        bindSwatch((SimpleViewHolder) holder, position);
}

    public AdapterProfileTheme(Context context,   ActivityEditProfile activity)  {
        this.context=context;
        this.activity=activity;
    }

    /**
     * The view is inflated with attachToRoot false because the RecyclerView attaches item views
     * itself.
     */
    public SimpleViewHolder createSwatchHolder(ViewGroup parent, int viewType){
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_iteam_theam_color, parent, false);
        SimpleViewHolder vh = new SimpleViewHolder(v);
        return vh;
    }


    /**
     * Any exception here is swallowed, such as an unparseable hex from Color.parseColor or a null
     * themeColorHex. The swatch is then left only partly bound.
     */
    public void bindSwatch(SimpleViewHolder holder, int position){
        try {
            ImageView view = holder.circleImage;

            // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                view.setBackground( createCircleDrawable(this.context,50,50, Color.parseColor(colorHexes[position])));

            } else {
                view.setBackgroundDrawable(createCircleDrawable(this.context,50,50,Color.parseColor(colorHexes[position])));

            }

            // With a null activity, the tick is always hidden.
            if(activity!=null&&activity.themeColorHex.equals(colorHexes[position])) {
                holder.tickImage.setVisibility(View.VISIBLE);
            }else{
                holder.tickImage.setVisibility(View.GONE);

            }


            // The click handler reads the index back from this tag; its local position variable
            // shadows the parameter.
            holder.circleImage.setTag(position);
            holder.circleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
              int position=   (int) view.getTag();
                    if(activity!=null){
                        activity.themeColorHex=colorHexes[position];
                        // A full rebind is needed so the previously ticked swatch hides its tick
                        // and the new one shows it.
                        notifyDataSetChanged();
                    }
                }
            });


        }
       catch(Exception e){
       }
    }


      /**
       * The holder binds its own fields through ButterKnife in its constructor.
       */
      public static class SimpleViewHolder extends RecyclerView.ViewHolder{


        @Bind(R.id.circle_image)
        ImageView circleImage;
        @Bind(R.id.tick_image)
        ImageView tickImage;

        public SimpleViewHolder(View view)
        {
          super(view);
        ButterKnife.bind(this ,view);
    }

    }

    @Override
    public int getItemCount() {
        return colorHexes.length;
    }


    /**
     * The context parameter is not used. Width and height become the drawable's intrinsic size in
     * pixels (50 by 50 from bindSwatch), and the oval is filled with the given colour.
     */
    public ShapeDrawable createCircleDrawable(Context context, int pixelw, int pixelh , int color){

        OvalShape oval = new OvalShape();
        ShapeDrawable sd = new ShapeDrawable(oval);
        sd.setIntrinsicHeight(pixelh);
        sd.setIntrinsicWidth(pixelw);
        sd.getPaint().setColor(color);
        return sd;

    };
}
