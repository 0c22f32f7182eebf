/*
 * Lets the user add a new address or edit one passed in as JSON, and hands the saved address id
 * back to the caller. viewInitialized parses the optional address, prepares the form and installs
 * watchers that clear field errors as the user types. A six-character pin triggers a city/state
 * lookup that fills the two read-only fields and marks the pin as verified. The top button
 * validates the form and posts it, as an update when an address was passed in and as a create
 * otherwise; if the server returns warnings, a dialog lets the user resend with skipValidation
 * set. The inherited isOnProcess flag is shared by both network calls, so only one runs at a time.
 */
package com.almevo.ui.activites.shop_setup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.EditableChangeListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.responsemodal.ModalCityState;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.PrefixEditTexMine;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityAddNewAddress extends BaseActivity {

    /**
     * View references filled in by ButterKnife.bind in onCreate; each input EditText has a
     * TextInputLayout partner that carries its error message.
     */
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;

    @Bind(R.id.input_name)
    EditText inputName;
    @Bind(R.id.input_layout_name)
    TextInputLayout inputLayoutName;

    @Bind(R.id.input_pin_code)
    EditText inputPinCode;
    @Bind(R.id.input_layout_pin_code)
    TextInputLayout inputLayoutPinCode;

    @Bind(R.id.input_city)
    EditText inputCity;
    @Bind(R.id.input_layout_city)
    TextInputLayout inputLayoutCity;


    @Bind(R.id.input_state)
    EditText inputState;
    @Bind(R.id.input_layout_state)
    TextInputLayout inputLayoutState;


    @Bind(R.id.input_reenter_address_line1)
    EditText inputReenterAddressLine1;
    @Bind(R.id.input_layout_address_line1)
    TextInputLayout inputLayoutAddressLine1;


    @Bind(R.id.input_address_line2)
    EditText inputAddressLine2;
    @Bind(R.id.input_layout_address_line2)
    TextInputLayout inputLayoutAddressLine2;


    /**
     * For this custom field, validation and the request body read the number through getValue, not
     * getText.
     */
    @Bind(R.id.input_mobile_number)
    PrefixEditTexMine inputMobileNumber;
    @Bind(R.id.input_layout_mobile_number)
    TextInputLayout inputLayoutMobileNumber;

    /**
     * Source of the user id and of the default mobile number, and where the pin of a saved address
     * is written.
     */
    SharedPrefUtils sharedPrefs;
    /**
     * Address being edited, parsed from the ADDRESS extra. When it is null the screen adds a new
     * address, and that choice decides the title, the button text, the pre-filled values and which
     * API call is made.
     */
    Address address;
    /**
     * Becomes true only when a city/state lookup returns a body. It is reset to false whenever a
     * new six-character pin starts a lookup, and validateForm requires it.
     */
    boolean pinCodeVerified = false;
    boolean pendingFlag = false;

    @Override
    protected int contentViewId() {
        return R.layout.activity_add_new_address;
    }

    @Override
    protected void viewInitialized() {
        // intentBundle comes from the base class; a missing bundle or a missing ADDRESS key leaves
        // address null and the screen in add mode.
        if (intentBundle != null) {
            String strAddress = intentBundle.getString("ADDRESS");
            if (strAddress != null) {
                // TypeToken supplies the Address type that Gson needs to deserialize the JSON
                // extra.
                Type modalClass = new TypeToken<Address>() {
                }.getType();
                address = JsonUtils.getGson().fromJson(strAddress, modalClass);
            }
        }
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        textHeadeTitle.setText(getResources().getString(R.string.new_address));
        topDoneButton.setVisibility(View.VISIBLE);
        topDoneButton.setText("ADD");
        // The user never types city or state: they are filled only by fetchCityState or from an
        // edited address.
        inputCity.setEnabled(false);
        inputState.setEnabled(false);
        if (!pendingFlag) {

        }
        // Typing in a field clears the error that validateForm set on its layout, so the message
        // goes away as soon as the user starts correcting it.
        inputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayoutName.setErrorEnabled(false);
                inputLayoutName.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        inputPinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayoutPinCode.setErrorEnabled(false);
                inputLayoutPinCode.setError(null);
                // A lookup starts only when the trimmed pin is exactly 6 characters and no request
                // is running. Typing the sixth digit fires it, while a seventh character, or a pin
                // typed during a save, does not. pinCodeVerified is cleared first, so an earlier
                // verification cannot pass validateForm while the new lookup is pending.
                if (inputPinCode.getText().toString().trim().length() == 6 && !isOnProcess) {
                    pinCodeVerified = false;
                    fetchCityState(inputPinCode.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputReenterAddressLine1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayoutAddressLine1.setErrorEnabled(false);
                inputLayoutAddressLine1.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The mobile field takes the custom EditableChangeListener instead of a TextWatcher; here
        // it only clears the error.
        inputMobileNumber.setEditableChangeListener(new EditableChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                inputLayoutMobileNumber.setErrorEnabled(false);
                inputLayoutMobileNumber.setError(null);
            }

        });

        if (address != null) {
            textHeadeTitle.setText(getResources().getString(R.string.edit_address));
            topDoneButton.setText("SAVE");
            inputMobileNumber.setText(address.getPhone());
            inputState.setText(address.getState());
            inputCity.setText(address.getCity());
            inputPinCode.setText(address.getPin());
            inputName.setText(address.getName());
            if (address.getStreetTwo() != null) {
                inputAddressLine2.setText(address.getStreetTwo());
            }
            inputReenterAddressLine1.setText(address.getStreet());
        } else {
            // Add mode starts with the mobile number kept under MobileNumber in preferences.
            inputMobileNumber.setText(sharedPrefs.getValue("MobileNumber", ""));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @Bind fields and the click handler through the ViewBinder; those fields stay
        // null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_button, R.id.top_done_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.top_done_button:
                hideKeyboard();
                if (CommonUtils.checkInternetAndNotify(mContextActivity)) {
                    // The && short-circuits, so while a request is running the form is not
                    // validated, no errors appear and the tap does nothing.
                    if (!isOnProcess && validateForm()) {
                        saveAddress(false);
                    }
                }
                break;
        }
    }

    private boolean validateForm() {
        boolean valid = true;

        if (inputName.getText().toString().trim().length() <= 2) {
            inputLayoutName.setErrorEnabled(true);
            inputLayoutName.setError(getResources().getString(R.string.name_should_have_3_characters));
            valid = false;
        }
        if (inputPinCode.getText().toString().trim().length() < 6 || !pinCodeVerified) {
            inputLayoutPinCode.setErrorEnabled(true);
            inputLayoutPinCode.setError(getResources().getString(R.string.pls_valid_pin_code));
            valid = false;
        }
        if (inputReenterAddressLine1.getText().toString().trim().length() <= 0) {
            inputLayoutAddressLine1.setErrorEnabled(true);
            inputLayoutAddressLine1.setError(getResources().getString(R.string.pls_enter_address_line1));
            valid = false;
        }
        // The phone needs at least 10 characters from getValue, and the first must be the digit 7,
        // 8 or 9. For example, 9876543210 passes and 6123456789 fails on its first digit.
        // Character.digit returns -1 for a non-digit, which also fails; the else branch only runs
        // when the value is non-empty, so charAt(0) is in range.
        if (inputMobileNumber.getValue().toString().trim().length() < 10) {
            inputLayoutMobileNumber.setErrorEnabled(true);
            inputLayoutMobileNumber.setError(getResources().getString(R.string.enter_valid_mobile_number));
            valid = false;
        } else {
            int digit = Character.digit(inputMobileNumber.getValue().toString().charAt(0), 10);
            if (digit != 7 && digit != 8 && digit != 9) {
                inputLayoutMobileNumber.setErrorEnabled(true);
                inputLayoutMobileNumber.setError(getResources().getString(R.string.enter_valid_mobile_number));
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Builds the request body from the trimmed field values and sends it. skipValidation is false
     * for a normal save and true when the user confirms the warnings dialog, and it goes to the
     * server as given. Checking and then setting isOnProcess blocks any second request until a
     * callback clears the flag.
     */
    private void saveAddress(final boolean skipValidation) {
        if (!isOnProcess) {
            isOnProcess = true;
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", inputName.getText().toString().trim());
            map.put("street", inputReenterAddressLine1.getText().toString().trim());
            map.put("city", inputCity.getText().toString().trim());
            map.put("state", inputState.getText().toString().trim());
            map.put("streetTwo", inputAddressLine2.getText().toString().trim());
            map.put("pin", inputPinCode.getText().toString().trim());
            map.put("phone", inputMobileNumber.getValue().toString().trim());
            map.put("skipValidation", skipValidation);
            Call<Address> userCall;
            // With an address, the existing record is updated by its id; without one, a new record
            // is created. Both calls go under the stored USERID.
            if (address != null) {
                userCall = ApiClient.getService(sharedPrefs).updateAddress(sharedPrefs.getValue("USERID", ""), address.getId(), map);
            } else {
                userCall = ApiClient.getService(sharedPrefs).addAddress(sharedPrefs.getValue("USERID", ""), map);
            }
            userCall.enqueue(new ApiCallback<Address>(mContextActivity, true, true, ApiConstants.ADDRESS_SAVE_API, "blocking") {
                @Override
                protected void onSuccessStatus200(Address address) {
                    handleSaveResponse(address);
                }

                // A 200 with no body only releases the flag, and only while the screen is still
                // showing; the screen stays open.
                @Override
                protected void onSuccessStatus200Null() {
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                // An error status releases the flag and shows the status and text to the user, but
                // only if the screen is still showing.
                @Override
                protected void onSuccessStatusNon200(int statusCode, String errorText) {
                    super.onSuccessStatusNon200(statusCode, errorText);
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(statusCode, errorText, mContextActivity);
                    }
                }

                // A network failure releases the flag without any message from this method.
                @Override
                public void onFailure(Call<Address> call, Throwable t) {
                    super.onFailure(call, t);
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                // Clears isOnProcess before checking isOnScreen. A non-empty validationMessages
                // list means the server raised warnings: the messages are joined with a blank line
                // between them (two messages give "m1\n\nm2"), each is tracked as "Warning 1
                // Text", "Warning 2 Text" and so on, and the user is asked to confirm. A null or
                // empty list counts as success.
                protected void handleSaveResponse(Address address) {
                    isOnProcess = false;
                    if (isOnScreen) {
                        if (address != null) {
                            if (address.getValidationMessages() != null && address.getValidationMessages().size() > 0) {
                                String message = "";
                                try {
                                    JSONObject properties = new JSONObject();
                                    for (int i = 0; i < address.getValidationMessages().size(); i++) {
                                        if (i > 0) {
                                            message += "\n\n";
                                        }
                                        message += address.getValidationMessages().get(i);
                                        properties.put("Warning " + (i + 1) + " Text", address.getValidationMessages().get(i));
                                    }
                                    properties.put("Address Validation", false);
                                    CommonUtils.trackEvent(mContextActivity, properties, AnalyticsEvents.ADDRESS_VALIDATION_WARNING);
                                } catch (Exception e) {  /* Do Nothing*/  }
                                showValidationDialog(message);
                            } else {
                                // On success the pin is stored under USERPINCODE. The caller gets
                                // RESULT_OK with the saved id in ADDRESS_ID, put on the same
                                // intent that started this screen.
                                sharedPrefs.saveValue("USERPINCODE", inputPinCode.getText().toString().trim());
                                JSONObject properties = new JSONObject();
                                CommonUtils.trackEvent(mContextActivity, properties, AnalyticsEvents.ADDRESS_ADDED);
                                Intent intent = getIntent();
                                intent.putExtra("ADDRESS_ID", address.getId());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Shares isOnProcess with saveAddress, so a lookup is dropped while a save is running. Only a
     * non-null response body marks the pin verified; error, empty and failed responses leave
     * pinCodeVerified false and the city and state text unchanged.
     */
    private void fetchCityState(String pinCode) {
        if (!isOnProcess) {
            isOnProcess = true;
            ApiClient.getService(sharedPrefs).getCityByPincode(pinCode).enqueue(new ApiCallback<ModalCityState>(mContextActivity, true, true, ApiConstants.CITY_STATE_API, "blocking") {
                @Override
                protected void onSuccessStatus200(ModalCityState modalCityState) {
                    handleCityStateResponse(modalCityState);
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String errorText) {
                    super.onSuccessStatusNon200(statusCode, errorText);
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(statusCode, errorText, mContextActivity);
                    }
                }

                @Override
                public void onFailure(Call<ModalCityState> call, Throwable t) {
                    super.onFailure(call, t);
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                protected void handleCityStateResponse(ModalCityState modalCityState) {
                    isOnProcess = false;
                    if (isOnScreen) {
                        if (modalCityState != null) {
                            pinCodeVerified = true;
                            // Each field is overwritten only when the response carries a value for
                            // it, so a partial response leaves the other field's earlier text in
                            // place.
                            if (modalCityState.getName() != null) {
                                inputCity.setText(modalCityState.getName());
                            }
                            if (modalCityState.getState() != null) {
                                inputState.setText(modalCityState.getState());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }


    /**
     * Shows the server's warnings with two buttons: Proceed resends with skipValidation true, and
     * Cancel just closes the dialog so the user can edit the form. The dialog is sized to 84% of
     * the activity's visible frame, truncated to int. For example, a 1080 by 1920 frame gives 907
     * by 1612.
     */
    private void showValidationDialog(String message) {
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        final Dialog dialog = new Dialog(mContextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View dialogRootView = LayoutInflater.from(mContextActivity).inflate(R.layout.dialog_address_validation, null);

        TextView textViewMessage = ButterKnife.findById(dialogRootView, R.id.tv_message);
        TextView buttonProceed = ButterKnife.findById(dialogRootView, R.id.button_proceed);
        TextView buttonCancel = ButterKnife.findById(dialogRootView, R.id.button_cancel);

        textViewMessage.setText(message);
        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                saveAddress(true);
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setContentView(dialogRootView);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84),
                (int) (displayRectangle.height() * 0.84));
        dialog.show();
    }
}
