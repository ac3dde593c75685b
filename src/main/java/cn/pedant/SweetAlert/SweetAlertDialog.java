/*
 * Each setter stores its value in a field and, when the matching view is not null, also writes it
 * to that view. The views stay null until onCreate binds them, and onCreate then replays every
 * stored value, so values set before showing reach the screen too. changeAlertType picks which of
 * the two images is visible, and the button clicks go to the set listeners or fall back to
 * dismiss.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Alert with a title, a text, an image by alert type and two buttons. Setters work before and
 * after the dialog is shown: the values are kept and written into the views once they exist.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
	/**
	 * Only ERROR_TYPE and CUSTOM_IMAGE_TYPE change what changeAlertType shows; NORMAL_TYPE, and
	 * any other value, hide both images.
	 */
	public static final int NORMAL_TYPE = 0;
	public static final int ERROR_TYPE = 1;
	public static final int CUSTOM_IMAGE_TYPE = 4;

	protected Context context;
	private int mAlertType;
	private String mTitleText;
	private String mContentText;
	private String mCancelText;
	private String mConfirmText;
	private boolean mShowCancel;
	private int mCustomImgRes;
	private boolean mPlayCustomImage;
	/**
	 * Zero in either background field means keep the layout's own background, because onCreate
	 * skips a stored 0.
	 */
	private int mConfirmBgRes;
	private int mCancelBgRes;
	/**
	 * These view fields are null until onCreate binds them, and each setter's null check relies on
	 * that to tell whether the dialog has been created.
	 */
	private TextView mTitleTextView;
	private TextView mContentTextView;
	private ImageView mErrorImage;
	private ImageView mCustomImage;
	private Button mConfirmButton;
	private Button mCancelButton;
	protected OnSweetClickListener mCancelClickListener;
	protected OnSweetClickListener mConfirmClickListener;

	public interface OnSweetClickListener {
		public void onClick(SweetAlertDialog sweetAlertDialog);
	}

	public SweetAlertDialog(Context context) {
		this(context, NORMAL_TYPE);
	}

	public SweetAlertDialog(Context context, int alertType) {
		super(context, R.style.alert_dialog);
		this.context = context;
		mAlertType = alertType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views must be bound before the replay below, or every setter would find null views
		// and only store its value again.
		setContentView(R.layout.alert_dialog);
		mTitleTextView = (TextView) findViewById(R.id.title_text);
		mContentTextView = (TextView) findViewById(R.id.content_text);
		mErrorImage = (ImageView) findViewById(R.id.error_image);
		mCustomImage = (ImageView) findViewById(R.id.custom_image);
		mConfirmButton = (Button) findViewById(R.id.confirm_button);
		mCancelButton = (Button) findViewById(R.id.cancel_button);
		mConfirmButton.setOnClickListener(this);
		mCancelButton.setOnClickListener(this);
		// A stored null text is skipped by the setter, so the layout's own text stays in place.
		setTitleText(mTitleText);
		setContentText(mContentText);
		setCancelText(mCancelText);
		setConfirmText(mConfirmText);
		showCancelButton(mShowCancel);
		if (mConfirmBgRes != 0) {
			setCustomConfirmButton(mConfirmBgRes);
		}
		if (mCancelBgRes != 0) {
			setCustomCancleButton(mCancelBgRes);
		}
		// This runs last so the custom image resource and its play flag, set at any time before,
		// are applied once the image views exist.
		changeAlertType(mAlertType);
	}

	/**
	 * 1 shows the error image, 4 the custom image (playing it when it was set with
	 * setCustomImageAnim); any other type shows neither.
	 */
	public void changeAlertType(int alertType) {
		mAlertType = alertType;
		// A null custom image view means onCreate has not run yet; the type is kept and applied
		// when onCreate calls this again.
		if (mCustomImage == null) {
			return;
		}
		mErrorImage.setVisibility(alertType == ERROR_TYPE ? View.VISIBLE : View.GONE);
		mCustomImage.setVisibility(alertType == CUSTOM_IMAGE_TYPE ? View.VISIBLE : View.GONE);
		// For example, setCustomImageAnim(res) before show with type 4: onCreate calls
		// changeAlertType(4), the resource is set and, if it is an AnimationDrawable, started. A
		// plain image fails the instanceof check and just shows without playing.
		if (alertType == CUSTOM_IMAGE_TYPE && mCustomImgRes != 0) {
			mCustomImage.setImageResource(mCustomImgRes);
			Drawable image = mCustomImage.getDrawable();
			if (mPlayCustomImage && image instanceof AnimationDrawable) {
				((AnimationDrawable) image).start();
			}
		}
	}

	public SweetAlertDialog setTitleText(String text) {
		mTitleText = text;
		// Passing null updates the field but leaves the view's current text unchanged.
		if (mTitleTextView != null && text != null) {
			mTitleTextView.setText(text);
		}
		return this;
	}

	public String getContentText() {
		return mContentText;
	}

	public SweetAlertDialog setContentText(String text) {
		mContentText = text;
		if (mContentTextView != null && text != null) {
			mContentTextView.setText(text);
		}
		return this;
	}

	public SweetAlertDialog setCustomImage(int resourceId) {
		mCustomImgRes = resourceId;
		// Clears the play flag, so an image set earlier with setCustomImageAnim is now shown
		// without starting it.
		mPlayCustomImage = false;
		changeAlertType(mAlertType);
		return this;
	}

	/**
	 * The resource is an animation-list; it plays while the custom image shows.
	 */
	public SweetAlertDialog setCustomImageAnim(int resourceId) {
		mCustomImgRes = resourceId;
		mPlayCustomImage = true;
		changeAlertType(mAlertType);
		return this;
	}

	public SweetAlertDialog setCustomConfirmButton(int backgroundRes) {
		mConfirmBgRes = backgroundRes;
		// Unlike the replay in onCreate, a 0 passed here is applied to a bound button.
		if (mConfirmButton != null) {
			mConfirmButton.setBackgroundResource(backgroundRes);
		}
		return this;
	}

	public SweetAlertDialog setCustomCancleButton(int backgroundRes) {
		mCancelBgRes = backgroundRes;
		if (mCancelButton != null) {
			mCancelButton.setBackgroundResource(backgroundRes);
		}
		return this;
	}

	public SweetAlertDialog setCancelText(String text) {
		mCancelText = text;
		if (mCancelButton != null && text != null) {
			mCancelButton.setText(text);
		}
		return this;
	}

	public SweetAlertDialog setConfirmText(String text) {
		mConfirmText = text;
		if (mConfirmButton != null && text != null) {
			mConfirmButton.setText(text);
		}
		return this;
	}

	public SweetAlertDialog showCancelButton(boolean isShow) {
		mShowCancel = isShow;
		// GONE rather than INVISIBLE, so the hidden cancel button takes no space in the layout.
		if (mCancelButton != null) {
			mCancelButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
		return this;
	}

	public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
		mCancelClickListener = listener;
		return this;
	}

	public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
		mConfirmClickListener = listener;
		return this;
	}

	/**
	 * A set listener replaces the default dismiss.
	 */
	@Override
	public void onClick(View v) {
		// A listener that is set must dismiss the dialog itself if it should close.
		if (v.getId() == R.id.cancel_button) {
			if (mCancelClickListener != null) {
				mCancelClickListener.onClick(this);
			} else {
				dismiss();
			}
		} else if (v.getId() == R.id.confirm_button) {
			if (mConfirmClickListener != null) {
				mConfirmClickListener.onClick(this);
			} else {
				dismiss();
			}
		}
	}
}
