/*
 * Screen that edits a search request's sort order and filters, either for shops (mode 0) or for
 * products, and hands the edited request back to the screen that started it. viewInitialized reads
 * the request, the running filter count and, for products, the price, discount, category and
 * attribute facet from the launch extras as JSON; setupFilterView then shows only the controls for
 * the mode and syncs every toggle and sort highlight to the request. Click handlers edit
 * searchRequest and the filter counters in place, category and subcategory picks come back through
 * onActivityResult, and a subcategory pick runs a one-result search to learn its attributes.
 * Tapping show_result serializes the request, facet and flags into the result and closes the
 * screen; back closes it without a result.
 */
package com.almevo.ui.activites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.AdapterFilterAttributeSelected;
import com.almevo.controller.adapters.DiscountListAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.FilterSelectListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Discount;
import com.almevo.datamodals.requestmodals.ModalRequestSearch;
import com.almevo.datamodals.searchmodals.AttributeFilter;
import com.almevo.datamodals.searchmodals.Facet;
import com.almevo.datamodals.searchmodals.FilterCategory;
import com.almevo.datamodals.searchmodals.Search;
import com.almevo.datamodals.searchmodals.Value;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.seekbar.RangeSeekBar;
import com.almevo.ui.custom_views.decoration.GridDividerItemDecoration;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fields annotated with Bind are filled by ActivityFilters$$ViewBinder in onCreate; the others are
 * set from the launch extras or changed by the handlers below.
 */
public class ActivityFilters extends BaseActivity {

    /**
     * Lists the chosen attribute values; made visible only while selectedAttributeValues has
     * entries.
     */
    @Bind(R.id.recyclerView_attributes)
    public RecyclerView recyclerViewAttributes;

    @Bind(R.id.back_button)
    ImageView backButton;
    @Bind(R.id.clear_all)
    TextView clearAll;
    @Bind(R.id.filter_header)
    LinearLayout filterHeader;
    @Bind(R.id.sort_relevance)
    LinearLayout sortRelevance;
    @Bind(R.id.sort_low_to_high)
    LinearLayout sortLowToHigh;
    @Bind(R.id.sort_high_to_low)
    LinearLayout sortHighToLow;
    @Bind(R.id.sort_just_in)
    LinearLayout sortJustIn;
    @Bind(R.id.sort_rating)
    LinearLayout sortRating;

    @Bind(R.id.shop_rating_button)
    ImageView shopRatingButton;

    @Bind(R.id.shop_rating_ll)
    LinearLayout shopRatingLl;

    @Bind(R.id.responsive_button)
    ImageView responsiveButton;

    @Bind(R.id.responsive_ll)
    LinearLayout responsiveLl;

    @Bind(R.id.price_range)
    LinearLayout priceRange;

    @Bind(R.id.category_name)
    TextView categoryName;

    @Bind(R.id.category_button)
    LinearLayout categoryButton;
    /**
     * Chosen by the user through the category screen or picked automatically when the facet has a
     * single category; applyCategoryId sends its id only when no subcategory is chosen.
     */
    FilterCategory selectedCategory;
    @Bind(R.id.subcategory_name)
    TextView subcategoryName;
    @Bind(R.id.subcategory_button)
    LinearLayout subcategoryButton;
    @Bind(R.id.attribute_button)
    LinearLayout attributeButton;
    /**
     * Takes precedence over selectedCategory in applyCategoryId and is cleared whenever a new
     * category comes back from the picker.
     */
    FilterCategory selectedSubcategory;
    @Bind(R.id.category_filter_section)
    LinearLayout categoryFilterSection;
    @Bind(R.id.show_result)
    TextView showResult;

    @Bind(R.id.filter_layout)
    RelativeLayout filterLayout;

    @Bind(R.id.filter_header_text)
    TextView filterHeaderText;

    @Bind(R.id.price_range_value)
    TextView priceRangeValue;
    @Bind(R.id.attribute_name)
    TextView attributeName;

    @Bind(R.id.rangebar)
    RangeSeekBar rangebar;

    @Bind(R.id.relevance_line)
    View relevanceLine;
    @Bind(R.id.low_high_line)
    View lowHighLine;
    @Bind(R.id.high_low_line)
    View highLowLine;
    @Bind(R.id.just_in_line)
    View justInLine;

    @Bind(R.id.freecharge)
    View freecharge;

    @Bind(R.id.cod)
    View cod;

    @Bind(R.id.online_pay)
    View onlinePay;

    @Bind(R.id.recycler_view_discounts)
    RecyclerView recyclerViewDiscounts;
    public DiscountListAdapter discountAdapter;
    public GridLayoutManager discountLayoutManager;

    /**
     * Deserialized from FILTERMODAL; every sort and filter handler writes into this one object,
     * and show_result serializes it back, so any change made to it here reaches the caller.
     */
    public ModalRequestSearch searchRequest;
    /**
     * modes
     * 0 shop filters
     * 1 product filters
     */
    int mode;
    /**
     * Values of the first attribute in the facet, offered by the attribute picker; the whole list
     * is replaced when attributes are fetched or restored from originalFacet.
     */
    public List<Value> attributeValues = new ArrayList<>();
    /**
     * Entries of the offered values whose isSelected flag is true; when non-empty at show_result
     * they become the request's attribute filter.
     */
    public List<Value> selectedAttributeValues = new ArrayList<>();
    SharedPrefUtils sharedPrefs;
    /**
     * Raised by clear_all and lowered by most individual filter changes; if still raised at
     * show_result, the result carries CLEARFILTER and the facet.
     */
    public boolean clearAllRequested = false;

    /**
     * The full facet passed in as ORIGINALFACET; this screen writes the price selection, its reset
     * values and fetched attributes into it and returns it, so it carries state that searchRequest
     * does not hold.
     */
    Facet originalFacet;
    Facet filteredFacet;

    @Bind(R.id.iv_coupon_available_selection)
    ImageView ivCouponAvailableSelection;
    @Bind(R.id.iv_freecharge_selection)
    ImageView ivFreechargeSelection;

    @Bind(R.id.coupons_available)
    LinearLayout couponsAvailable;


    /**
     * True once the facet's attributes are known; setupCategoryFilter then rebuilds the attribute
     * row from originalFacet instead of searching again.
     */
    boolean attributesFetched = false;
    /**
     * Only used to label the analytics event.
     */
    String resourceType;

    /**
     * Active filter counts, one per mode, moved by one on each toggle, first price change or
     * discount change and returned as FILTERCOUNT; both start from the same FILTERCOUNT extra and
     * no lower bound is applied.
     */
    int shopFilterCount, productFilterCount;

    @Bind(R.id.main_coupon_layout)
    LinearLayout mainCouponLayout;

    /**
     * True after any sort other than relevance is picked, and after a tap on the rating row;
     * returned as SORTAPPLIED.
     */
    boolean sortApplied = false;

    /**
     * Layout this activity shows; its ids must match the ones the view binder looks up.
     */
    @Override
    protected int contentViewId() {
        return R.layout.activity_filters;
    }

