/*
 * Holds one KYC document, either parsed from JSON or built in the app, with its id, category,
 * type, number, image, name, status and reason. Two static helpers make instances:
 * getProofWRTDocCat looks one up by category in a map and falls back to a fresh document of that
 * category, and getDocToBeUpload reads a new document from form widgets. id, docStatus and reason
 * have only getters, so they come from JSON alone.
 */
package com.almevo.datamodals;

import android.support.design.widget.TextInputEditText;
import com.almevo.ui.custom_views.widget.ViewTextLineError;
import com.almevo.ui.custom_views.widget.WidgetKycImageNameButtonError;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class KYCDoc {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("docCategory")
    @Expose
    private String docCategory;

    @SerializedName("docType")
    @Expose
    private String docType;

    @SerializedName("documentId")
    @Expose
    private String documentId;

    @SerializedName("imageURL")
    @Expose
    private String imageURL;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("docStatus")
    @Expose
    private String docStatus;

    @SerializedName("reason")
    @Expose
    private String reason;

    public String getId() {
        return id;
    }

    public String getDocCategory() {
        return docCategory;
    }

    public void setDocCategory(String docCategory) {
        this.docCategory = docCategory;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDocStatus() {
        return docStatus;
    }

    public String getReason() {
        return reason;
    }

    /**
     * The document kept under the category, or a new one of that category when none is kept.
     */
    public static KYCDoc getProofWRTDocCat(String docCategory, HashMap<String, KYCDoc> docsByCategory) {
        // A null map is treated like a map without the category.
        KYCDoc doc = docsByCategory != null ? docsByCategory.get(docCategory) : null;
        if (doc == null) {
            // The fallback has only docCategory set, is not put into the map, and a new one is
            // made on every miss.
            doc = new KYCDoc();
            doc.setDocCategory(docCategory);
        }
        return doc;
    }

    /**
     * A document to upload, read from the form: the type chosen in the picker, the typed number (when
     * the form has that field) and the picked image.
     */
    public static KYCDoc getDocToBeUpload(String docCategory, String name, ViewTextLineError typePicker,
                                          TextInputEditText edtNumber, WidgetKycImageNameButtonError imagePicker) {
        // Each call builds a new document, and a null widget leaves its field null.
        KYCDoc doc = new KYCDoc();
        doc.setDocCategory(docCategory);
        doc.setName(name);
        if (typePicker != null) {
            doc.setDocType(typePicker.getSelectedOption());
        }
        // The text is checked for null before use, and surrounding spaces are trimmed, so " AB 12
        // " becomes "AB 12".
        if (edtNumber != null && edtNumber.getText() != null) {
            doc.setDocumentId(edtNumber.getText().toString().trim());
        }
        if (imagePicker != null) {
            doc.setImageURL(imagePicker.getSelectedImage());
        }
        return doc;
    }
}
