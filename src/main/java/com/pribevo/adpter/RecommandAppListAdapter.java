package com.pribevo.adpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevo.Util.AdInfoVo;
import com.pribevo.cleaner.R;
import com.pribevo.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class RecommandAppListAdapter extends BaseAdapter {

	/**
	 * The list is static, so every instance shares it: constructing any adapter or calling
	 * setAppList replaces the list that all of them show.
	 */
	public  static List<AdInfoVo>  appList;
	private Activity context;
	
	public RecommandAppListAdapter(Activity context,List<AdInfoVo> list){
		this.context=context;
		appList=list;
	}
	public void setAppList(List<AdInfoVo> list){
		appList=list;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(
					R.layout.list_item, null);
			
			holder.appName=(TextView) convertView.findViewById(com.pribevo.utils.R.id.appName);
			holder.appText=(TextView) convertView.findViewById(R.id.appContent);
			
			holder.icon=(ImageView) convertView.findViewById(com.pribevo.utils.R.id.icon);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The list must be non-null and cover position here, because getView has no guard of its
		// own.
		final AdInfoVo adInfo=appList.get(position);
		holder.appName.setText(adInfo.getName());
		
		holder.appText.setText(adInfo.getAdText());
		
		// Icons are set only for self ads; for other entries the icon view is left as it is.
		if(adInfo.isSelfAds()){
			// A bitmap already cached on the item skips the image loader, so rebinding a row does
			// not start a second load; a load still pending for the row's previous item is
			// cancelled, so it cannot overwrite this icon.
			if(adInfo.getIconBitmap()!=null){
				ImageLoader.getInstance().cancelDisplayTask(holder.icon);
				holder.icon.setImageBitmap(adInfo.getIconBitmap());
			}else{
				ImageLoader.getInstance().displayImage(adInfo.getIconUrl(),holder.icon, new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						((ImageView)view).setImageBitmap(loadedImage);
						// The loaded bitmap is stored on the item so later bindings of the same
						// item take the cached path above.
						adInfo.setIconBitmap(loadedImage);
						
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}
				});
			}
		}
		
		// The listener is replaced on every bind so a recycled row acts on the item it now shows.
		// Clicks on entries that are not self ads do nothing.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(adInfo.isSelfAds()){
					Utils.goDownload(context,adInfo.getPackageName());
				}
			}
		});


		return convertView;
	}

	@Override
	public int getCount() {
		// A null list throws inside the try and is reported as 0 rows.
		int count = 0;
		try {
			count = appList.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the AdInfoVo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	

	public static class ViewHolder {
		ImageView icon;
		TextView appName;
		TextView appText;
	}

	public void setContext(Activity context) {
		this.context = context;
	}

}