    /**
     * Loads all launch state before setupFilterView runs, because that method reads searchRequest
     * and, in product mode, originalFacet.
     */
    @Override
    protected void viewInitialized() {
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // Absent keys fall back to defaults: MODE and FILTERCOUNT to 0, the JSON strings to
            // empty, ATTRIBUTESFETCHED to false.
            mode = bundle.getInt("MODE", 0);

            resourceType = bundle.getString("resourceType");

            // get search filter modal
            String searchFilter = bundle.getString("FILTERMODAL", "");
            searchRequest = JsonUtils.getGson().fromJson(searchFilter, ModalRequestSearch.class);

            // Seeds the shop counter in every mode; in product mode the product counter below gets
            // the same number, so whichever counter the mode uses starts from the caller's count.
            shopFilterCount = bundle.getInt("FILTERCOUNT", 0);

            // Facets are read only for products, so in shop mode originalFacet stays null.
            if (mode == 1) {

                // get original modal facet
                String originalFacetStr = bundle.getString("ORIGINALFACET", "");
                originalFacet = JsonUtils.getGson().fromJson(originalFacetStr, Facet.class);

                // get previously saved filtered facet
                String filteredFacetStr = bundle.getString("FILTEREDFACET", "");
                filteredFacet = JsonUtils.getGson().fromJson(filteredFacetStr, Facet.class);

                attributesFetched = bundle.getBoolean("ATTRIBUTESFETCHED");

                productFilterCount = bundle.getInt("FILTERCOUNT", 0);

            }
        }

