/*
 * Shows a confirm/cancel dialog with a third buy button. onCreate inflates custom_dialog_vip and
 * then copies the fields set by chained setters into the views through initView. Setters only
 * store values, so they must run before the dialog is created or be followed by another initView
 * call. onClick routes each of the three buttons by view id to its own listener and falls back to
 * dismiss when that listener is null.
 */
package cn.pedant.SweetAlert;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomDialogVip extends AnimDialog {

    private TextView txtMainContent;
    private TextView txtSubContent;
    private String mainContent;
    private String subContent;
    private int iconRes;
    /**
     * Zero, the field default, means unset, and initView then leaves the layout's confirm-button
     * background in place.
     */
    private int sureBtnBgRes;
    private ImageView mainIcon;
    private Button btnSure;
    private Button btnCancel;
    private Button btnBuy;
    /**
     * Public, and also set through setBuyClickListener; while null, a buy tap only dismisses the
     * dialog.
     */
    public AnimDialog.OnSweetClickListener mBuyBtnClickListener;

    public CustomDialogVip(Context context) {
        super(context);
    }

    public CustomDialogVip(Context context, int alertType)
    {
        super(context, R.style.alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the window resize instead of being covered when the soft keyboard opens.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.CUPCAKE)
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.custom_dialog_vip);
        this.txtMainContent = (TextView)findViewById(R.id.mainContent);
        this.txtSubContent = (TextView)findViewById(R.id.subContent);
        this.btnSure = (Button)findViewById(R.id.btn_sure);
        this.btnCancel = (Button)findViewById(R.id.btn_cancel);
        this.btnBuy = (Button)findViewById(R.id.btnBuy);
        this.mainIcon = (ImageView)findViewById(R.id.icon);

        // All three buttons share this dialog as their listener, and onClick separates them by id.
        this.btnSure.setOnClickListener(this);
        this.btnBuy.setOnClickListener(this);
        this.btnCancel.setOnClickListener(this);

        initView();
    }

    public CustomDialogVip setMainContent(String mainContent) {
        this.mainContent = mainContent;
        return this;
    }

    public CustomDialogVip setSubContent(String subContent){
        this.subContent = subContent;
        return this;
    }

    public CustomDialogVip setIcon(int iconRes){
        this.iconRes = iconRes;
        return this;
    }

    @Override
    public void initView() {
        super.initView();

        // A blank text hides its view with GONE, so no empty row is left in the layout.
        if (!StringUtil.isBlank(this.mainContent))
            this.txtMainContent.setText(this.mainContent);
        else
            this.txtMainContent.setVisibility(View.GONE);

        if (!StringUtil.isBlank(subContent))
            this.txtSubContent.setText(subContent);
        else
            this.txtSubContent.setVisibility(View.GONE);

        // An iconRes of 0, the unset default, keeps whatever image the layout declares.
        if (this.iconRes > 0){
           this.mainIcon.setImageResource(iconRes);
        }

        if (this.sureBtnBgRes > 0)
            this.btnSure.setBackgroundResource(sureBtnBgRes);

        // The labels are inherited from AnimDialog; a blank value keeps the layout's label.
        if (!StringUtil.isBlank(this.mCancelText))
            this.btnCancel.setText(this.mCancelText);

        if (!StringUtil.isBlank(this.mConfirmText))
            this.btnSure.setText(this.mConfirmText);
    }

    @Override
    public void onClick(View v)
    {
        // When a listener is set, the dialog stays open unless that listener dismisses it.
        if (v.getId() == R.id.btn_cancel)
        {
            if (this.mCancelClickListener != null)
                this.mCancelClickListener.onClick(this);
            else
                dismiss();
        }
        else if (v.getId() == R.id.btn_sure)
        {
            if (this.mConfirmClickListener != null)
                this.mConfirmClickListener.onClick(this);
            else
                dismiss();
        }
        else if (v.getId() == R.id.btnBuy)
        {
            if (this.mBuyBtnClickListener != null)
                this.mBuyBtnClickListener.onClick(this);
            else
                dismiss();
        }
    }

    @Override
    public AnimDialog setCancelText(String text)
    {
        this.mCancelText = text;
        return this;
    }

    public AnimDialog setSureBtnBgRes(int sureBtnBgRes){
        this.sureBtnBgRes = sureBtnBgRes;
        return this;
    }

    @Override
    public CustomDialogVip setCancelClickListener(AnimDialog.OnSweetClickListener listener)
    {
        this.mCancelClickListener = listener;
        return this;
    }

    @Override
    public CustomDialogVip setConfirmClickListener(AnimDialog.OnSweetClickListener listener)
    {
        this.mConfirmClickListener = listener;
        return this;
    }

    public CustomDialogVip setBuyClickListener(AnimDialog.OnSweetClickListener listener)
    {
        this.mBuyBtnClickListener = listener;
        return this;
    }
}
