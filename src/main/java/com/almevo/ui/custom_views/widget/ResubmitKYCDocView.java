/*
 * Shows one KYC document as its category, name, coloured status and rejection reason. When the
 * status calls for it, the view also offers a resubmit area holding an error hint view, an ID
 * number field and an image widget. init reads the starting texts and flags from XML attributes,
 * inflates and binds the layout, and then applies those values through the same public setters
 * that callers use later. setStatus decides whether the resubmit area appears, and tapping the
 * resubmit button swaps the button for the form. Most other methods forward host events, options
 * and validation to the hint view and the image widget.
 */
package com.almevo.ui.custom_views.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputEditText;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.StyleAttrs;
import com.almevo.datamodals.KYCDoc;
import com.almevo.kyc.KYCDetailsView;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;

import java.util.List;

public class ResubmitKYCDocView extends LinearLayout {
    @Bind(R.id.tv_uploaded_doc_name)
    TextView tvUploadedDocName;
    @Bind(R.id.tv_uploaded_doc_cat_name)
    TextView tvUploadedDocCatName;
    @Bind(R.id.tv_status_uploaded_doc)
    TextView tvStatusUploadedDoc;
    @Bind(R.id.tv_rejection_reason_uploaded_doc)
    TextView tvRejectionReasonUploadedDoc;
    @Bind(R.id.tv_resubmit_doc)
    TextView tvResubmitDoc;
    @Bind(R.id.tv_info_resubmit_again_here)
    TextView tvInfoResubmitAgainHere;
    @Bind(R.id.hint_text_error_resubmit_proof)
    ViewTextLineError hintTextErrorResubmitProof;
    @Bind(R.id.edt_proof_id_number)
    TextInputEditText edtProofIdNumber;
    @Bind(R.id.tv_error_proof_id_number)
    TextView tvErrorProofIdNumber;
    @Bind(R.id.container_edt_proof_id_number)
    LinearLayout containerEdtProofIdNumber;
    @Bind(R.id.wd_KYC_image_name_error_resubmit_photo_proof)
    WidgetKycImageNameButtonError wdKYCImageNameErrorResubmitPhotoProof;
    @Bind(R.id.container_resubmit_prof)
    LinearLayout containerResubmitProf;
    @Bind(R.id.container_resubmit_button_and_view)
    FrameLayout container_resubmit_button_and_view;
    /**
     * These cache the values from the last call to each matching setter. Their starting values
     * come from attribute indices 0, 1 and 2.
     */
    private String docCatName, docName, rejectionReason;
    /**
     * init always overwrites the initializer of showHintError. needToResubmit is written only by
     * isResubmitRequired, so it reflects the last status passed to setStatus.
     */
    private boolean showProofIdNumber, showHintError = true, needToResubmit, showResubmitHint;
    private Context context;

    public ResubmitKYCDocView(Context context) {
        super(context);
        init(context, null);
    }

    public ResubmitKYCDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ResubmitKYCDocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The switch handles only tv_resubmit_doc. Clicks from the other ten bound ids fall through
     * and do nothing.
     */
    @OnClick({R.id.tv_uploaded_doc_name, R.id.tv_info_resubmit_again_here, R.id.tv_status_uploaded_doc,
            R.id.tv_rejection_reason_uploaded_doc, R.id.hint_text_error_resubmit_proof,
            R.id.edt_proof_id_number, R.id.tv_error_proof_id_number, R.id.container_edt_proof_id_number,
            R.id.container_resubmit_prof, R.id.wd_KYC_image_name_error_resubmit_photo_proof,
            R.id.tv_resubmit_doc
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_resubmit_doc:
                // Swap the resubmit button for the resubmission form
                tvResubmitDoc.setVisibility(GONE);
                containerResubmitProf.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Every constructor calls this method. The order is required: the setters below dereference
     * bound fields, so they must run after ButterKnife.bind, and bind needs the inflated children.
     */
    void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs,
                StyleAttrs.Styleable.ViewResubmitKYCDocAndStatus, 0, 0);
        try {
            // Attribute indices within the ViewResubmitKYCDocAndStatus styleable
            docCatName = ta.getString(0);
            docName = ta.getString(1);
            // Indices 3, 4 and 5 are read as booleans. When no value is found they default to
            // false, true and true, which hides the ID field but shows both the hint view and the
            // resubmit info.
            showProofIdNumber = ta.getBoolean(3, false);
            showHintError = ta.getBoolean(4, true);
            rejectionReason = ta.getString(2);
            showResubmitHint = ta.getBoolean(5, true);

        } catch (Exception e) {
        } finally {
            ta.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.view_kyc_submitted_doc_status, this);
        ButterKnife.bind(this);
        setDocCatName(docCatName);
        setDocName(docName);
        setRejectionReason(rejectionReason);
        // An empty status is neither Rejected nor Not Submitted. So the resubmit area starts
        // hidden, needToResubmit starts false, and the status line shows an empty red value.
        setStatus("");
        setViewVisible(showProofIdNumber, containerEdtProofIdNumber);
        setViewVisible(showResubmitHint, tvInfoResubmitAgainHere);
        setDependent();
        if (showHintError)
            hintTextErrorResubmitProof.setVisibility(VISIBLE);
        else
            hintTextErrorResubmitProof.setVisibility(GONE);
    }

    public void setDocCatName(String docCatName) {
        this.docCatName = docCatName;
        setTextAndVisiblity(docCatName, tvUploadedDocCatName);
    }