        setupFilterView();
    }

    /**
     * Shows the controls that belong to the mode, then syncs every toggle and sort highlight to
     * the flags already in searchRequest; all calls here pass isClicked false, which only mirrors
     * flags and never moves a counter.
     */
    private void setupFilterView() {

        // Shop mode: sorting by relevance or rating only, and no price, category or discount
        // sections.
        if (mode == 0) {

            filterHeaderText.setText("Filter Shops");

            // all shops sort options
            sortRelevance.setVisibility(View.VISIBLE);
            sortRating.setVisibility(View.VISIBLE);
            sortHighToLow.setVisibility(View.GONE);
            sortLowToHigh.setVisibility(View.GONE);
            sortJustIn.setVisibility(View.GONE);


            // shops sort lines
            lowHighLine.setVisibility(View.GONE);
            highLowLine.setVisibility(View.GONE);
            justInLine.setVisibility(View.GONE);

            // all shops filter options
            priceRange.setVisibility(View.GONE);
            rangebar.setVisibility(View.GONE);
            categoryFilterSection.setVisibility(View.GONE);
            recyclerViewDiscounts.setVisibility(View.GONE);

            if (originalFacet != null) {
                if (!originalFacet.getCouponAvailable())
                    mainCouponLayout.setVisibility(View.GONE);
            }


            // default sort
            if (AppUtils.isEmpty(searchRequest.getSort())) {
                // An empty sort becomes relevance descending; this has to happen before
                // updateSortOptions, which compares getSort() with its keys.
                searchRequest.setSort("relevance");
                searchRequest.setSortOrder("DESC");
            }

            updateSortOptions();

            // Each toggle turns a null flag into false and sets its icon, so the screen opens
            // showing what the incoming request already filters on.
            refreshFilterToggles(false, mode);
            toggleRatingFilter(false);
            refreshCouponToggle(false, mode);
        } else {

            // Product mode: four sort options, no rating row, price bar shown.
            filterHeaderText.setText("Filter Products");

            sortRelevance.setVisibility(View.VISIBLE);
            sortHighToLow.setVisibility(View.VISIBLE);
            sortLowToHigh.setVisibility(View.VISIBLE);
            sortJustIn.setVisibility(View.VISIBLE);
            sortRating.setVisibility(View.GONE);

            shopRatingLl.setVisibility(View.GONE);

            justInLine.setVisibility(View.GONE);

            priceRange.setVisibility(View.VISIBLE);
            rangebar.setVisibility(View.VISIBLE);


            // The coupon toggle is hidden when the facet reports no coupons; this reads
            // originalFacet, so product mode requires the ORIGINALFACET extra.
            if (!originalFacet.getCouponAvailable())
                couponsAvailable.setVisibility(View.GONE);


            if (AppUtils.isEmpty(searchRequest.getSort())) {
                searchRequest.setSort("relevance");
                searchRequest.setSortOrder("DESC");
            }

            // Passing false lets the category setup match the request's current categoryId against
            // the facet and keep that choice.
            setupCategoryFilter(false);
            updateSortOptions();
            refreshFilterToggles(false, mode);
            refreshCouponToggle(false, mode);

            // Discounts and the price bar are set up last; setupPriceRange also installs the
            // listener that counts the first price change.
            setupDiscounts();

            setupPriceRange();
        }

    }

    /**
     * Every bound click lands here and is told apart by view id; only back_button and show_result
     * leave the screen.
     */
    @OnClick({R.id.back_button, R.id.clear_all, R.id.sort_relevance, R.id.sort_low_to_high, R.id.sort_high_to_low, R.id.sort_just_in, R.id.sort_rating,

            R.id.shop_rating_ll, R.id.responsive_button, R.id.category_button, R.id.subcategory_button, R.id.attribute_button, R.id.show_result,

            R.id.freecharge, R.id.cod, R.id.online_pay, R.id.coupons_available})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                // No result is set, so the caller receives RESULT_CANCELED and none of the edits
                // made here.
                finish();
                break;


            case R.id.clear_all:

                // Resets every request flag to its default and the active counter to zero;
                // clearAllRequested stays true until another filter is touched.
                clearAllRequested = true;
                sortApplied = false;

                searchRequest.setSort("relevance");
                searchRequest.setSortOrder("DESC");
                searchRequest.setRatingFilter(false);
                searchRequest.setFreechargeFilter(false);
                searchRequest.setCodFilter(false);
                searchRequest.setOnlinePaymentFilter(false);
                searchRequest.setResponsiveScoreFilter(false);

                // The request restarts at page 0 and drops its attribute filter.
                searchRequest.setPageNumber(0);
                searchRequest.setAttributeFilter(null);

                searchRequest.setCouponFilter(false);

                if (mode == 1) {

                    productFilterCount = 0;

                    // Nulling both selections before setupCategoryFilter(true) leaves only the
                    // automatic single-category choice, and the request's categoryId is not
                    // matched again.
                    selectedCategory = null;
                    selectedSubcategory = null;
                    setupCategoryFilter(true);

                    // Bar, facet selection and label all return to the full range; resetting
                    // isSelected means the next drag counts as a new price filter again.
                    rangebar.setSelectedMaxValue(originalFacet.getPrice().getMax().intValue());
                    rangebar.setSelectedMinValue(originalFacet.getPrice().getMin().intValue());

                    originalFacet.getPrice().setSelectedMax(originalFacet.getPrice().getMax().intValue());
                    originalFacet.getPrice().setSelectedMin(originalFacet.getPrice().getMin().intValue());

                    priceRangeValue.setText("Rs " + originalFacet.getPrice().getMin().intValue() + "  -  Rs "
                            + originalFacet.getPrice().getMax().intValue());

                    originalFacet.getPrice().setIsSelected(false);


                    // The category id is removed only when a text query is present; with an empty
                    // query the request keeps its category.
                    if (!AppUtils.isEmpty(searchRequest.getQuery())) {
                        searchRequest.setCategoryId(null);
                    }
                    // Discount bounds leave the request and the adapter is asked to clear its
                    // selection.
                    searchRequest.setDiscountFrom(null);
                    searchRequest.setDiscountTo(null);

                    if (discountAdapter != null)
                        discountAdapter.clearSelection();

                } else {
                    shopFilterCount = 0;
                }


                // Re-syncs highlights and icons with the reset flags; every toggle gets isClicked
                // false, so the counter zeroed above stays at zero.
                updateSortOptions();
                refreshFilterToggles(false, mode);
                toggleRatingFilter(false);
                refreshCouponToggle(false, mode);

                break;

            // Relevance is the default sort, so picking it does not count as an applied sort.
            case R.id.sort_relevance:

                sortApplied = false;
                searchRequest.setSort("relevance");
                searchRequest.setSortOrder("DESC");
                highlightSortOption(sortRelevance);
                break;

            // Both price options share the sort key and differ only in order, which is also how
            // updateSortOptions and sortLabel tell them apart.
            case R.id.sort_low_to_high:
                sortApplied = true;
                clearAllRequested = false;
                searchRequest.setSort("applicablePrice");
                searchRequest.setSortOrder("ASC");
                highlightSortOption(sortLowToHigh);
                break;

            case R.id.sort_high_to_low:
                sortApplied = true;
                clearAllRequested = false;
                searchRequest.setSort("applicablePrice");
                searchRequest.setSortOrder("DESC");
                highlightSortOption(sortHighToLow);
                break;

            case R.id.sort_just_in:
                sortApplied = true;
                clearAllRequested = false;
                searchRequest.setSort("createdAt");
                searchRequest.setSortOrder("DESC");
                highlightSortOption(sortJustIn);
                break;

            case R.id.sort_rating:
                sortApplied = true;
                clearAllRequested = false;
                searchRequest.setSort("rating");
                searchRequest.setSortOrder("DESC");
                highlightSortOption(sortRating);
                break;

            // The rating row flips the rating filter and moves the counter through
            // toggleRatingFilter.
            case R.id.shop_rating_ll:
                sortApplied = true;
                clearAllRequested = false;
                toggleRatingFilter(true);
                break;

            case R.id.responsive_button:
                clearAllRequested = false;
                break;

            case R.id.coupons_available:
                clearAllRequested = false;
                toggleCouponFilter(true, mode);
                break;

            // Opens the category list with the full facet and the current choice; the pick returns
            // in onActivityResult under request code 104.
            case R.id.category_button:
                // go to selection
                Intent selectionIntent = new Intent(mContextActivity, ActivityCategorySelection.class);
                Bundle data = new Bundle();
                data.putInt("MODE", 0);
                data.putString("ORIGINALFACET", JsonUtils.getGson().toJson(originalFacet));
                data.putString("SELECTEDCATEGORY", JsonUtils.getGson().toJson(selectedCategory));
                selectionIntent.putExtras(data);

                startActivityForResult(selectionIntent, 104);
                break;
            // Opens the subcategory list for the current category; the pick returns under request
            // code 105.
            case R.id.subcategory_button:

                // go to selection
                Intent selectionIntentsub = new Intent(mContextActivity, ActivityCategorySelection.class);
                Bundle datasub = new Bundle();
                datasub.putInt("MODE", 1);
                datasub.putString("PARENTCATEGORY", JsonUtils.getGson().toJson(selectedCategory));
                datasub.putString("SELECTEDSUBCATEGORY", JsonUtils.getGson().toJson(selectedSubcategory));
                selectionIntentsub.putExtras(datasub);

                startActivityForResult(selectionIntentsub, 105);
                break;

            case R.id.attribute_button:
                showAttributePicker();
                break;
            // Folds category, price, discount, attribute and counter state into searchRequest and
            // the result extras, then serializes the request and closes with RESULT_OK.
            case R.id.show_result:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (mode == 1) {


                    // Runs first so the chosen subcategory or category id is in the request before
                    // it is serialized.
                    applyCategoryId();

                    // The facet goes along when a price range was picked so the caller receives
                    // the selected min and max; PRICERANGESELECTED is sent either way.
                    if (originalFacet.getPrice().getIsSelected()) {

                        bundle.putString("ORIGINALFACET", JsonUtils.getGson().toJson(originalFacet));
                    }

                    bundle.putBoolean("PRICERANGESELECTED", originalFacet.getPrice().getIsSelected());


                    if (originalFacet.getDiscounts() != null) {

                        // Records whether the incoming request already carried a discount, so only
                        // a change between applied and not applied moves the counter: none before
                        // and one picked now adds 1, one before and another picked now leaves the
                        // count, one before and none now subtracts 1.
                        boolean discountWasApplied = false;
                        if (searchRequest.getDiscountTo() != null)
                            discountWasApplied = true;

                        boolean discountSelected = false;
                        // The first discount flagged isSelected wins, and its from and to values
                        // become the request bounds.
                        for (Discount discount : originalFacet.getDiscounts()) {
                            if (discount.isSelected()) {
                                searchRequest.setDiscountTo(discount.getTo());
                                searchRequest.setDiscountFrom(discount.getFrom());
                                discountSelected = true;
                                break;
                            }
                        }

                        if (discountSelected) {

                            bundle.putString("ORIGINALFACET", JsonUtils.getGson().toJson(originalFacet));

                            if (!discountWasApplied)
                                productFilterCount++;

                        } else {
                            searchRequest.setDiscountTo(null);
                            searchRequest.setDiscountFrom(null);

                            bundle.putString("ORIGINALFACET", JsonUtils.getGson().toJson(originalFacet));

                            if (discountWasApplied)
                                productFilterCount--;
                        }
                    }


                    bundle.putInt("FILTERCOUNT", productFilterCount);

                } else {

                    bundle.putInt("FILTERCOUNT", shopFilterCount);
                }


                // Also sends the facet and CLEARFILTER; Bundle keys overwrite, so ORIGINALFACET
                // holds the last value put, which serializes the same facet object each time.
                if (clearAllRequested) {
                    bundle.putString("ORIGINALFACET", JsonUtils.getGson().toJson(originalFacet));
                    bundle.putBoolean("CLEARFILTER", true);
                }

                // set page at 0
                searchRequest.setPageNumber(0);

                searchRequest.setSize(20);

                // A non-empty selection becomes one attribute filter named by the attribute label
                // text with the selected names as values; for example label Color with Red and
                // Blue selected gives one filter named Color with values Red and Blue.
                if (!AppUtils.isEmpty(selectedAttributeValues)) {

                    bundle.putBoolean("ATTRIBUTESFETCHED", true);
                    bundle.putString("ORIGINALFACET", JsonUtils.getGson().toJson(originalFacet));

                    List<AttributeFilter> attrFilters = new ArrayList<>();
                    AttributeFilter attributeFilter = new AttributeFilter();
                    List<String> temp = new ArrayList<>();
                    attributeFilter.setName(String.valueOf(attributeName.getText()));

                    for (int i = 0; i < selectedAttributeValues.size(); i++) {
                        temp.add(selectedAttributeValues.get(i).getName());
                    }
                    attributeFilter.setValue(temp);
                    attrFilters.clear();
                    attrFilters.add(0, attributeFilter);
                    searchRequest.setAttributeFilter(attrFilters);
                } else {
                    // With nothing selected the request carries no attribute filter and
                    // ATTRIBUTESFETCHED is false.
                    searchRequest.setAttributeFilter(null);
                    bundle.putBoolean("ATTRIBUTESFETCHED", false);
                }


                // log the applied filters
                trackFilterApplied();

                // Serialized after page, size, category, discount and attribute changes, and after
                // the analytics event has read the request.
                bundle.putString("FILTERMODAL", JsonUtils.getGson().toJson(searchRequest));

                bundle.putBoolean("SORTAPPLIED", sortApplied);

                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;


            case R.id.freecharge:
                // Each payment row flips its own flag and moves the counter; touching any of them
                // withdraws the clear-all state.
                clearAllRequested = false;
                toggleFreechargeFilter(true, mode);
                break;

            case R.id.cod:
                clearAllRequested = false;
                toggleCodFilter(true, mode);
                break;

            case R.id.online_pay:
                clearAllRequested = false;
                toggleOnlinePaymentFilter(true, mode);
                break;


        }
    }

