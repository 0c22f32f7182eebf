/*
 * Reads the category and any earlier choice from the intent, loads that category's attributes, and
 * lists the values of the attribute picked in the first list in the second list. The adapters call
 * back into onAttrSelected and onAttributeToggled. onClick collects the ticked values, sets them
 * as the attribute's only values, and returns the attribute as JSON. An earlier choice is restored
 * when the attributes arrive: the matching attribute is marked selected and its values are ticked
 * by id.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.AdapterAttrAddProduct;
import com.almevo.controller.adapters.AdapterSubProductAttr;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.datamodals.AttrBute;
import com.almevo.datamodals.AttributeValues;
import com.almevo.datamodals.ProductSKU;
import com.almevo.datamodals.ProductSubAttribute;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks the product's variant attribute (one of the sub-category's attributes, e.g. size) and the
 * values it comes in. The category comes as "CATGEORY_ID_FOR_ATTR"/"SUB_CATGEORY_ID_FOR_ATTR"; an
 * earlier choice as "SELECTED_ATTR_ID" and the SKUs "SELECTED_SUB_ATTR_VALUES". Done returns the
 * attribute with its picked values as "KEY_ATTR_INFO".
 */
public class ActivityAddProductAttrs extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.recyclerView_attrs)
    RecyclerView recyclerViewAttrs;
    @Bind(R.id.recyclerView_attr_values)
    RecyclerView recyclerViewAttrValues;
    @Bind(R.id.button_done_attrs)
    Button buttonDoneAttrs;

    /**
     * The adapters are built on these list objects, so they are refilled in place with clear and
     * addAll and never replaced.
     */
    ArrayList<AttrBute> attributes = new ArrayList<>();
    ArrayList<ProductSubAttribute> values = new ArrayList<>();
    AdapterSubProductAttr valuesAdapter;
    AttrBute selectedAttr;
    Integer preselectedAttrId;
    /**
     * Holds the ids of every attribute value found in any passed SKU, as strings. They are
     * compared against String.valueOf of each value id when the attributes load.
     */
    Set<String> preselectedValueIds = new HashSet<>();

    @Override
    protected int contentViewId() {
        return R.layout.activity_add_product_attrs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        String categoryId = null;
        if (intentBundle != null) {
            // The sub-category id wins; the category id is used only when no sub-category id is
            // given.
            categoryId = intentBundle.getString("SUB_CATGEORY_ID_FOR_ATTR", intentBundle.getString("CATGEORY_ID_FOR_ATTR"));
            // containsKey is checked so a missing key leaves preselectedAttrId null instead of the
            // 0 that getInt would return.
            if (intentBundle.containsKey("SELECTED_ATTR_ID"))
                preselectedAttrId = intentBundle.getInt("SELECTED_ATTR_ID");
            String skusJson = intentBundle.getString("SELECTED_SUB_ATTR_VALUES");
            if (skusJson != null) {
                List<ProductSKU> skus = JsonUtils.getGson().fromJson(skusJson, new TypeToken<List<ProductSKU>>() {
                }.getType());
                if (skus != null) {
                    for (ProductSKU sku : skus) {
                        if (sku.getAttributeValues() != null)
                            for (AttributeValues value : sku.getAttributeValues())
                                preselectedValueIds.add(value.getId());
                    }
                }
            }
        }
        final AdapterAttrAddProduct attrsAdapter = new AdapterAttrAddProduct(mContextActivity, attributes);
        recyclerViewAttrs.setLayoutManager(new LinearLayoutManager(mContextActivity));
        recyclerViewAttrs.setAdapter(attrsAdapter);
        valuesAdapter = new AdapterSubProductAttr(mContextActivity, values);
        recyclerViewAttrValues.setLayoutManager(new LinearLayoutManager(mContextActivity));
        recyclerViewAttrValues.setAdapter(valuesAdapter);
        buttonDoneAttrs.setOnClickListener(this);
        AccountController.loadProductAttributes(mContextActivity, categoryId, false, new ActionCallbacks.ResponseCallback<List<AttrBute>>() {
            @Override
            public void onSuccessResponse(List<AttrBute> response) {
                // Results that arrive after the screen has left are dropped, as is a null
                // response.
                if (!isOnScreen || response == null)
                    return;
                attributes.clear();
                attributes.addAll(response);
                for (AttrBute attr : attributes) {
                    if (preselectedAttrId != null && preselectedAttrId.equals(attr.getAttributeId())) {
                        attr.setSelected(true);
                        if (attr.getValues() != null)
                            for (ProductSubAttribute value : attr.getValues())
                                value.setSelected(preselectedValueIds.contains(String.valueOf(value.getId())));
                        // This fills the values list for the restored attribute. If several
                        // attributes share the id, the last one wins.
                        onAttrSelected(attr);
                    }
                }
                attrsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Called by AdapterAttrAddProduct: the values of attr are listed to pick from.
     */
    public void onAttrSelected(AttrBute attr) {
        selectedAttr = attr;
        values.clear();
        if (attr.getValues() != null)
            values.addAll(attr.getValues());
        valuesAdapter.notifyDataSetChanged();
    }

    /**
     * Called by AdapterSubProductAttr after a value was ticked or unticked.
     */
    public void onAttributeToggled(ProductSubAttribute attribute) {
        // The first toggle enables Done, and nothing here disables it again. onClick still checks
        // for an attribute and ticked values.
        buttonDoneAttrs.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (selectedAttr == null) {
            AppUtils.showToast(mContextActivity, getString(R.string.select_an_attribute));
            return;
        }
        List<ProductSubAttribute> picked = new ArrayList<>();
        for (ProductSubAttribute value : values)
            if (value.isSelected())
                picked.add(value);
        if (picked.isEmpty()) {
            AppUtils.showToast(mContextActivity, getString(R.string.select_attribute_values));
            return;
        }
        // This changes the attribute object held in attributes as well, so its value list now
        // holds only the ticked values, and the returned JSON carries just those.
        selectedAttr.setValues(picked);
        Intent data = new Intent();
        data.putExtra("KEY_ATTR_INFO", JsonUtils.getGson().toJson(selectedAttr));
        setResult(RESULT_OK, data);
        finish();
    }
}
