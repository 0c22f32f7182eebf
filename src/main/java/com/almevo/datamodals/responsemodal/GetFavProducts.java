package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;

import java.util.List;

/**
 * One page of a user's liked products.
 */
public class GetFavProducts {

    @SerializedName("results")
    @Expose
    private List<Product> results;

    /**
     * The liked products; the likes list copies results here when the server fills only results.
     */
    @SerializedName("showProductsdto")
    @Expose
    private List<Product> showProductsdto;

    @SerializedName("totalCount")
    @Expose
    private int totalCount;

    public List<Product> getResults() {
        return results;
    }

    public List<Product> getShowProductsdto() {
        return showProductsdto;
    }

    public void setShowProductsdto(List<Product> showProductsdto) {
        this.showProductsdto = showProductsdto;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
