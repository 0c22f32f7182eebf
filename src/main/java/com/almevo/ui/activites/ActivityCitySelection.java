/*
 * Reads the stored city list once and flattens it into cities, with popular entries first and no
 * id repeated from that group. It shows a working copy, shownCities, through AdapterCityList. A
 * TextWatcher refilters shownCities in place on each edit and notifies the adapter, and the
 * adapter calls back onCitySelected to return the result.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.AdapterCityList;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Cities;
import com.almevo.datamodals.City;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker. The cities are those stored under "CITYLIST" (seeded from R.raw.cities at
 * start), filtered by the typed text. The picked city goes back as "MYCITY" (name), "MYCITY_ID"
 * and "TYPE" ("Search" when picked from a filtered list, else "List").
 */
public class ActivityCitySelection extends BaseActivity {

    @Bind(R.id.edit_search_city)
    EditText editSearchCity;
    @Bind(R.id.recyclerView_cities)
    RecyclerView recyclerViewCities;

    /**
     * The full ordered list. It is not changed after viewInitialized and is the source every
     * filter pass reads.
     */
    List<City> cities = new ArrayList<>();
    /**
     * The list object passed to the adapter; filter empties and refills it in place, then calls
     * notifyDataSetChanged.
     */
    ArrayList<City> shownCities = new ArrayList<>();
    AdapterCityList adapter;

    @Override
    protected int contentViewId() {
        return R.layout.activity_city_selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        String cityList = SharedPrefUtils.getInstance(mContextActivity).getValue("CITYLIST", "");
        // An empty or blank stored value leaves cities empty, so the screen shows an empty list.
        if (cityList != null && cityList.trim().length() > 0) {
            // Stored as the splash saved it: popular cities first, then the rest of all cities.
            Cities stored = JsonUtils.getGson().fromJson(cityList, Cities.class);
            if (stored != null) {
                cities.addAll(stored.getPopularCities());
                // Adds each remaining city whose id matches none of the popular ones. Example:
                // popular [A, B] and all [A, C, B, D] give cities [A, B, C, D].
                for (City city : stored.getAllCities()) {
                    boolean listed = false;
                    for (City popular : stored.getPopularCities())
                        listed = listed || popular.getId().equals(city.getId());
                    if (!listed)
                        cities.add(city);
                }
            }
        }
        shownCities.addAll(cities);
        adapter = new AdapterCityList(mContextActivity, shownCities);
        recyclerViewCities.setLayoutManager(new LinearLayoutManager(mContextActivity));
        recyclerViewCities.setAdapter(adapter);
        editSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed and lower-cased once here, so filter only compares it
                // against lower-cased names.
                filter(s.toString().trim().toLowerCase());
            }
        });
    }

    private void filter(String query) {
        shownCities.clear();
        for (City city : cities) {
            // An empty query restores every entry, headers included. Any other query keeps only
            // non-header cities whose lower-cased name contains it, so "del" keeps "New Delhi".
            if (query.length() == 0 || (!city.isHeader() && city.getName() != null && city.getName().toLowerCase().contains(query)))
                shownCities.add(city);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by AdapterCityList when a city row is tapped.
     */
    public void onCitySelected(City city) {
        Intent data = new Intent();
        data.putExtra("MYCITY", city.getName());
        data.putExtra("MYCITY_ID", city.getId());
        // TYPE is judged from the search box at tap time; whitespace-only text counts as List
        // because of the trim.
        data.putExtra("TYPE", editSearchCity.getText().toString().trim().length() > 0 ? "Search" : "List");
        setResult(RESULT_OK, data);
        finish();
    }
}
