/*
 * A labelled selector row: a tap outside edit-corner mode opens a dialog of options, and
 * confirming one shows it as the row's text. The confirmed index lives in selectedPosition and in
 * a reused AdapterKYCDialogs. getSelectedOption reads it back through that adapter unless an
 * independent option overrides it, and validate shows the error line when nothing is chosen.
 * Choosing a new index resets a linked WidgetKycImageNameButtonError (dependent), and a competitor
 * row's choice is handed to the adapter. In edit-corner mode the dialog is off, and the edit view
 * calls a KycEditListener instead.
 */
package com.almevo.ui.custom_views.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.StyleAttrs;
import com.almevo.controller.adapters.KYC.AdapterKYCDialogs;
import com.almevo.kyc.listeners.KycEditListener;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.activites.kyc.ProceedAction;

import java.util.ArrayList;
import java.util.List;

public class ViewTextLineError extends LinearLayout {

    @Bind(R.id.tv_selected_text)
    TextView tvSelectedText;
    @Bind(R.id.container_layout)
    LinearLayout container_layout;
    @Bind(R.id.tv_edit_corner)
    View tv_edit_corner;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.iv_corner_drawable)
    ImageView ivCornerDrawable;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_error)
    TextView tvError;

    /**
     * Replaced by setListOptions; when this list is empty, showOptionsDialog and syncSelection
     * return without doing anything.
     */
    List<String> options = new ArrayList<>();
    private String errorText, hintText;
    private boolean errorVisible, hintVisible, editCornerMode;
    private Context context;
    private View.OnClickListener onSelectListener;
    private KycEditListener editClickListener;
    private AdapterKYCDialogs optionsAdapter;
    private String dialogTitle = "";
    /**
     * -1 means nothing has been confirmed. Proceed compares this value with the adapter's index to
     * decide whether the dependent must be reset.
     */
    private int selectedPosition = -1;
    /**
     * Reset through setUpdefault(true) whenever Proceed confirms an index that differs from the
     * stored one.
     */
    private WidgetKycImageNameButtonError dependent;
    private ViewTextLineError competitor;
    /**
     * While hasIndependentOption is true, getSelectedOption returns independentOption, whatever
     * the list or the adapter hold.
     */
    private boolean hasIndependentOption;
    private String independentOption;

    public ViewTextLineError(Context context) {
        super(context);
        init(context, null);
    }

    public ViewTextLineError(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ViewTextLineError(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public KycEditListener getEditButtonClickListener() {
        return editClickListener;
    }

    public void setEditButtonClickListener(KycEditListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    /**
     * perform() runs before the empty-list check, so it happens even when no dialog opens.
     */
    public void showOptionsDialog() {

        if (context != null && context instanceof ProceedAction) {
            ((ProceedAction) context).perform();
        }

        if (AppUtils.isEmpty(options)) return;

        // context must be a BaseActivity here; any other context makes this cast throw
        // ClassCastException.
        BaseActivity activity = (BaseActivity) context;
        Rect visibleFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_iteam_selection, null);

        final TextView tvProceed = ButterKnife.findById(view, R.id.button_proceed);
        final TextView tvCancel = ButterKnife.findById(view, R.id.button_cancel);
        TextView tvTitle = ButterKnife.findById(view, R.id.tv_title);
        RecyclerView rvOptions = ButterKnife.findById(view, R.id.recyclerView);

        // The adapter is created once and reused by every later dialog. A later setListOptions
        // drops it, so the next dialog builds one from the new list.
        if (optionsAdapter == null) {
            optionsAdapter = new AdapterKYCDialogs(context, options);
        }

        rvOptions.setLayoutManager(new GridLayoutManager(context, 1));
        rvOptions.setAdapter(optionsAdapter);

        // The reused adapter is given the last confirmed index each time the dialog opens, and the
        // competitor's current choice when one is linked.
        optionsAdapter.setSelectedPosition(selectedPosition);
        if (competitor != null)
            optionsAdapter.setSelectedProof(competitor.getSelectedOption());

        tvTitle.setText(dialogTitle);

        tvProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With nothing selected, the dialog title is shown as a toast and the dialog stays
                // open.
                if (optionsAdapter.selectedPosition > -1) {

                    dialog.dismiss();
                    // if new position selected is not same, resetwidget
                    if (selectedPosition != optionsAdapter.selectedPosition && dependent != null) {
                        dependent.setUpdefault(true);
                    }
                    // Stored only after the dependent check above, because that check compares the
                    // old index with the new one. For example, going from 0 to 2 resets the
                    // dependent, while picking 0 again leaves it as it is.
                    selectedPosition = optionsAdapter.selectedPosition;
                    String selectedOption = optionsAdapter.getItem(selectedPosition);

                    // A non-null option replaces the row text, shows the hint label above it and
                    // hides any error.
                    if (selectedOption != null) {
                        tvSelectedText.setText(selectedOption);
                        setHintVisible(true);
                        setErrorVisible(false);
                    }
                } else {
                    AppUtils.showToast(context, dialogTitle);
                }

                // Runs on both branches, whether or not a choice was confirmed.
                AppUtils.hideKeyboard(context, ViewTextLineError.this);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        // Sized to 84% of the visible frame, cut to an int. For example, a 1080x1920 frame gives
        // 907.2 and 1612.8, so the dialog is 907x1612.
        dialog.getWindow().setLayout((int) (visibleFrame.width() * 0.84), (int) (visibleFrame.height() * 0.84));
        dialog.show();
    }


    /**
     * selectedPosition is kept, so an index confirmed against the old list now points into the new
     * one.
     */
    public void setListOptions(List<String> options) {
        this.options = options;
        optionsAdapter = null;
    }

    /**
     * Attribute values fall back to false or null when attrs is null, as in the one-argument
     * constructor.
     */
    void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a =
                context.obtainStyledAttributes(attrs, StyleAttrs.ChatViewStyleable.ViewTextLineError, 0, 0);

        // attribute indices within the ViewTextLineError styleable
        try {
            errorVisible = a.getBoolean(1, false);
            hintVisible = a.getBoolean(0, false);
            errorText = a.getString(3);
            hintText = a.getString(2);
            errorVisible = a.getBoolean(1, false);
            editCornerMode = a.getBoolean(5, false);

        } catch (Exception e) {
        } finally {
            a.recycle();
        }

        // The layout must be inflated into this view before ButterKnife.bind, which looks up the
        // ids among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_edt_with_error, this);
        ButterKnife.bind(this);

        setHintVisible(hintVisible);
        setErrorVisible(errorVisible);
        setHint(hintText);
        setError(errorText);
        // Until a choice is confirmed, the row text repeats the hint text.
        setSelectedText(hintText);
        // Edit-corner mode swaps the corner drawable for the edit view and dims both the text and
        // the underline to new_opacity_54.
        if (editCornerMode) {
            ivCornerDrawable.setVisibility(GONE);
            tv_edit_corner.setVisibility(VISIBLE);
            int color = getResources().getColor(R.color.new_opacity_54);
            tvSelectedText.setTextColor(color);
            line.setBackgroundColor(color);
        } else {
            ivCornerDrawable.setVisibility(VISIBLE);
            tv_edit_corner.setVisibility(GONE);

        }
    }

    public void setSelectedText(String selectedText) {
        tvSelectedText.setText(selectedText);
    }

    public void setHint(String hint) {
        tvHint.setText(hint);
    }

    public void setError(String errorText) {
        tvError.setText(errorText);
    }

    public void setErrorVisible(boolean isVisible) {
        tvError.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setHintVisible(boolean isVisible) {
        // The hint becomes INVISIBLE and keeps its space, while the error uses GONE and gives its
        // space up.
        tvHint.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    @OnClick({R.id.container_layout, R.id.tv_edit_corner})
    public void onClick(final View view) {
        try {
            AppUtils.hideKeyboard(context, this);
        } catch (Exception e) {
        }

        switch (view.getId()) {
            case R.id.container_layout:
                if (!editCornerMode) {
                    // The dialog is posted 100 ms after the keyboard is asked to hide, on a
                    // Handler bound to the calling thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showOptionsDialog();
                        }
                    }, 100);
                }
                break;
            case R.id.tv_edit_corner:
                if (editCornerMode && editClickListener != null) {
                    editClickListener.onEditClick();
                }
                break;
        }
    }

    public void setOnClickToSelect(OnClickListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public String getSelectedOption() {
        // Without an independent option this returns null whenever no adapter exists, which is the
        // case after setListOptions and until the next dialog or syncSelection builds one.
        return hasIndependentOption ? independentOption : (optionsAdapter != null ? optionsAdapter.getItem(selectedPosition) : null);
    }

    /**
     * Only turns the error on, and only when willShowError is true and the selection is empty; it
     * never hides the error.
     */
    public boolean validate(boolean willShowError) {
        boolean validated = true;

        String selectedOption = getSelectedOption();
        if (AppUtils.isEmpty(selectedOption))
            validated = false;

        if (willShowError && !validated) {
            setErrorVisible(willShowError);
        }
        return validated;
    }

    public void setDependent(WidgetKycImageNameButtonError dependent) {
        this.dependent = dependent;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setCompetitor(ViewTextLineError competitor) {
        this.competitor = competitor;
    }

    /**
     * Lets getSelectedOption read an index set through setSelectedPosition before any dialog has
     * opened, by building the adapter if needed and copying the index into it.
     */
    public void syncSelection() {
        if (selectedPosition == -1 || AppUtils.isEmpty(options)) return;
        if (optionsAdapter == null)
            optionsAdapter = new AdapterKYCDialogs(context, options);
        optionsAdapter.selectedPosition = selectedPosition;
    }

    public void setIndependentOption(boolean hasIndependentOption, String independentOption) {
        this.hasIndependentOption = hasIndependentOption;
        this.independentOption = independentOption;
    }
}
