/*
 * Onboarding screen that collects a city and, if none is stored yet, a gender, sends them to the
 * server and moves on. viewInitialized reads shared preferences to decide whether the city and
 * gender sections are shown and may preselect a city by matching LOCATIONCITY against the cached
 * CITYLIST. A city can also come back through onActivityResult from the picker started with
 * request code 3. submitSelection sends only the fields whose sections are visible, with
 * isOnProcess allowing one request at a time. On success it saves the profile, logs analytics,
 * stores the gender and opens home, seller upgrade or buyer/seller choice depending on stored
 * flags.
 */
package com.almevo.ui.activites.onbording;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Cities;
import com.almevo.datamodals.City;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.activites.ActivityCitySelection;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityPickYourCity extends BaseActivity
{

    @Bind(R.id.button_back)
    ImageButton buttonBack;
    @Bind(R.id.lyt_fl_toolbar_container)
    FrameLayout lytFlToolbarContainer;
    @Bind(R.id.select_city_button)
    LinearLayout selectCityButton;
    @Bind(R.id.btn_proceed)
    ButtonLoadingIndicator btnProceed;
    @Bind(R.id.text_city_name)
    TextView textCityName;
    @Bind(R.id.button_man)
    TextView buttonMan;
    @Bind(R.id.button_women)
    TextView buttonWomen;
    @Bind(R.id.gender_layout)
    LinearLayout genderLayout;
    @Bind(R.id.city_layout)
    LinearLayout cityLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.line_view)
    View lineView;
    @Bind(R.id.tv_message)
    TextView tvMessage;

    /**
     * cityName and cityId start empty and are filled either by preselectCityFromLocation or by the
     * picker result; isCitySelectionValid rejects either one being empty.
     */
    String cityName = "";
    String cityId = "";
    /**
     * Starts true to match the initial alpha, where man is shown selected.
     */
    boolean isMale = true;
    /**
     * Set only inside submitSelection, from isMale, and read again by the success callback for
     * analytics and storage.
     */
    String gender = "";
    /**
     * Incremented for each request actually sent and never reset, so a failed first try followed
     * by a success reports ATTEMPTS as 2.
     */
    int submitCount = 0;
    private SharedPrefUtils prefs;
    /**
     * Filled only from the picker's TYPE extra; a city preselected from location leaves it as an
     * empty string for the SOURCE property.
     */
    String cityType = "";


    @Override
    protected int contentViewId()
    {
        return R.layout.activity_pick_your_city;
    }

    @Override
    protected void viewInitialized()
    {
        // prefs is set here first, before every other read in this method and later in
        // submitSelection.
        prefs = SharedPrefUtils.getInstance(mContextActivity);
        // JSONObject.put can throw JSONException; the empty catch keeps an analytics failure from
        // stopping the view setup below.
        try
        {
            JSONObject props = new JSONObject();
            if (prefs.getValue("APPUPDATEDNEWVERSION", false))
            {
                props.put(AnalyticsKeys.SCREEN_NAME, "Update App Information");
            }
            else
            {
                props.put(AnalyticsKeys.SCREEN_NAME, "Select City");
            }

            CommonUtils.trackEvent(mContextActivity, props, AnalyticsEvents.SCREEN_VIEWED);
        }
        catch (Exception e)
        {

        }

        // With the app-updated flag set, the title and message switch to the update-details texts
        // regardless of which sections end up visible.
        if (prefs.getValue("APPUPDATEDNEWVERSION", false))
        {
            tvMessage.setText(getResources().getString(R.string.update_your_basic_details));
            tvTitle.setText(getResources().getString(R.string.update_deatils));
        }

        // Alpha 0.4 marks the unselected gender and 1 the selected one; onClick keeps this pairing
        // in step with isMale.
        isMale = true;
        buttonWomen.setAlpha(0.4f);
        buttonMan.setAlpha(1);

        // A non-blank stored gender hides the gender section, which also drops gender from the
        // request body and skips storing it after success.
        if (prefs.getValue("USER_GENDER", "") != null && prefs.getValue("USER_GENDER", "").trim().length() > 0)
        {
            genderLayout.setVisibility(View.GONE);
        }
        else
        {
            genderLayout.setVisibility(View.VISIBLE);
        }

        // Both the city name and its id must be stored for the city section to be hidden; if
        // either is empty the section shows and a location-based preselect is tried.
        if (!AppUtils.isEmpty(prefs.getValue("MYCITY", "")) && !AppUtils.isEmpty(prefs.getValue("MYCITY_ID", "")))
        {
            cityLayout.setVisibility(View.GONE);
            tvMessage.setText(getResources().getString(R.string.update_your_basic_details));
            tvTitle.setText(getResources().getString(R.string.update_deatils));

        }
        else
        {
            cityLayout.setVisibility(View.VISIBLE);
            preselectCityFromLocation();
        }

        Animation loadAnimation = AnimationUtils.loadAnimation(mContextActivity, R.anim.slide_in_right);
        lytFlToolbarContainer.setAnimation(loadAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the activity's views, so it has to follow super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Submit my choosen things and proceed to the next screen
     */
    private void submitSelection()
    {
        // isOnProcess stops a second request while one is running; validation fails only when the
        // city section is visible and incomplete.
        if (!isOnProcess && isCitySelectionValid())
        {
            isOnProcess = true;

            HashMap<String, Object> bodyParams = new HashMap<>();
            // Each field is sent only when its section is visible, so with both sections hidden
            // the body is empty but the request is still sent.
            if (cityLayout.getVisibility() == View.VISIBLE)
                bodyParams.put("city", cityId);

            if (genderLayout.getVisibility() == View.VISIBLE)
            {
                // Gender is derived here: isMale true gives "M", otherwise "F".
                gender = "F";
                if (isMale)
                {
                    gender = "M";
                }

                bodyParams.put("gender", gender);
            }


            submitCount++;

            btnProceed.showLoading();
            // The update is addressed by the stored USERID and sends bodyParams as the changed
            // user fields.
            ApiClient.getService(prefs)
                    .updateUserFields(prefs.getValue("USERID", ""), bodyParams)
                    .enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.UPDATE_USER, "blocking")
                    {
                        @Override
                        protected void onSuccessStatus200(Object responseObject)
                        {
                            handleUserResponse((User) responseObject);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t)
                        {
                            super.onFailure(call, t);
                            // State is reset only while the screen is shown, so the button can be
                            // used again after a failure.
                            if (isOnScreen)
                            {
                                btnProceed.hideLoading();
                                isOnProcess = false;
                            }

                        }

                        protected void handleUserResponse(User user)
                        {
                            // A null user or an off-screen state returns before hideLoading, so
                            // isOnProcess stays true and the button keeps its loading state.
                            if (!isOnScreen || user == null)
                                return;

                            // Saving the profile and all analytics sit in one try with an empty
                            // catch, so an error there still lets the loading state reset and
                            // navigation run.
                            try
                            {
                                CommonUtils.saveUserProfile(prefs, user);
                                if (user != null && user.getCity() != null)
                                {
                                    CommonUtils.sendPushEvent("last_known_location", user.getCity());
                                }

                                JSONObject props = new JSONObject();
                                // When the app-updated flag is set, the gender is reported as a
                                // basic-details update; otherwise a city-selected event records
                                // submitCount and cityType.
                                if (prefs.getValue("APPUPDATEDNEWVERSION", false))
                                {
                                    props.put(AnalyticsKeys.SOURCE, "Update App Information");
                                    if (gender != null && gender.trim().length() > 0)
                                    {
                                        if (gender.equalsIgnoreCase("M"))
                                        {
                                            props.put(AnalyticsKeys.GENDER, "Male");
                                        }
                                        else
                                        {
                                            props.put(AnalyticsKeys.GENDER, "Female");
                                        }
                                    }

                                    CommonUtils.trackEvent(mContextActivity, props, AnalyticsEvents.BASIC_DETAILS_UPDATED);

                                    JSONObject attributes = new JSONObject();
                                    if (gender != null && gender.trim().length() > 0)
                                    {
                                        if (gender.equals("M"))
                                            attributes.put(AnalyticsKeys.GENDER, "Male");
                                        else
                                            attributes.put(AnalyticsKeys.GENDER, "Female");
                                    }
                                    CommonUtils.sendUserAttributes(attributes);

                                }
                                else
                                {
                                    props.put(AnalyticsKeys.ATTEMPTS, submitCount);
                                    props.put(AnalyticsKeys.SOURCE, cityType);
                                    CommonUtils.trackEvent(mContextActivity, props, AnalyticsEvents.CITY_SELECTED);
                                }

                            }
                            catch (Exception e)
                            {
                            }
                            btnProceed.hideLoading();
                            isOnProcess = false;

                            //switching to the next screen
                            if (genderLayout.getVisibility() == View.VISIBLE)
                            {
                                // Storing the gender here means later runs of viewInitialized hide
                                // the gender section.
                                prefs.saveValue("USER_GENDER", gender);
                            }

                            // The order decides the route: SELECTED_INTEREST goes home even if
                            // isSeller is also set; with neither flag set, the buyer/seller choice
                            // opens.
                            if (prefs.getValue("SELECTED_INTEREST", false))
                            {
                                switchActivity(ActivityHome.class, true);
                            }
                            else if (prefs.getValue("isSeller", false))
                            {
                                switchActivity(ActivityUpgradingSeller.class, true);
                            }
                            else
                            {
                                switchActivity(ActivityChooseBuyerOrSeller.class, true);
                            }
                        }

                        @Override
                        protected void onSuccessStatus200Null()
                        {
                            // A success status with no body only resets the loading state and does
                            // not navigate.
                            if (isOnScreen)
                            {
                                btnProceed.hideLoading();
                                isOnProcess = false;
                            }

                        }
                    });
        }
    }

    @OnClick({R.id.button_back, R.id.select_city_button, R.id.btn_proceed, R.id.button_women, R.id.button_man})
    public void onClick(View view)
    {
        // All five clickable views share this handler, which branches on the view id.
        switch (view.getId())
        {
            case R.id.button_back:
                finish();
                break;
            case R.id.btn_proceed:
                submitSelection();
                break;
            case R.id.select_city_button:
                // request code 3: city selection
                switchActivity(ActivityCitySelection.class, 3);
                // Overrides the transition for the city picker opened just above.
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                break;
            case R.id.button_women:
                // Only isMale and the alphas change here; the gender value itself is computed when
                // proceed is tapped.
                isMale = false;
                buttonMan.setAlpha(0.4f);
                buttonWomen.setAlpha(1);
                break;
            case R.id.button_man:
                isMale = true;
                buttonWomen.setAlpha(0.4f);
                buttonMan.setAlpha(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any result other than RESULT_OK, leaves the current city
        // unchanged.
        if (resultCode == Activity.RESULT_OK)
        {
            // this is where we pick up the data from the activities launched for result from this activity
            switch (requestCode)
            {

                case 3:
                    if (data != null && data.getExtras() != null)
                    {
                        Bundle extras = data.getExtras();
                        // Missing keys make getString return null; a null name or id then fails
                        // isCitySelectionValid, and a null name also leaves the shown text
                        // unchanged.
                        cityName = extras.getString("MYCITY");
                        cityId = extras.getString("MYCITY_ID");
                        cityType = extras.getString("TYPE");

                        if (cityName != null)
                        {
                            textCityName.setText(cityName);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Validate my city selection
     */
    private boolean isCitySelectionValid()
    {
        // The check applies only while the city section is visible; for example a set name with an
        // empty id still shows the toast and returns false.
        if (cityLayout.getVisibility() == View.VISIBLE && (cityName == null || cityName.trim().length() <= 0 || cityId == null || cityId.trim().length() <= 0))
        {
            AppUtils.showToast(mContextActivity, getResources().getString(R.string.please_choose_your_city));
            return false;
        }
        return true;
    }

    /**
     * Looks for the stored location city by name, ignoring case, first in the popular cities and
     * then in all cities, taking the first match. If nothing matches, cityName and cityId stay
     * empty and the user has to pick a city.
     */
    private void preselectCityFromLocation()
    {
        String mLocationCity = prefs.getValue("LOCATIONCITY", "");
        if (mLocationCity != null && mLocationCity.trim().length() > 0)
        {
            String cities = prefs.getValue("CITYLIST", "");
            if (cities != null && cities.trim().length() > 0)
            {
                // The anonymous TypeToken subclass gives Gson the Cities type to parse the cached
                // JSON string into.
                Cities mCities = JsonUtils.getGson()
                        .fromJson(cities, new TypeToken<Cities>()
                        {
                        }.getType());

                // Both lists must be non-null before either one is searched.
                if (mCities != null && mCities.getAllCities() != null && mCities.getPopularCities() != null)
                {
                    List<City> popularList = mCities.getPopularCities();
                    for (int i = 0; i < popularList.size(); i++)
                    {
                        if (popularList.get(i).getName().equalsIgnoreCase(mLocationCity))
                        {
                            cityId = popularList.get(i).getId();
                            cityName = popularList.get(i).getName();
                            textCityName.setText(cityName);
                            break;
                        }
                    }


                    // A match in the popular list ends the search, so the full list is scanned
                    // only when no popular city matched.
                    if (cityName != null && cityName.trim().length() > 0)
                    {
                        return;
                    }

                    List<City> currentList = mCities.getAllCities();
                    for (int i = 0; i < currentList.size(); i++)
                    {
                        if (currentList.get(i).getName().equalsIgnoreCase(mLocationCity))
                        {
                            cityId = currentList.get(i).getId();
                            cityName = currentList.get(i).getName();
                            textCityName.setText(cityName);
                            break;
                        }
                    }
                }
            }
        }

    }

}
