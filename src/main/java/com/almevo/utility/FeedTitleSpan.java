/*
 * A ClickableSpan that opens the resource a title names when the name is tapped, and reports where
 * the tap came from. Every detail is fixed in the constructor. onClick packs the analytics fields
 * into a JSONObject and passes it, with the resource type and id, to
 * CommonUtils.openDeepLinkTarget. updateDrawState does not call super, so the default link colour
 * is not applied either.
 */
package com.almevo.utility;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.modules.com.appbase.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tappable name in a feed or post title (a shop, product, collection…): opens what it names.
 */
public class FeedTitleSpan extends ClickableSpan {

    /**
     * The resource type and id pick the screen to open; the remaining fields only feed the
     * analytics object.
     */
    private final String resourceType;
    private final String resourceId;
    private final BaseActivity activity;
    private final Context context;
    private final String verb;
    private final String entityId;
    private final int position;
    private final int index;
    private final String source;
    private final String adId;

    public FeedTitleSpan(String resourceType, String resourceId, BaseActivity activity, Context context, String verb,
                         String entityId, int position, int index, String source, String adId) {
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.activity = activity;
        this.context = context;
        this.verb = verb;
        this.entityId = entityId;
        this.position = position;
        this.index = index;
        this.source = source;
        this.adId = adId;
    }

    @Override
    public void onClick(View widget) {
        JSONObject eventObj = new JSONObject();
        try {
            eventObj.put(AnalyticsKeys.SOURCE, source);
            eventObj.put(AnalyticsKeys.FEED_CARD_TYPE, verb);
            eventObj.put(AnalyticsKeys.ENTITY_ID, entityId);
            // position and index are logged under separate keys, POSITION and ITEM_POSITION.
            eventObj.put(AnalyticsKeys.POSITION, position);
            eventObj.put(AnalyticsKeys.ITEM_POSITION, index);
            // In org.json, putting a null value removes the key, so a null adId (or entityId)
            // simply leaves that field out.
            eventObj.put(AnalyticsKeys.AD_ID, adId);
        } catch (JSONException ignored) {
        }
        // This runs even if filling the JSON failed, because the catch above is empty.
        CommonUtils.openDeepLinkTarget(resourceType, resourceId, context, activity, source, eventObj);
    }

    /**
     * The title's own colour and typeface spans style the name; no underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
