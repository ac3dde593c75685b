/*
 * Shows a two-button message dialog. Chained setters only store the text, icon, button labels and
 * confirm-button background, and onCreate applies them by inflating custom_dialog_new and calling
 * initView. Values set after the dialog is created therefore appear only if initView runs again.
 * Both buttons route through onClick, which hands the dialog to the registered listener or, when
 * there is none, dismisses it.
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

public class CustomDialog extends AnimDialog
{
  private TextView txtMainContent;
  private TextView txtSubContent;
  private String mainContent;
  private String subContent;
  /**
   * Zero, the field default, means no icon was set, and the layout's own image stays.
   */
  private int iconRes;
  private int sureBtnBgRes;
  private ImageView mainIcon;
  /**
   * When true, initView hides the confirm button and recolors cancel, so cancel is the only action
   * left.
   */
  private boolean isChangeToOneBtn;
  private Button btnSure;
  private Button btnCancel;

  public CustomDialog(Context context)
  {
    super(context);
  }

  public CustomDialog(Context context, int alertType)
  {
    super(context, R.style.alert_dialog);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // ADJUST_RESIZE makes the window shrink instead of being covered when the soft keyboard opens.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.CUPCAKE) {
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    setContentView(R.layout.custom_dialog_new);
    txtMainContent = (TextView) findViewById(R.id.mainContent);
    txtSubContent = (TextView) findViewById(R.id.subContent);
    btnSure = (Button) findViewById(R.id.btn_sure);
    btnCancel = (Button) findViewById(R.id.btn_cancel);
    mainIcon = (ImageView) findViewById(R.id.icon);

    // Both buttons report to this dialog's onClick, which tells them apart by view id.
    btnSure.setOnClickListener(this);
    btnCancel.setOnClickListener(this);
    initView();
  }

  public CustomDialog setMainContent(String mainContent)
  {
    this.mainContent = mainContent;
    return this;
  }

  public CustomDialog setSubContent(String subContent){
    this.subContent = subContent;
    return this;
  }

  public CustomDialog setIcon(int iconRes){
    this.iconRes = iconRes;
    return this;
  }

  @Override
  public void initView()
  {
    super.initView();
    // A blank main text removes its view with GONE, so it takes no space instead of showing an
    // empty line.
    if (!StringUtil.isBlank(this.mainContent))
    {
      txtMainContent.setText(this.mainContent);
    }else txtMainContent.setVisibility(View.GONE);

    if (!StringUtil.isBlank(subContent))
    {
      txtSubContent.setText(subContent);
    }else txtSubContent.setVisibility(View.GONE);

    if (iconRes > 0){
      mainIcon.setImageResource(iconRes);
    }

    if (sureBtnBgRes > 0){
      btnSure.setBackgroundResource(sureBtnBgRes);
    }

    // mCancelText and mConfirmText are inherited from AnimDialog; a blank value keeps the layout's
    // default label.
    if (!StringUtil.isBlank(this.mCancelText))
      btnCancel.setText(this.mCancelText);

    if (!StringUtil.isBlank(this.mConfirmText))
      btnSure.setText(this.mConfirmText);

    if (isChangeToOneBtn){
      btnSure.setVisibility(View.GONE);
      btnCancel.setTextColor(context.getResources().getColor(R.color.btn_cancle_color));
    }
  }

  @Override
  public void onClick(View v){
    // A set listener replaces the default dismiss, so it must call dismiss itself if the dialog
    // should close.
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
  }

  @Override
  public CustomDialog setCancelText(String text){
    this.mCancelText = text;
    return this;
  }

  public CustomDialog setIsChangeToOneBtn(boolean isChangeToOneBtn){
    this.isChangeToOneBtn = isChangeToOneBtn;
    return this;
  }

  public CustomDialog setSureBtnBgRes(int sureBtnBgRes){
    this.sureBtnBgRes = sureBtnBgRes;
    return this;
  }

  @Override
  public CustomDialog setCancelClickListener(OnSweetClickListener listener){
    this.mCancelClickListener = listener;
    return this;
  }

  @Override
  public CustomDialog setConfirmClickListener(OnSweetClickListener listener){
    this.mConfirmClickListener = listener;
    return this;
  }
}
