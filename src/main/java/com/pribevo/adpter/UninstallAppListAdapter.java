package com.pribevo.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevo.Util.MemoryUtils;
import com.pribevo.cleaner.R;
import com.pribevo.vo.InstalledApp;

import java.util.List;

public class UninstallAppListAdapter extends BaseAdapter {

	/**
	 * The list is static and shared by every instance; the constructor and setAppList replace it
	 * for all of them.
	 */
	public  static List<InstalledApp>  appList;
	private Activity context;
	private PackageManager pm;
	
	public UninstallAppListAdapter(Activity context,List<InstalledApp> list){
		this.context=context;
		appList=list;
		this.pm=context.getPackageManager();
	}
	public void setAppList(List<InstalledApp> list){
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
					R.layout.uninstall_app_item, null);
			
			holder.appName=(TextView) convertView.findViewById(com.pribevo.utils.R.id.appName);
			holder.appSize=(TextView) convertView.findViewById(com.pribevo.utils.R.id.appSize);
			holder.trafficInfo=(TextView) convertView.findViewById(R.id.trafficInfo);
			
			holder.icon=(ImageView) convertView.findViewById(com.pribevo.utils.R.id.icon);
			holder.checked=(ImageView) convertView.findViewById(R.id.check);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// There is no guard here: the list must be non-null and hold an entry at position.
		final InstalledApp dp = appList.get(position);
		holder.appName.setText(dp.getInfo().loadLabel(pm));
		
		holder.appSize.setText(MemoryUtils.formatSize(dp.getAppSize()));
		// Power is shown with one decimal, for example 3.46 becomes "3.5%". String.format uses the
		// default locale, so the separator may be a comma.
		holder.trafficInfo.setText("流量:"+MemoryUtils.formatSize(dp.getTraffic())+" 电量:"+String.format("%.1f", dp.getPower())+"%");
		holder.icon.setImageDrawable(dp.getInfo().loadIcon(pm));
		
		// The check image is reset on every bind so a recycled row does not show the previous
		// item's state.
		if (!dp.isChecked) {
			holder.checked.setBackgroundResource(R.drawable.noneselected);
		} else {
			holder.checked.setBackgroundResource(R.drawable.selected);
		}
		// The listener toggles the item's own isChecked flag and repaints only this row's image.
		final ViewHolder holder1=holder;
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dp.isChecked) {
					dp.isChecked = false;
					holder1.checked.setBackgroundResource(R.drawable.noneselected);
				} else {
					dp.isChecked = true;
					holder1.checked.setBackgroundResource(R.drawable.selected);
				}
			}
		});


		return convertView;
	}

	@Override
	public int getCount() {
		// A null list is reported as 0 rows.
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
		// Returns the position, not the InstalledApp.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	

	public static class ViewHolder {
		ImageView icon;
		TextView appName;
		ImageView checked;
		TextView appSize;
		TextView trafficInfo;
	}

}
