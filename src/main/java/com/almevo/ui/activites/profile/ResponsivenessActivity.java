/*
 * Shows a response rate and an average response time, received as a JSON extra, as a donut
 * percentage, a horizontal time bar with a marker icon and time label, colour-coded advice texts
 * and a help link. viewInitialized parses and rounds the extra, refresh clamps and normalises the
 * scores and calls showScores, using 11111111 as the marker for a missing score. showScores picks
 * which layouts show, sets texts and colours, and moves the marker along the bar. It calls
 * applyResponseTime before applyProgress, because applyResponseTime fills the colour, drawable and
 * icon fields that applyProgress then reads.
 */
package com.almevo.ui.activites.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ResponsiveScoresResponse;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.seekbar.DonutProgress;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

public class ResponsivenessActivity extends BaseActivity {
    public static final String TAG = ResponsivenessActivity.class.getSimpleName();


    @Bind(R.id.openProfile)
    TextView mOpenProfile;
    @Bind(R.id.donut_progress)
    DonutProgress mDonutProgress;
    @Bind(R.id.cstmProgressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.imView)
    ImageView mImageView;
    @Bind(R.id.timeView)
    TextView mTextView;
    /**
     * Screen size in dp, filled by readScreenSize; showScores uses the width to compute the
     * marker's left offset.
     */
    int screenWidthDp, screenHeightDp;
    SharedPrefUtils sharedPrefUtils;
    @Bind(R.id.upper_text_one)
    TextView upperTextViewOne;
    @Bind(R.id.upper_text_two)
    TextView UpperTextViewTwo;
    @Bind(R.id.down_text_one)
    TextView lowerTextViewOne;
    @Bind(R.id.down_text_two)
    TextView lowerTextViewTwo;
    @Bind(R.id.upper_linear_layout)
    LinearLayout upperLinearLayout;
    @Bind(R.id.lower_linear_layout_one)
    LinearLayout lowerLinearLayoutone;
    @Bind(R.id.lower_linear_layout_two)
    LinearLayout lowerLinearLayoutTwo;
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.button_search)
    ImageButton buttonSearch;

    @Bind(R.id.down_text_three)
    TextView downTextThree;
    @Bind(R.id.down_text_four)
    TextView downTextFour;
    @Bind(R.id.botam_lyt)
    LinearLayout botamLyt;
    /**
     * Kept as the Intent source for the click listeners created in showScores.
     */
    Context context;

    /**
     * Parsed scores shared by every method here; it stays null when no extra was supplied, and
     * refresh and viewInitialized rewrite its strings in place.
     */
    ResponsiveScoresResponse responsiveScores;

    /**
     * Outputs of applyResponseTime that are consumed by the next applyProgress call; until
     * applyResponseTime runs they hold 0.
     */
    int iconRes, rateColor, progressDrawableRes;

    @Override
    protected int contentViewId() {
        return R.layout.activity_responsiveness;
    }

    @Override
    protected void viewInitialized() {
        sharedPrefUtils=new SharedPrefUtils(mContextActivity);
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.general_backbutton);
        setSupportActionBar(toolbar);
        messageTitle.setText("Responsive Badge");
        // With no extras at all, responsiveScores keeps its default null, which later leads to the
        // empty "no scores" view.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            if (bundle.getString("ResponsiveScore") != null) {
                responsiveScores = JsonUtils.getGson().fromJson(bundle.getString("ResponsiveScore"), ResponsiveScoresResponse.class);
            } else {
                responsiveScores = null;
            }
        }
        // A positive time score is rounded to a whole number string, for example "3.6" becomes 4
        // and then "4", so later integer parsing of it works; zero or negative values are left
        // untouched.
        if (responsiveScores != null && responsiveScores.getTimeScore()!=null && CommonUtils.parseFloatSafe(responsiveScores.getTimeScore())>0) {

            int scoreTime = Math.round(CommonUtils.parseFloatSafe(responsiveScores.getTimeScore()));

            responsiveScores.setTimeScore(scoreTime+"");
        }
        refresh();

    }

    /**
     * Runs the analytics step and the screen measurement before drawing, since showScores needs
     * screenWidthDp.
     */
    public void refresh() {
        logAnalytics("");
        readScreenSize();
        if (responsiveScores != null) {
            // Rates above 100 are clamped, for example "120" becomes "100", so the donut never
            // exceeds full.
            if (responsiveScores.getThreadScore() != null && CommonUtils.parseFloatSafe(responsiveScores.getThreadScore()) > 100) {

                responsiveScores.setThreadScore("100");

            }
            // A thread score of exactly "0" also zeroes the time score, so applyProgress later
            // draws the under-one-hour sliver.
            if (responsiveScores.getThreadScore() != null && responsiveScores.getThreadScore().equals("0")) {

                responsiveScores.setTimeScore("0");

            }

        }
        // 11111111 marks a missing score
        if (responsiveScores != null && responsiveScores.getThreadScore() != null) {
            if (CommonUtils.parseFloatSafe(responsiveScores.getThreadScore()) == 0) {

                // A zero rate reaches showScores as score_time 0 with a missing score_thread,
                // which showScores handles as the "below average, no time" case.
                showScores(Math.round(CommonUtils.parseFloatSafe(responsiveScores.getThreadScore())), 11111111);
            } else {
                // Both values are rounded to ints here, for example time "4" and rate "87.6" give
                // showScores(4, 88).
                showScores(Math.round(CommonUtils.parseFloatSafe(responsiveScores.getTimeScore())), Math.round(CommonUtils.parseFloatSafe(responsiveScores.getThreadScore())));
            }
        } else {
            showScores(11111111, 11111111);
        }


    }



    /**
     * The DisplayMetrics read does not feed the stored values; the dp sizes come from the resource
     * configuration instead.
     */
    public void readScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidthDp = getResources().getConfiguration().screenWidthDp;
        screenHeightDp = getResources().getConfiguration().screenHeightDp;
    }

    /**
     * score_time is hours and score_thread is a 0–100 rate, or 11111111 when missing; the result
     * is a set of layout visibilities, texts, the progress views and the left margin of the marker
     * icon and time label.
     */
    public void showScores(int score_time, int score_thread) {
        int val = 0;
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );

        Resources resources = getResources();
        String cal1 = null;
        String cal2 = null;

        // These casts assume the icon and time label sit directly inside a LinearLayout; their
        // margins are rewritten at the end of the method.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
        LinearLayout.LayoutParams txtParams = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
        // cal1 holds the rate as text and cal2 holds the time as a percentage of 24 hours. Both
        // missing gives two nulls; a zero time with a missing rate gives cal1 "0" and cal2 null.
        if (score_time == 11111111 && score_thread == 11111111) {
            cal2 = null;
            cal1 = null;
        } else if (score_time == 0 && score_thread == 11111111) {
            cal1 = score_time + "";
            cal2 = null;
        } else {
            cal1 = score_thread + "";
            // Integer division, so for example 6 hours gives 600 / 24 = 25 and 1 hour gives 4.
            cal2 = 100 * score_time / 24 + "";
        }

        int colorLight = 0;
        if (cal2 == null && cal1 == null) {
            // With no scores the marker offset is one hundredth of the usable width, for example
            // (360 - 40) / 100 = 3 dp.
            val = (screenWidthDp - 40) / 100;

            colorLight = Color.rgb(204, 204, 204);

            upperLinearLayout.setVisibility(View.GONE);
            lowerLinearLayoutone.setVisibility(View.GONE);
            lowerLinearLayoutTwo.setVisibility(View.VISIBLE);
            mOpenProfile.setText("HOW TO GET MORE CHATS");
            mOpenProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE", "HOW TO GET MORE CHATS");
                    bundle.putString("LINKURL", "http://help.example/hc/en-us/articles/206229979-How-to-get-more-chats");
                    Intent i = new Intent(context, ActivityWebView.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }
            });
            // Draws an empty donut and bar in grey; the time label is left unchanged here because
            // applyProgress sets it only for a non-zero rate.
            applyProgress("" + 0, "" + 0, colorLight, getResources().getColor(R.color.null_rating_color), R.drawable.progress_horizontal_red, R.drawable.ic_android_v7_deliverables_48, " ");


        } else if (cal1.equals("0")) {
            if (cal2 == null) {
                val = (screenWidthDp - 40) / 100;
                colorLight = Color.rgb(231, 62, 54);

                upperLinearLayout.setVisibility(View.VISIBLE);
                lowerLinearLayoutone.setVisibility(View.GONE);
                lowerLinearLayoutTwo.setVisibility(View.GONE);
                upperTextViewOne.setText("Your performance is below average.Replying");
                UpperTextViewTwo.setText("to more threads will help you get more orders.");
                applyProgress("" + cal1, "" + 0, colorLight, getResources().getColor(R.color.null_rating_color), R.drawable.progress_horizontal_red, R.drawable.ic_android_v7_deliverables_48, "");
            }
            mOpenProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE", "How to get a responsive badge");
                    bundle.putString("LINKURL", "http://help.example/hc/en-us/articles/206932895-How-to-get-a-responsive-badge");
                    Intent i = new Intent(context, ActivityWebView.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }
            });

        } else if (Integer.parseInt(cal1) > 0) {

            mOpenProfile.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE", "How to get a responsive badge");
                    bundle.putString("LINKURL", "http://help.example/hc/en-us/articles/206932895-How-to-get-a-responsive-badge");
                    Intent i = new Intent(context, ActivityWebView.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }
            });
            upperLinearLayout.setVisibility(View.VISIBLE);
            lowerLinearLayoutone.setVisibility(View.VISIBLE);
            lowerLinearLayoutTwo.setVisibility(View.GONE);
            if (cal2 != null && cal2.equals("0")) {
                // A time of zero hours places the marker at 2% of the usable width, for example
                // 320 * 2 / 100 = 6 dp.
                val = (screenWidthDp - 40) * 2 / 100;
                colorLight = Color.rgb(231, 62, 54);

                // Rate bands: below 70 is red, 70 to 89 is amber, and 90 or more is green; the
                // same bands are repeated in the branch below.
                if (Integer.parseInt(cal1) < 70) {
                    colorLight = Color.rgb(231, 62, 54);
                    upperTextViewOne.setText("Your performance is below average.Replying");
                    UpperTextViewTwo.setText("to more threads will help you get more orders.");
                } else if (Integer.parseInt(cal1) >= 70 && Integer.parseInt(cal1) < 90) {
                    colorLight = Color.rgb(252, 160, 14);
                    upperTextViewOne.setText("You can do better. Replying to more ");
                    UpperTextViewTwo.setText("threads to will help you get more orders.");
                } else {
                    colorLight = Color.rgb(0, 167, 126);
                    upperTextViewOne.setText("You are responding well !");
                    UpperTextViewTwo.setText("Maintain your good performance");
                }
                applyResponseTime(cal2);

                // Passes "2" as the bar value, but applyProgress recomputes it from the stored
                // time score whenever both scores are present.
                applyProgress(cal1, "2", colorLight, rateColor, progressDrawableRes, iconRes, "<1 hr");
            } else {
                mOpenProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE", "How to get a responsive badge");
                        bundle.putString("LINKURL", "http://help.example/hc/en-us/articles/206932895-How-to-get-a-responsive-badge");
                        Intent i = new Intent(context, ActivityWebView.class);
                        i.putExtras(bundle);
                        startActivity(i);
                    }
                });
                // The marker moves in proportion to the time bar, for example a width of 360 dp
                // and cal2 25 give 320 * 25 / 100 = 80 dp.
                val = (screenWidthDp - 40) * Integer.parseInt(cal2) / 100;

                if (Integer.parseInt(cal1) < 70) {
                    colorLight = Color.rgb(231, 62, 54);
                    upperTextViewOne.setText("Your performance is below average.Replying");
                    UpperTextViewTwo.setText("to more threads will help you get more orders.");
                    applyResponseTime(cal2);
                    applyProgress(cal1, cal2, colorLight, rateColor, progressDrawableRes, iconRes, score_thread + " hrs");
                } else if (Integer.parseInt(cal1) >= 70 && Integer.parseInt(cal1) < 90) {
                    colorLight = Color.rgb(252, 160, 14);

                    upperTextViewOne.setText("You can do better. Replying to more ");
                    UpperTextViewTwo.setText("threads to will help you get more orders.");
                    applyResponseTime(cal2);

                    applyProgress(cal1, cal2, colorLight, rateColor, progressDrawableRes, iconRes, score_thread + " hrs");

                } else if (Integer.parseInt(cal1) >= 90) {
                    colorLight = Color.rgb(0, 167, 126);
                    upperTextViewOne.setText("You are responding well !");
                    UpperTextViewTwo.setText("Maintain your good performance");
                    applyResponseTime(cal2);

                    applyProgress(cal1, cal2, colorLight, rateColor, progressDrawableRes, iconRes, score_thread + " hrs");
                }
            }

        }
        // val is in dp and is converted to pixels for the current display before being used as the
        // left margin of both the icon and the time label.
        int dps = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val, resources.getDisplayMetrics());
        linearParams.setMargins(dps, 0, 0, 0);
        txtParams.setMargins(dps, 0, 0, 0);
        mImageView.setLayoutParams(linearParams);
        mTextView.setLayoutParams(txtParams);
    }

    /**
     * time is the percentage of 24 hours, not hours. Below 5 is green (0 or 1 hour), 5 to 16 is
     * amber (2 to 4 hours giving 8, 12, 16), and 17 or more is red (5 hours gives 20).
     */
    public void applyResponseTime(String time) {
        if (Integer.parseInt(time) < 5) {

            rateColor = Color.rgb(0, 167, 126);
            progressDrawableRes = R.drawable.progress_horizontal_green;
            iconRes = R.drawable.ic_android_v7_deliverables_60;
            lowerTextViewOne.setText("You are quick to respond !");
            lowerTextViewTwo.setText("Keep striving to improve this further.");
        } else if (Integer.parseInt(time) > 4 && Integer.parseInt(time) < 17) {
            rateColor = Color.rgb(252, 160, 14);
            progressDrawableRes = R.drawable.progress_horizontal_yellow;
            iconRes = R.drawable.ic_android_v7_deliverables_59;
            lowerTextViewOne.setText("You should respond faster. Quicker");
            lowerTextViewTwo.setText("responses are known to result in more orders");

        } else {
            rateColor = Color.rgb(231, 62, 54);
            progressDrawableRes = R.drawable.progress_horizontal_red;
            iconRes = R.drawable.ic_android_v7_deliverables_58;
            lowerTextViewOne.setText("Your response time is below average.Quicker");
            lowerTextViewTwo.setText("responses are known to result in more orders");

        }
    }

    /**
     * unit drives the donut and momen drives the horizontal bar. When both stored scores exist,
     * momen and the time text are recomputed from responsiveScores, so the values passed in only
     * take effect when a score is missing.
     */
    public void applyProgress(String unit, String momen, int strokeColor, int titleTextColor, int resourceId, int iconId, String time) {
        if (responsiveScores != null && responsiveScores.getTimeScore() != null && responsiveScores.getThreadScore() != null) {
            // For example a time score of "4" gives 100 * 4 / 24 = 16 on the bar and the label
            // text "4".
            momen = 100 * CommonUtils.parseIntSafe(responsiveScores.getTimeScore()) / 24 + "";
            time = responsiveScores.getTimeScore();
            // Zero or negative hours still show a 1% bar and the text "< 1".
            if (CommonUtils.parseIntSafe(responsiveScores.getTimeScore()) <= 0) {
                momen = "1";
                time = "< 1";

            }
            // A zero rate empties the bar even when a time score is present.
            if (CommonUtils.parseIntSafe(responsiveScores.getThreadScore()) <= 0) {
                momen = 0 + "";
            }
        }
        // Both strings must parse as integers here; every caller passes whole-number text.
        mDonutProgress.setProgress(Integer.parseInt(unit));
        mProgressBar.setProgress(Integer.parseInt(momen));
        mDonutProgress.setFinishedStrokeColor(strokeColor);
        mDonutProgress.setTextColor(strokeColor);
        mProgressBar.setProgressDrawable(getResources().getDrawable(resourceId));
        mImageView.setImageResource(iconId);
        mTextView.setTextColor(titleTextColor);
        // The time label is only written for a non-zero rate, and "1" gets the singular suffix,
        // for example "1Hr" but "4Hrs" or "< 1Hrs".
        if (responsiveScores != null && responsiveScores.getThreadScore() != null && !responsiveScores.getThreadScore().equals("0")) {
            if (time.equals("1")) {
                mTextView.setText(time + "Hr");
            } else {
                mTextView.setText(time + "Hrs");
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar's back arrow acts like the back key, and then the superclass is
                // still given the item.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds a JSON object with the rate, the average time and a badge flag, plus a "type" entry
     * when clickType is not blank; any exception is swallowed so the screen still draws.
     */
    private void logAnalytics(String clickType) {

        try {
            JSONObject jsonObject = new JSONObject();


            if(responsiveScores==null){
                jsonObject.put("response rate", responsiveScores.getThreadScore());
                jsonObject.put("Avg response time rate", responsiveScores.getTimeScore());
                jsonObject.put("response badge", "false");

            }

            if (responsiveScores != null) {

                // Null or empty score strings are stored as a null value under the same key.
                if (responsiveScores.getThreadScore() != null && responsiveScores.getThreadScore().length()>0) {

                    jsonObject.put("response rate", responsiveScores.getThreadScore());
                } else {

                    jsonObject.put("response rate", null);
                }

                if (responsiveScores.getTimeScore() != null && responsiveScores.getTimeScore().length()>0) {

                    jsonObject.put("Avg response time rate", responsiveScores.getTimeScore());
                } else {

                    jsonObject.put("Avg response time rate", null);
                }
                // The badge counts as earned only for a rate of at least 90 with an average time
                // of at most 1 hour, both read as ints.
                if (CommonUtils.parseIntSafe(responsiveScores.getThreadScore()) >= 90 && CommonUtils.parseIntSafe(responsiveScores.getTimeScore())<=1) {
                    jsonObject.put("response badge", "true");

                } else {
                    jsonObject.put("response badge", "false");

                }
            }
            if(clickType!=null && clickType.trim().length()>0){
                jsonObject.put("type", clickType);

            }
        }catch (Exception e){}

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