    /**
     * Shared by the three text setters. When AppUtils.isEmpty reports the text as empty, the view
     * is set to GONE so no blank line is left behind.
     */
    public void setTextAndVisiblity(String text, TextView tv) {
        tv.setText(text);
        if (AppUtils.isEmpty(text))
            tv.setVisibility(GONE);
        else
            tv.setVisibility(VISIBLE);
    }

    public void setDocName(String docName) {
        this.docName = docName;
        setTextAndVisiblity(docName, tvUploadedDocName);
    }

    private void setViewVisible(boolean isVisible, View view) {
        if (isVisible)
            view.setVisibility(VISIBLE);
        else
            view.setVisibility(GONE);
    }

    public void setStatus(String status) {

        // Only the exact, case-sensitive string Approved is shown in green. Every other value,
        // including approved or Rejected, is shown in red, and a null status is concatenated as
        // the word null.
        String text = "Approved".equals(status) ? "Status : <font color=#5DC25C>" + status + "</font>" : "Status : <font color=#E45B42>" + status + "</font>";
        tvStatusUploadedDoc.setText(Html.fromHtml(text));
        // Each status that needs a resubmit resets the flow to the button step, hiding the form
        // even if the user had opened it. For example, setStatus("rejected") shows the button, and
        // a later setStatus("Approved") hides the whole area.
        if (isResubmitRequired(status)) {
            container_resubmit_button_and_view.setVisibility(VISIBLE);
            containerResubmitProf.setVisibility(GONE);
            tvResubmitDoc.setVisibility(VISIBLE);
        } else
            container_resubmit_button_and_view.setVisibility(GONE);
    }

    private boolean isResubmitRequired(String status) {
        // This comparison ignores case, unlike the Approved check. The result is also cached for
        // getIsNeedToResubmitted.
        needToResubmit = "Rejected".equalsIgnoreCase(status) || "Not Submitted".equalsIgnoreCase(status);
        return needToResubmit;
    }

    public boolean getIsNeedToResubmitted() {
        return needToResubmit;
    }

    public void setRejectionReason(String reason) {
        this.rejectionReason = reason;
        setTextAndVisiblity(reason, tvRejectionReasonUploadedDoc);
    }

    /**
     * A null document is ignored. Otherwise the status is applied first, then the document type
     * becomes the shown name and the reason becomes the rejection text. The category line is left
     * unchanged.
     */
    public void setDocRsponse(KYCDoc docRsponse) {
        if (docRsponse != null) {
            docRsponse.getId();
            docRsponse.getDocumentId();
            String docType = docRsponse.getDocType();
            String docStatus = docRsponse.getDocStatus();
            docRsponse.getDocCategory();
            docRsponse.getName();
            String reason = docRsponse.getReason();
            setStatus(docStatus);
            setDocName(docType);
            setRejectionReason(reason);
        }
    }

    public void setCatageoryOptions(String catageory, List<String> res) {
        hintTextErrorResubmitProof.setDialogTitle(catageory);
        hintTextErrorResubmitProof.setListOptions(res);
    }

    public void setDependent() {
        hintTextErrorResubmitProof.setDependent(wdKYCImageNameErrorResubmitPhotoProof);
    }

    /**
     * Reads the other instance's hint view through the private getter, which Java allows between
     * instances of the same class.
     */
    public void setCompetitor(ResubmitKYCDocView resubmitKYCDocPhotoId) {
        hintTextErrorResubmitProof.setCompetitor(resubmitKYCDocPhotoId.getViewLineTextErrorView());
    }

    private ViewTextLineError getViewLineTextErrorView() {
        return hintTextErrorResubmitProof;
    }


    public void setActivity(BaseActivity activity, int i, KYCDetailsView kycDetailsView) {
        wdKYCImageNameErrorResubmitPhotoProof.setActivity(activity, i, hintTextErrorResubmitProof, kycDetailsView);
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        edtProofIdNumber.clearFocus();
    }

    public EditText getEdt() {
        return edtProofIdNumber;
    }

    /**
     * A View does not receive activity results itself. The host must forward them here so that the
     * image widget gets them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        wdKYCImageNameErrorResubmitPhotoProof.onActivityResult(requestCode, resultCode, data);
    }

    public void setTextColor(int errorRed) {
        tvErrorProofIdNumber.setTextColor(getResources().getColor(R.color.error_red));
    }


    public boolean validateCategory(boolean isError) {
        return hintTextErrorResubmitProof.validate(true);
    }

    public boolean validatePhotoProof(boolean isError) {
        return wdKYCImageNameErrorResubmitPhotoProof.hasValue(true);
    }

    /**
     * Builds the upload from the state of the hint view, the ID field and the image widget at the
     * moment of the call.
     */
    public KYCDoc createDocToUpload(String docCat, String docName) {
        return KYCDoc.getDocToBeUpload(docCat, docName, hintTextErrorResubmitProof, edtProofIdNumber, wdKYCImageNameErrorResubmitPhotoProof);
    }

    public void setIndependentOption(boolean isOptional, String proofName) {
        wdKYCImageNameErrorResubmitPhotoProof.setIndependentOption(
                isOptional,
                proofName);
    }

    /**
     * Permission results, like activity results, reach the image widget only if the host forwards
     * them here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        wdKYCImageNameErrorResubmitPhotoProof.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void setIsInfoDialogNeeded(boolean isInformationDailogNeeded) {
        wdKYCImageNameErrorResubmitPhotoProof.setIsInfoDialogNeeded(isInformationDailogNeeded);
    }

    public void setIsFrontCamNeeded(boolean isFrontCamNeeded) {
        wdKYCImageNameErrorResubmitPhotoProof.setIsFrontCamNeeded(isFrontCamNeeded);
    }
}
