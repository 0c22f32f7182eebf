package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;

import java.util.List;

/**
 * The user's saved addresses. The key keeps the server's spelling.
 */
public class ModalAddressList {

    @SerializedName("addressess")
    @Expose
    private List<Address> addressess;

    public List<Address> getAddressess() {
        return addressess;
    }
}
