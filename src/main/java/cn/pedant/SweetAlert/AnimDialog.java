package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Base of the two-button dialogs. It fades in when shown and fades out before it closes;
 * dismissNoAnim closes at once. Subclasses set their layout and then call initView, which shows or
 * hides the btn_cancel button as showCancelButton asked.
 */
public abstract class AnimDialog extends Dialog implements View.OnClickListener {
	protected Context context;
	protected String mCancelText;
	protected String mConfirmText;
	protected boolean mShowCancel = true;
	protected OnSweetClickListener mCancelClickListener;
	protected OnSweetClickListener mConfirmClickListener;
	private boolean isDismissing;
	private Handler handler = new Handler();

	public interface OnSweetClickListener {
		public void onClick(AnimDialog sweetAlertDialog);
	}

	public AnimDialog(Context context) {
		this(context, R.style.alert_dialog);
	}

	public AnimDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public void initView() {
		View cancel = findViewById(R.id.btn_cancel);
		if (cancel != null) {
			cancel.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		isDismissing = false;
		getWindow().findViewById(android.R.id.content).startAnimation(
				AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
	}

	/**
	 * Fades out, then closes once the animation's time has passed. A second call while fading is
	 * ignored.
	 */
	@Override
	public void dismiss() {
		if (isDismissing || !isShowing()) {
			return;
		}
		isDismissing = true;
		View content = getWindow().findViewById(android.R.id.content);
		Animation out = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
		out.setFillAfter(true);
		content.startAnimation(out);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dismissNoAnim();
			}
		}, out.getDuration());
	}

	public void dismissNoAnim() {
		super.dismiss();
	}

	public AnimDialog setCancelText(String text) {
		mCancelText = text;
		return this;
	}

	public AnimDialog setConfirmText(String text) {
		mConfirmText = text;
		return this;
	}

	public AnimDialog showCancelButton(boolean isShow) {
		mShowCancel = isShow;
		return this;
	}

	public AnimDialog setCancelClickListener(OnSweetClickListener listener) {
		mCancelClickListener = listener;
		return this;
	}

	public AnimDialog setConfirmClickListener(OnSweetClickListener listener) {
		mConfirmClickListener = listener;
		return this;
	}
}
