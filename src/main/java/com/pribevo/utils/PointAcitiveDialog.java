/*
 * A SweetAlertDialog that ties a feature to installing apps from an AdsUtils app wall. Its own
 * button handling runs only when the caller has set no confirm or cancel listener. Confirm shows
 * the count from AdsUtils.getNeedInstalledNum and opens the wall. Cancel reads the "isactive"
 * preference and either closes the dialog or rewrites it in place as a prompt whose confirm button
 * reopens the wall. The hosting Activity must call onResume when it resumes; the dialog then
 * closes once AdsUtils.isactive is true, or else refreshes the counts in its text.
 */
package com.pribevo.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class PointAcitiveDialog extends SweetAlertDialog {
    /**
     * Working copy of the content text, rewritten in onResume before being set back.
     */
    String dialogcontent = "";
    /**
     * Host Activity, passed to AdsUtils.showAppWall and used for the toasts in onResume.
     */
    private Activity activity;
    public PointAcitiveDialog(Activity context) {
        super(context);
        activity=context;
    }

    public PointAcitiveDialog(Activity context, int alertType) {
        super(context, alertType);
        activity=context;
    }

    @Override
    public void onClick(View v) {

        // A listener set by the caller takes precedence, because then the click falls through to
        // the superclass.
        if (v.getId() == R.id.confirm_button && mConfirmClickListener == null) {
            Toast.makeText(context, "\u60a8\u8fd8\u9700\u5b89\u88c5" + AdsUtils.getNeedInstalledNum()
                    + "\u4e2a\u5e94\u7528\uff0c\u5373\u53ef\u5f00\u542f", Toast.LENGTH_SHORT).show();

            // 去安装免费软件
            AdsUtils.showAppWall(activity);

        } else if (v.getId() == R.id.cancel_button && mCancelClickListener == null) {
            // Reads the "isactive" flag from the Preference store, defaulting to false when it is
            // absent.
            if(Preference.getPreference(context).getBoolean("isactive",false)){

                Toast.makeText(context,"\u5f00\u542f\u6210\u529f\uff0c\u8c22\u8c22\u60a8\u7684\u4f7f\u7528",Toast.LENGTH_SHORT).show();
                dismiss();
                // Passes the click on to the base class after dismissing.
                super.onClick(v);
            }else {
                // The dialog is not closed but rewritten: new title and content, the cancel button
                // hidden, and a confirm listener that opens the wall, followed by
                // changeAlertType(1).
                setTitleText("\u5f00\u542f\u5931\u8d25").setContentText("\u5f00\u542f\u5931\u8d25!\u60a8\u8fd8\u9700\u5b89\u88c5"+AdsUtils.getNeedInstalledNum()+"\u4e2a\u514d\u8d39\u8f6f\u4ef6\u5373\u53ef\u5f00\u542f!")
                        .setConfirmText("\u53bb\u5b89\u88c5").showCancelButton(false).setConfirmClickListener(new OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // 免费软件
                        AdsUtils.showAppWall(activity);
                        // After opening the wall the dialog is rewritten once more, with the frame
                        // animation and changeAlertType(4). Its confirm listener only reopens the
                        // wall, so later confirms leave the text unchanged.
                        setTitleText("\u5f00\u542f\u6a21\u5757").setContentText("\u60a8\u8fd8\u9700\u5b89\u88c5" + AdsUtils.getNeedInstalledNum()
                                + "\u4e2a\u514d\u8d39\u8f6f\u4ef6\u5373\u53ef\u5f00\u542f!").setConfirmText("\u53bb\u5b89\u88c5").setCustomImageAnim(R.drawable.icon_frame_anim)
                                .showCancelButton(false)
                                .setConfirmClickListener(new OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {

                                        // 免费软件
                                        AdsUtils.showAppWall(activity);

                                    }
                                }).changeAlertType(4);

                    }
                }).changeAlertType(1);
            }


        } else {
            // Other views, and buttons that have a caller-set listener, get the base handling.
            super.onClick(v);
        }
    }

    public void onResume() {
        if (AdsUtils.isactive()) {
            Toast.makeText(activity, "\u5f00\u542f\u6210\u529f\uff0c\u8c22\u8c22\u60a8\u7684\u652f\u6301\uff01", Toast.LENGTH_LONG).show();
            dismiss();
        } else {
            // The content may hold fixed count phrases from when the dialog was built. Each of the
            // four checks below swaps one such phrase for the same wording around the current
            // count from AdsUtils; a null content skips every check.
            dialogcontent = getContentText();
            // 查询到的值为“已安装0个”，直接替换成真实的已安装APP数量
            if (null != dialogcontent && dialogcontent.contains("\u5df2\u5b89\u88c50\u4e2a")) {
                dialogcontent = dialogcontent.replace("\u5df2\u5b89\u88c50\u4e2a",
                        "\u5df2\u5b89\u88c5" + AdsUtils.getAlreadyInstalled()
                                + "\u4e2a");
            }

            if (null != dialogcontent && dialogcontent.contains("\u5df2\u5b89\u88c51\u4e2a")) {
                dialogcontent = dialogcontent.replace("\u5df2\u5b89\u88c51\u4e2a",
                        "\u5df2\u5b89\u88c5" + AdsUtils.getAlreadyInstalled()
                                + "\u4e2a");
            }

            if (null != dialogcontent && dialogcontent.contains("\u60a8\u8fd8\u9700\u8981\u5b89\u88c52\u4e2a")) {
                dialogcontent = dialogcontent.replace("\u60a8\u8fd8\u9700\u8981\u5b89\u88c52\u4e2a",
                        "\u60a8\u8fd8\u9700\u8981\u5b89\u88c5" + AdsUtils.getNeedInstalledNum()
                                + "\u4e2a");
            }

            if (null != dialogcontent && dialogcontent.contains("\u60a8\u8fd8\u9700\u8981\u5b89\u88c51\u4e2a")) {
                dialogcontent = dialogcontent.replace("\u60a8\u8fd8\u9700\u8981\u5b89\u88c51\u4e2a",
                        "\u60a8\u8fd8\u9700\u8981\u5b89\u88c5" + AdsUtils.getNeedInstalledNum()
                                + "\u4e2a");
            }
            // 显示替换后的内容
            setContentText(dialogcontent);
            // Shows both the installed count and the still-needed count from AdsUtils.
            Toast.makeText(activity,"\u60a8\u5df2\u5b89\u88c5" + AdsUtils.getAlreadyInstalled() + "\u4e2a\uff0c"
                    + "\u8fd8\u9700\u5b89\u88c5" + AdsUtils.getNeedInstalledNum() + "\u4e2a\u3002", Toast.LENGTH_LONG).show();
        }
    }
}
