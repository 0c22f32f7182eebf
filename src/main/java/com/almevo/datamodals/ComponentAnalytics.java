package com.almevo.datamodals;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.utility.CommonUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One stat of a shop-analytics row as the server describes it: a name, the period it covers, its
 * value, and the change against the previous period (a text, a type UP or DOWN, and a message
 * shown when the change is tapped). The help message drives the info icon, as in Graph.
 */
public class ComponentAnalytics {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("period")
    @Expose
    private String period;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("change")
    @Expose
    private String change;
    @SerializedName("changeType")
    @Expose
    private String changeType;
    @SerializedName("changeMessage")
    @Expose
    private String changeMessage;
    @SerializedName("helpIconMessage")
    @Expose
    private String helpIconMessage;

    public void uiStatName(TextView statName) {
        setText(name, statName);
    }

    public void uiStatPeriod(TextView statPeriod) {
        setText(period, statPeriod);
    }

    public void uiStatValue(TextView statValue) {
        setText(value, statValue);
    }

    public void uiStatChange(TextView statChange) {
        setText(change, statChange);
        if (statChange != null) {
            statChange.setTextColor(statChange.getResources().getColor(
                    isDown() ? R.color.error_red : R.color.green_30BDAF));
        }
    }

    /**
     * The arrow points up for a rise and is turned over for a fall.
     */
    public void uiStatChangeType(ImageView statChangeType) {
        if (statChangeType != null) {
            statChangeType.setRotation(isDown() ? 180f : 0f);
        }
    }

    public void uiStathelpIconMessage(final ImageView ivStatHelp) {
        if (ivStatHelp == null) return;
        if (isEmpty(helpIconMessage)) {
            ivStatHelp.setVisibility(View.GONE);
            ivStatHelp.setOnClickListener(null);
        } else {
            ivStatHelp.setVisibility(View.VISIBLE);
            ivStatHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.showCourierInfoDialog(ivStatHelp.getContext(), name, helpIconMessage, "");
                }
            });
        }
    }

    /**
     * Tapping the change text or its arrow shows changeMessage; without one, taps do nothing.
     */
    public void uiStatChangeMessageDialog(final TextView statChange, ImageView statChangeType) {
        View.OnClickListener listener = null;
        if (!isEmpty(changeMessage)) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.showCourierInfoDialog(v.getContext(), name, changeMessage, "");
                }
            };
        }
        if (statChange != null) statChange.setOnClickListener(listener);
        if (statChangeType != null) statChangeType.setOnClickListener(listener);
    }

    /**
     * The change and its arrow show only when there is a change to tell.
     */
    public void uiStatChangeTypeAndValueVisblity(ImageView statChangeType, TextView statChange) {
        int visibility = isEmpty(change) ? View.GONE : View.VISIBLE;
        if (statChangeType != null) statChangeType.setVisibility(isEmpty(changeType) ? View.GONE : visibility);
        if (statChange != null) statChange.setVisibility(visibility);
    }

    private boolean isDown() {
        return "DOWN".equalsIgnoreCase(changeType);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    private static void setText(String text, TextView textView) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }
}