// apply category id to modal
    private void applyCategoryId() {
        // A subcategory id wins over its category's id; with no category selected the request's
        // categoryId stays as it was.
        if (selectedCategory != null) {
            if (selectedSubcategory != null) {
                searchRequest.setCategoryId(String.valueOf(selectedSubcategory.getId()));
            } else {
                searchRequest.setCategoryId(String.valueOf(selectedCategory.getId()));
            }
        }
    }

    /**
     * Only RESULT_OK answers are used, so cancelling a picker leaves the selections unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // A new category replaces the old one and resets the subcategory and attribute
            // selection, so no subcategory or attribute of the earlier category remains.
            if (requestCode == 104) {
                // from category
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // Both pickers answer under the key SELECTEDCATEGORY; a missing or empty
                        // value is ignored.
                        String categoryStr = extras.getString("SELECTEDCATEGORY");
                        if (!AppUtils.isEmpty(categoryStr)) {

                            FilterCategory category = JsonUtils.getGson().fromJson(categoryStr, FilterCategory.class);
                            selectedCategory = category;

                            clearAllRequested = false;


                            if (category != null) {

                                // show selection on UI
                                categoryName.setText(category.getName());

                                selectedSubcategory = null;
                                subcategoryName.setText("Sub - Category");
                                selectedAttributeValues.clear();
                                // The attribute row and chip list stay hidden until a subcategory
                                // is picked and its attributes are fetched.
                                attributeButton.setVisibility(View.GONE);
                                recyclerViewAttributes.setVisibility(View.GONE);

                                // check if category has subcategories
                                if (!AppUtils.isEmpty(category.getSubCategories()))
                                    setLayoutEnabled(subcategoryButton, true);
                                else
                                    setLayoutEnabled(subcategoryButton, false);
                            }
                        }
                    }
                }
            } else if (requestCode == 105) {
                // A subcategory answer shows its name and starts the attribute search; the
                // category and other filters stay as they are.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String subCategoryStr = extras.getString("SELECTEDCATEGORY");
                        if (!AppUtils.isEmpty(subCategoryStr)) {

                            FilterCategory subcategory = JsonUtils.getGson().fromJson(subCategoryStr, FilterCategory.class);
                            selectedSubcategory = subcategory;

                            clearAllRequested = false;



                            if (subcategory != null) {

                                //show response on UI
                                subcategoryName.setText(subcategory.getName());


                                // fetch attributes for the subcategory
                                fetchAttributeFacet(false);

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A disabled layout ignores taps and is drawn at half opacity; enabling restores full opacity.
     */
    private void setLayoutEnabled(LinearLayout layout, boolean flag) {
        if (flag) {
            layout.setEnabled(true);
            layout.setAlpha(1.0f);
        } else {
            layout.setEnabled(false);
            layout.setAlpha(0.5f);
        }

    }

    /**
     * Searches for a single product under the chosen subcategory only to read the attributes in
     * the response facet. On success the first attribute fills the attribute row, all attributes
     * are saved on originalFacet and attributesFetched is set so later setups reuse them.
     * showCategoryLayout true also reveals the category section with both of its buttons hidden,
     * as used when the facet has no categories.
     */
    private void fetchAttributeFacet(final boolean showCategoryLayout) {

        ModalRequestSearch modalRequestSearch = new ModalRequestSearch();
        modalRequestSearch = searchRequest;
        if (selectedSubcategory != null)
            modalRequestSearch.setCategoryId(String.valueOf(selectedSubcategory.getId()));

        // One result is enough because only the response facet is read.
        modalRequestSearch.setSize(1);

        // make a request here if the selected category has some attributes change the attribute filter
        ApiClient.getService(sharedPrefs).searchProducts(0, modalRequestSearch).enqueue(new ApiCallback(mContextActivity, false, true, ApiConstants.SEARCH_TAG, "blocking") {


            @Override
            protected void onSuccessStatus200(Object response) {
                // The response body is handled as a Search.
                handleSearchResult((Search) response);
            }

            @Override
            protected void onSuccessStatus200Null() {
                // no need to implement
            }

            /**
             * shows the attribute filter when the response facet has attributes, hides it otherwise
             */
            protected void handleSearchResult(Search searchResults) {

                // set data locally here
                if (searchResults.getFacet() != null && !AppUtils.isEmpty(searchResults.getFacet().getAttributes())) {

                    // Only with showCategoryLayout true is the hidden category section shown,
                    // holding just the attribute row.
                    if (showCategoryLayout) {
                        categoryFilterSection.setVisibility(View.VISIBLE);
                        categoryButton.setVisibility(View.GONE);
                        subcategoryButton.setVisibility(View.GONE);
                    }


                    // Shown and enabled together, since an earlier pass may have disabled the row.
                    attributeButton.setVisibility(View.VISIBLE);
                    setLayoutEnabled(attributeButton, true);

                    // inflate the filtered facet attributes
                    attributeName.setText(searchResults.getFacet().getAttributes().get(0).getAttributeName());
                    // Only the first attribute of the response is offered for picking.
                    attributeValues = searchResults.getFacet().getAttributes().get(0).getValues();

                    // save this attribute in facet
                    originalFacet.setAttributes(searchResults.getFacet().getAttributes());

                    attributesFetched = true;


                } else {
                    // A facet without attributes hides the attribute row; a null body goes to
                    // onSuccessStatus200Null, which changes nothing.
                    attributeButton.setVisibility(View.GONE);
                }
            }

            // After the base handling, the message is shown only while isOnScreen is set, and
            // isOnProcess is cleared first.
            @Override
            protected void onSuccessStatusNon200(int errorCode, String errorMessage) {
                super.onSuccessStatusNon200(errorCode, errorMessage);
                // handle Error Here
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(errorCode, errorMessage, mContextActivity);
                }
            }

        });
    }

    /**
     * Opens a dialog over attributeValues titled with the attribute label; the listener ignores
     * position and reads the returned list for its isSelected flags.
     */
    private void showAttributePicker() {

        CommonUtils.showFilterDialog(mContextActivity, "Select " + attributeName.getText(), attributeValues, this, new FilterSelectListener() {
            @Override
            public void onFilterSelected(List<Value> values, int position) {
                applyAttributeSelection(values);
            }
        });
    }

    /**
     * Rebuilds the attribute row from the first attribute saved on originalFacet without a search;
     * false re-applies the saved isSelected flags, true empties and hides the selection.
     */
    private void showAttributeFilter(boolean isClaaerAll) {
        attributeButton.setVisibility(View.VISIBLE);
        setLayoutEnabled(attributeButton, true);
        attributeName.setText(originalFacet.getAttributes().get(0).getAttributeName());
        attributeValues = originalFacet.getAttributes().get(0).getValues();

        if (!isClaaerAll)
            applyAttributeSelection(attributeValues);
        else {
            selectedAttributeValues.clear();
            recyclerViewAttributes.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list leaves the current selection untouched. Otherwise the selection is
     * rebuilt from the flags: S selected, M not, L selected gives S and L and shows the list,
     * while no selected values hides it.
     */
    private void applyAttributeSelection(List<Value> values) {
        if (!AppUtils.isEmpty(values)) {
            selectedAttributeValues.clear();
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i).getIsSelected()) {
                    selectedAttributeValues.add(values.get(i));
                }
            }

            if (!AppUtils.isEmpty(selectedAttributeValues)) {

                recyclerViewAttributes.setVisibility(View.VISIBLE);
                // A new adapter on every call, built over selectedAttributeValues itself.
                AdapterFilterAttributeSelected adapterFilterAttributeSelected = new AdapterFilterAttributeSelected(mContextActivity, selectedAttributeValues, this);

                AppUtils.setupLinearLayout(mContextActivity, recyclerViewAttributes, adapterFilterAttributeSelected);
            } else {
                recyclerViewAttributes.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Decides what the category section shows from originalFacet's categories and the request's
     * categoryId, and sets selectedCategory, selectedSubcategory and the attribute row to match.
     * With isClaarAll true the categoryId is not matched, so only automatic choices survive.
     */
    private void setupCategoryFilter(boolean isClaarAll) {
        // Any exception below ends the setup at that point and is swallowed, leaving views
        // configured so far as they are.
        try {

            // setup categories
            if (!AppUtils.isEmpty(originalFacet.getCategory())) {
                categoryFilterSection.setVisibility(View.VISIBLE);

                // A single category is selected automatically and its button disabled, since there
                // is nothing to choose.
                if (originalFacet.getCategory().size() == 1) {

                    selectedCategory = originalFacet.getCategory().get(0);
                    categoryName.setText(selectedCategory.getName());
                    setLayoutEnabled(categoryButton, false);

                    if (!AppUtils.isEmpty(selectedCategory.getSubCategories())) {

                        // number of subcategory is 1
                        if (selectedCategory.getSubCategories().size() == 1) {
                            // With one subcategory both choices are automatic and both buttons
                            // hidden; the section then stays visible only for an already fetched
                            // attribute row.
                            selectedSubcategory = selectedCategory.getSubCategories().get(0);
                            categoryFilterSection.setVisibility(View.VISIBLE);
                            categoryButton.setVisibility(View.GONE);
                            subcategoryButton.setVisibility(View.GONE);

                            // setup attribute attribute here if attribute is already added.
                            if (attributesFetched) {
                                showAttributeFilter(isClaarAll);
                            } else {
                                categoryFilterSection.setVisibility(View.GONE);
                            }

                        } else {

                            // if there are multiple subcategories enable the subcategory selection

                            // select if any, from previous selected subcategory.
                            if (!isClaarAll && selectedCategory != null && selectedCategory.getId() != null
                                    && searchRequest.getCategoryId() != null) {
                                // Example: category 7 with subcategories 12 and 15; a categoryId
                                // of "12" selects subcategory 12, while "7" names the parent
                                // itself and selects no subcategory.
                                if (!searchRequest.getCategoryId().equals(selectedCategory.getId().toString())) {
                                    for (int i = 0; i < selectedCategory.getSubCategories().size(); i++) {
                                        if (searchRequest.getCategoryId().equals(selectedCategory.getSubCategories().get(i).getId().toString())) {
                                            selectedSubcategory = selectedCategory.getSubCategories().get(i);
                                            break;
                                        }
                                    }
                                } else {
                                    selectedSubcategory = null;
                                }

                            }

                            setLayoutEnabled(subcategoryButton, true);
                            // A chosen subcategory brings the attribute row, from the saved facet
                            // if known or from a new search.
                            if (selectedSubcategory != null) {
                                subcategoryName.setText(selectedSubcategory.getName());

                                // setup attribute attribute here if attribute is already added.
                                if (attributesFetched) {
                                    showAttributeFilter(isClaarAll);
                                } else {
                                    fetchAttributeFacet(false);
                                }


                            } else {
                                // Without a subcategory the placeholder text returns and no
                                // attribute row is shown.
                                subcategoryName.setText("Sub - Category");
                                attributeButton.setVisibility(View.GONE);
                                selectedAttributeValues.clear();
                            }
                        }
                    } else {
                        // A category without subcategories hides the whole section.
                        categoryFilterSection.setVisibility(View.GONE);
                    }
                } else {

                    // there can be multiple categories on facet level
                    // check if request has category id
                    // if request has category a category id match it with parent id and subId

                    setLayoutEnabled(categoryButton, true);
                    // Several categories: categoryId is matched against each category id and, when
                    // that fails, against that category's subcategories.
                    if (!AppUtils.isEmpty(searchRequest.getCategoryId())) {
                        if (!isClaarAll) {
                            for (int i = 0; i < originalFacet.getCategory().size(); i++) {
                                // This null test ends the search after a match, because a break in
                                // the inner subcategory loop only leaves that loop; a category
                                // already selected is kept without matching.
                                if (selectedCategory == null) {

                                    FilterCategory modalCategoryTemp = originalFacet.getCategory().get(i);
                                    if (searchRequest.getCategoryId().equals(modalCategoryTemp.getId().toString())) {
                                        selectedCategory = modalCategoryTemp;
                                        break;

                                    } else if (!AppUtils.isEmpty(modalCategoryTemp.getSubCategories())) {
                                        for (int j = 0; j < modalCategoryTemp.getSubCategories().size(); j++) {
                                            FilterCategory subCategoryTemp = modalCategoryTemp.getSubCategories().get(j);
                                            if (searchRequest.getCategoryId().equals(subCategoryTemp.getId().toString())) {
                                                selectedCategory = originalFacet.getCategory().get(i);
                                                selectedSubcategory = subCategoryTemp;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A matched category enables the subcategory button and shows its name.
                    if (selectedCategory != null) {
                        categoryName.setText(selectedCategory.getName());
                        setLayoutEnabled(subcategoryButton, true);

                        if (selectedSubcategory != null) {
                            subcategoryName.setText(selectedSubcategory.getName());


                            // setup attribute attribute here if attribute is already added.
                            if (attributesFetched) {
                                showAttributeFilter(isClaarAll);
                            } else {
                                fetchAttributeFacet(false);
                            }
                        } else {
                            subcategoryName.setText("Sub - Category");

                            attributeButton.setVisibility(View.GONE);
                            selectedAttributeValues.clear();
                        }

                    } else {

                        // No match: placeholders are shown, no attribute row, and subcategory
                        // picking is disabled until a category is chosen.
                        categoryName.setText("Category");
                        subcategoryName.setText("Sub - Category");

                        attributeButton.setVisibility(View.GONE);
                        selectedAttributeValues.clear();

                        setLayoutEnabled(subcategoryButton, false);
                    }
                }

            } else {
                // A facet without categories keeps the section only for the attribute row; when
                // attributes are not yet known it is hidden and fetchAttributeFacet(true) shows it
                // again once attributes arrive.
                categoryFilterSection.setVisibility(View.VISIBLE);
                categoryButton.setVisibility(View.GONE);
                subcategoryButton.setVisibility(View.GONE);

                // setup attribute attribute here if attribute is already added.
                if (attributesFetched) {
                    showAttributeFilter(isClaarAll);
                } else {
                    fetchAttributeFacet(true);
                    categoryFilterSection.setVisibility(View.GONE);
                }

            }
        } catch (Exception ex) {
            // nothing to do here
        }
    }

    /**
     * Highlights the option matching searchRequest's sort and unhighlights the rest; the
     * highlighted one is made unclickable so tapping it again does nothing. The two arrays are
     * parallel by index, and each layout needs an ImageView at child 0 and a TextView at child 1
     * for the casts; the sort must be non-null.
     */
    private void updateSortOptions() {
        String[] sortKeyArray = {"applicablePrice", "applicablePrice", "createdAt",
                "rating", "relevance"};
        LinearLayout[] sortLayoutArray = {sortHighToLow, sortLowToHigh, sortJustIn, sortRating, sortRelevance};

        for (int i = 0; i < sortLayoutArray.length; i++) {

            // check if sort is relevant to selected sort
            if (searchRequest.getSort().equals(sortKeyArray[i])) {

                //special cases for price like sort
                if (searchRequest.getSort().equals("applicablePrice")) {
                    // Both price entries share the key, so the order picks the layout: DESC
                    // selects high to low, any other order low to high. For applicablePrice ASC,
                    // indexes 0 and 1 both match and both times select sortLowToHigh.
                    if (searchRequest.getSortOrder().equals("DESC")) {
                        //means high to low
                        sortHighToLow.setClickable(false);
                        ImageView sortLogo = (ImageView) sortHighToLow.getChildAt(0);
                        TextView sortTextView = (TextView) sortHighToLow.getChildAt(1);
                        setSortOptionSelected(sortHighToLow, sortLogo, sortTextView);
                    } else {
                        //mean low to high
                        sortLowToHigh.setClickable(false);
                        ImageView sortLogo = (ImageView) sortLowToHigh.getChildAt(0);
                        TextView sortTextView = (TextView) sortLowToHigh.getChildAt(1);
                        setSortOptionSelected(sortLowToHigh, sortLogo, sortTextView);
                    }


                } else {
                    // Other keys select the layout at the same index, for example rating at index
                    // 3 selects sortRating.
                    sortLayoutArray[i].setClickable(false);
                    ImageView sortLogo = (ImageView) sortLayoutArray[i].getChildAt(0);
                    TextView sortTextView = (TextView) sortLayoutArray[i].getChildAt(1);
                    setSortOptionSelected(sortLayoutArray[i], sortLogo, sortTextView);
                }


            } else {
                // setUnselect the sort option
                sortLayoutArray[i].setClickable(true);
                // Any layout whose key differs is made clickable again and given its unselected
                // look.
                ImageView sortLogo = (ImageView) sortLayoutArray[i].getChildAt(0);
                TextView sortTextView = (TextView) sortLayoutArray[i].getChildAt(1);
                setSortOptionUnselected(sortLayoutArray[i], sortLogo, sortTextView);

            }
        }

    }

    // logs the applied filters as an analytics event; failures are ignored
    private void trackFilterApplied() {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(AnalyticsKeys.SOURCE, CommonUtils.getSearchTypeLabel(resourceType));
            eventData.put(AnalyticsKeys.SEARCH_SOURCE, CommonUtils.getSearchTypeValue(resourceType, searchRequest));
            eventData.put(AnalyticsKeys.FILTER_TYPE, modeLabel(mode));
            eventData.put(AnalyticsKeys.SORT_TYPE, sortLabel());
            eventData.put(AnalyticsKeys.RATING_FILTER, searchRequest.getRatingFilter());
            // Price, category, subcategory and attribute flags apply only to products; shop mode
            // reports them as false.
            if (mode == 1) {
                eventData.put(AnalyticsKeys.PRICE_FILTER, originalFacet.getPrice().getIsSelected());
                eventData.put(AnalyticsKeys.CATEGORY_FILTER, selectedCategory != null);
                eventData.put(AnalyticsKeys.SUBCATEGORY_FILTER, selectedSubcategory != null);
                eventData.put(AnalyticsKeys.ATTRIBUTE_FILTER, selectedAttributeValues != null && selectedAttributeValues.size() > 0);
            } else {
                eventData.put(AnalyticsKeys.PRICE_FILTER, false);
                eventData.put(AnalyticsKeys.CATEGORY_FILTER, false);
                eventData.put(AnalyticsKeys.SUBCATEGORY_FILTER, false);
                eventData.put(AnalyticsKeys.ATTRIBUTE_FILTER, false);
            }
            eventData.put(AnalyticsKeys.FREECHARGE_FILTER, searchRequest.getFreechargeFilter());
            eventData.put(AnalyticsKeys.COD_FILTER, searchRequest.getCodFilter());
            // Reports whether clear all was still in effect when the filters were applied.
            eventData.put(AnalyticsKeys.CLEAR_ALL, clearAllRequested);
            CommonUtils.trackEvent(mContextActivity, eventData, AnalyticsEvents.FILTER_APPLIED);
            // The same event name is also sent through the legacy tracker.
            CommonUtils.trackLegacyEvent(AnalyticsEvents.FILTER_APPLIED);
        } catch (Exception e) {
        }
    }

    /**
     * Only 0 maps to Shops; every other mode is reported as Products.
     */
    private String modeLabel(int mode) {
        return mode == 0 ? "Shops" : "Products";
    }

    /**
     * Maps the sort key to a readable label; an unknown key gives an empty string, and a null sort
     * makes the switch throw, which trackFilterApplied's catch absorbs.
     */
    private String sortLabel() {
        String str = "";
        switch (searchRequest.getSort()) {
            case "rating":
                str = "Rating";
                break;

            case "relevance":
                str = "Relevance";
                break;
            case "createdAt":
                str = "Just In";
                break;
            case "applicablePrice":
                if (searchRequest.getSortOrder().equals("DESC")) {
                    str = "Price High To Low";
                } else {
                    str = "Price Low To High";
                }
                break;

        }
        return str;
    }

    /**
     * Pattern shared by every toggle: isClicked true flips the flag, swaps the icon and moves the
     * counter by one, while false only mirrors the flag and turns null into false. Example: null,
     * tap gives true and counter +1, tap again gives false and counter −1.
     */
    private void toggleRatingFilter(boolean isClicked) {
        if (isClicked) {
            if (searchRequest.getRatingFilter() != null && searchRequest.getRatingFilter()) {
                searchRequest.setRatingFilter(false);
                shopRatingButton.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_shop_setup24));
                adjustFilterCount(mode, false);

            } else {
                searchRequest.setRatingFilter(true);
                shopRatingButton.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_shop_setup23));
                adjustFilterCount(mode, true);
            }

        } else {
            if (searchRequest.getRatingFilter() != null && searchRequest.getRatingFilter()) {
                searchRequest.setRatingFilter(true);
                shopRatingButton.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_shop_setup23));
            } else {
                searchRequest.setRatingFilter(false);
                shopRatingButton.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_shop_setup24));
            }
        }
    }

    /**
     * Mode 0 moves the shop counter and any other mode the product counter.
     */
    public void adjustFilterCount(int mode, boolean increment) {

        if (mode == 0) {

            if (increment)
                shopFilterCount++;
            else
                shopFilterCount--;
        } else {

            if (increment)
                productFilterCount++;
            else
                productFilterCount--;
        }


    }

    /**
     * Refreshes the three payment toggles together; with isClicked false no counter moves.
     */
    private void refreshFilterToggles(boolean isClicked, int mode) {
        toggleFreechargeFilter(isClicked, mode);
        toggleCodFilter(isClicked, mode);
        toggleOnlinePaymentFilter(isClicked, mode);
    }

    /**
     * The coupon toggle is refreshed separately, so setup and clear_all call this next to
     * refreshFilterToggles.
     */
    private void refreshCouponToggle(boolean isClicked, int mode) {
        toggleCouponFilter(isClicked, mode);
    }

    /**
     * The freecharge toggle follows the shared toggle pattern, with its indicator updated through
     * setFilterIconSelected or setFilterIconUnselected.
     */
    private void toggleFreechargeFilter(boolean isClicked, int mode) {
        if (isClicked) {
            if (searchRequest.getFreechargeFilter() != null && searchRequest.getFreechargeFilter()) {
                searchRequest.setFreechargeFilter(false);
                setFilterIconUnselected(freecharge);
                adjustFilterCount(mode, false);

            } else {
                searchRequest.setFreechargeFilter(true);
                setFilterIconSelected(freecharge);
                adjustFilterCount(mode, true);
            }
        } else {
            if (searchRequest.getFreechargeFilter() != null && searchRequest.getFreechargeFilter()) {
                searchRequest.setFreechargeFilter(true);
                setFilterIconSelected(freecharge);
            } else {
                searchRequest.setFreechargeFilter(false);
                setFilterIconUnselected(freecharge);
            }
        }
    }

    /**
     * Cash-on-delivery toggle, same pattern over the cod flag.
     */
    private void toggleCodFilter(boolean isClicked, int mode) {
        if (isClicked) {
            if (searchRequest.getCodFilter() != null && searchRequest.getCodFilter()) {
                searchRequest.setCodFilter(false);
                setFilterIconUnselected(cod);
                adjustFilterCount(mode, false);

            } else {
                searchRequest.setCodFilter(true);
                setFilterIconSelected(cod);
                adjustFilterCount(mode, true);
            }
        } else {
            if (searchRequest.getCodFilter() != null && searchRequest.getCodFilter()) {
                searchRequest.setCodFilter(true);
                setFilterIconSelected(cod);
            } else {
                searchRequest.setCodFilter(false);
                setFilterIconUnselected(cod);
            }
        }
    }

    /**
     * Online payment toggle, same pattern over the online payment flag.
     */
    private void toggleOnlinePaymentFilter(boolean isClicked, int mode) {
        if (isClicked) {
            if (searchRequest.getOnlinePaymentFilter() != null && searchRequest.getOnlinePaymentFilter()) {
                searchRequest.setOnlinePaymentFilter(false);
                setFilterIconUnselected(onlinePay);
                adjustFilterCount(mode, false);

            } else {
                searchRequest.setOnlinePaymentFilter(true);
                setFilterIconSelected(onlinePay);
                adjustFilterCount(mode, true);
            }
        } else {
            if (searchRequest.getOnlinePaymentFilter() != null && searchRequest.getOnlinePaymentFilter()) {
                searchRequest.setOnlinePaymentFilter(true);
                setFilterIconSelected(onlinePay);
            } else {
                searchRequest.setOnlinePaymentFilter(false);
                setFilterIconUnselected(onlinePay);
            }
        }
    }

    /**
     * Coupon toggle, same pattern; its indicator is found through the couponsAvailable row's id.
     */
    private void toggleCouponFilter(boolean isClicked, int mode) {
        if (isClicked) {
            if (searchRequest.getCouponFilter() != null && searchRequest.getCouponFilter()) {
                searchRequest.setCouponFilter(false);
                setFilterIconUnselected(couponsAvailable);
                adjustFilterCount(mode, false);

            } else {
                searchRequest.setCouponFilter(true);
                setFilterIconSelected(couponsAvailable);
                adjustFilterCount(mode, true);
            }
        } else {
            if (searchRequest.getCouponFilter() != null && searchRequest.getCouponFilter()) {
                searchRequest.setCouponFilter(true);
                setFilterIconSelected(couponsAvailable);
            } else {
                searchRequest.setCouponFilter(false);
                setFilterIconUnselected(couponsAvailable);
            }
        }
    }


    /**
     * Layouts are matched by id, so passing any of the five selects exactly that one and unselects
     * the other four.
     */
    private void highlightSortOption(LinearLayout sortType) {
        LinearLayout[] sortArray = {sortHighToLow, sortLowToHigh, sortJustIn, sortRating, sortRelevance};
        for (int i = 0; i < sortArray.length; i++) {
            if (sortType.getId() == sortArray[i].getId()) {

                // make button like selected
                sortArray[i].setClickable(false);
                ImageView sortLogo = (ImageView) sortArray[i].getChildAt(0);
                TextView sortTextView = (TextView) sortArray[i].getChildAt(1);
                setSortOptionSelected(sortArray[i], sortLogo, sortTextView);
            } else {

                // mark other sort options as unselected
                sortArray[i].setClickable(true);
                ImageView sortLogo = (ImageView) sortArray[i].getChildAt(0);
                TextView sortTextView = (TextView) sortArray[i].getChildAt(1);
                setSortOptionUnselected(sortArray[i], sortLogo, sortTextView);

            }
        }


    }

    /**
     * Selected look: red label and an icon chosen by layout id; both price layouts share one icon.
     */
    private void setSortOptionSelected(LinearLayout sortType, ImageView sortLogo, TextView sortTextView) {
        sortTextView.setTextColor(getResources().getColor(R.color.red_color));
        if (sortType.getId() == R.id.sort_high_to_low) {

            sortLogo.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_explore_33));
        } else if (sortType.getId() == R.id.sort_low_to_high) {

            sortLogo.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_explore_33));
        } else if (sortType.getId() == R.id.sort_just_in) {

            sortLogo.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_explore_34));
        } else if (sortType.getId() == R.id.sort_rating) {

            sortLogo.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_explore_39));
        } else if (sortType.getId() == R.id.sort_relevance) {

            sortLogo.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_explore_32));
        }
    }

    /**
     * Unselected look: black label and the matching plain icon for each layout id.
     */
    private void setSortOptionUnselected(LinearLayout sortType, ImageView sortLogo, TextView sortTextView) {
        sortTextView.setTextColor(getResources().getColor(R.color.black));
        if (sortType.getId() == R.id.sort_high_to_low) {

            sortLogo.setImageDrawable(getResources().getDrawable(R.drawable.x_explore_26));
        } else if (sortType.getId() == R.id.sort_low_to_high) {

            sortLogo.setImageDrawable(getResources().getDrawable(R.drawable.x_explore_26));
        } else if (sortType.getId() == R.id.sort_just_in) {

            sortLogo.setImageDrawable(getResources().getDrawable(R.drawable.x_explore_27));
        } else if (sortType.getId() == R.id.sort_rating) {

            sortLogo.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_explore_38));
        } else if (sortType.getId() == R.id.sort_relevance) {

            sortLogo.setImageDrawable(getResources().getDrawable(R.drawable.x_explore_25));
        }

    }

    /**
     * Finds the indicator image of the given filter row by id at call time, since the cod and
     * online_pay indicators are not bound fields; any other view matches nothing and is left
     * alone.
     */
    private void setFilterIconSelected(View view) {
        ImageView logo = null;
        if (view.getId() == R.id.freecharge)
            logo = (ImageView) findViewById(R.id.iv_freecharge_selection);
        else if (view.getId() == R.id.cod)
            logo = (ImageView) findViewById(R.id.iv_cod_selection);
        else if (view.getId() == R.id.online_pay)
            logo = (ImageView) findViewById(R.id.iv_online_selection);
        else if (view.getId() == R.id.coupons_available)
            logo = (ImageView) findViewById(R.id.iv_coupon_available_selection);



        if (logo != null)
            logo.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_shop_setup23));
    }

    /**
     * Same lookup as above, setting the unselected drawable.
     */
    private void setFilterIconUnselected(View view) {

        ImageView logo = null;
        if (view.getId() == R.id.freecharge)
            logo = (ImageView) findViewById(R.id.iv_freecharge_selection);
        else if (view.getId() == R.id.cod)
            logo = (ImageView) findViewById(R.id.iv_cod_selection);
        else if (view.getId() == R.id.online_pay)
            logo = (ImageView) findViewById(R.id.iv_online_selection);
        else if (view.getId() == R.id.coupons_available)
            logo = (ImageView) findViewById(R.id.iv_coupon_available_selection);


        if (logo != null)
            logo.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_shop_setup24));
    }

    /**
     * With no earlier selection the full facet range becomes the selection. Example: min 100.7 and
     * max 999.2 truncate through intValue to 100 and 999, and the label shows "Rs 100  -  Rs 999".
     */
    private void setupPriceRange() {

        if (originalFacet != null) {
            if (originalFacet.getPrice() != null) {

                if (!originalFacet.getPrice().getIsSelected()) {
                    originalFacet.getPrice().setSelectedMin(originalFacet.getPrice().getMin().intValue());
                    originalFacet.getPrice().setSelectedMax(originalFacet.getPrice().getMax().intValue());
                }

                priceRangeValue.setText("Rs " + originalFacet.getPrice().getSelectedMin() +
                        "  -  Rs " + originalFacet.getPrice().getSelectedMax());
                rangebar.setRangeValues(originalFacet.getPrice().getMin().intValue(), originalFacet.getPrice().getMax().intValue());
                rangebar.setSelectedMaxValue(originalFacet.getPrice().getSelectedMax());
                rangebar.setSelectedMinValue(originalFacet.getPrice().getSelectedMin());
            }

        }

        // With this on, the listener fires on every thumb movement, not only when the drag ends.
        rangebar.setNotifyWhileDragging(true);
        rangebar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {

            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {


                // The first change marks the price as selected and adds one to productFilterCount;
                // later changes only update the label and stored values, so one price filter
                // counts once.
                if (!originalFacet.getPrice().getIsSelected()) {
                    originalFacet.getPrice().setIsSelected(true);
                    productFilterCount++;
                }
                priceRangeValue.setText("Rs " + minValue + "  -  Rs " + maxValue);
                originalFacet.getPrice().setSelectedMax(maxValue);
                originalFacet.getPrice().setSelectedMin(minValue);

            }
        });

    }

    /**
     * Shows the facet's discounts in a two-column grid with dividers; the adapter gets the facet's
     * own discount list, the same list show_result scans for isSelected.
     */
    private void setupDiscounts() {
        if (!AppUtils.isEmpty(originalFacet.getDiscounts())) {
            discountLayoutManager = new GridLayoutManager(mContextActivity, 2);
            recyclerViewDiscounts.setLayoutManager(discountLayoutManager);

            // Nested scrolling is off so the grid does not scroll on its own.
            recyclerViewDiscounts.setNestedScrollingEnabled(false);
                discountAdapter = new DiscountListAdapter(mContextActivity, originalFacet.getDiscounts(), recyclerViewDiscounts, this);

            Drawable horizontalDivider = ContextCompat.getDrawable(mContextActivity, R.drawable.custom_grid_divider_horizontal);
            Drawable verticalDivider = ContextCompat.getDrawable(mContextActivity, R.drawable.custom_grid_divider_vertical);

            recyclerViewDiscounts.addItemDecoration(new GridDividerItemDecoration(horizontalDivider, verticalDivider, 2));
            recyclerViewDiscounts.setAdapter(discountAdapter);
        } else {
            // Without discounts the grid is hidden, and the whole coupon block too when the facet
            // also reports no coupons.
            recyclerViewDiscounts.setVisibility(View.GONE);
            if (!originalFacet.getCouponAvailable())
                mainCouponLayout.setVisibility(View.GONE);

        }
    }



    /**
     * Fills the Bind fields and click listeners through ActivityFilters$$ViewBinder after the
     * superclass setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
