/*
 * Holds a list of followed shops under the JSON key "shops" together with two integer counts, each
 * filled by Gson from its own key.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopsFollowed {

    @SerializedName("totalShops")
    @Expose
    private int totalShops;

    /**
     * It is reached through getShopList and setShopList rather than accessors named after the key.
     * If the key is absent from the JSON, it stays null.
     */
    @SerializedName("shops")
    @Expose
    private List<Shop> shops;

    /**
     * totalShops and shopsCount are filled separately from their own keys. Neither is derived from
     * the list size or kept in step with the other.
     */
    @SerializedName("shopsCount")
    @Expose
    private int shopsCount;

    public void setTotalShops(int totalShops){
        this. totalShops = totalShops;
    }

    public void setShopList(List<Shop> shops){
        this. shops = shops;
    }

    public int getTotalShops()
    {
        return  totalShops;
    }

    public List<Shop> getShopList()
    {
        return  shops;
    }

    public int getShopsCount() {
        return shopsCount;
    }

    public void setShopsCount(int shopsCount) {
        this.shopsCount = shopsCount;
    }
}
