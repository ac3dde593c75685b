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

import com.pribevo.cleaner.R;
import com.pribevo.vo.RunningProcess;

import java.util.List;

public class RunningAppListAdapter extends BaseAdapter {

	/**
	 * The list is static and shared by every instance; the constructor and setAppList replace it
	 * for all of them.
	 */
	public static List<RunningProcess> appList;
	private Activity context;
	private PackageManager pm;
	
	public RunningAppListAdapter(Activity context,List<RunningProcess> list){
		this.context=context;
		appList=list;
		this.pm = context.getPackageManager();
	}
	public void setAppList(List<RunningProcess> list){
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
					R.layout.running_app_item, null);
			
			holder.appName=(TextView) convertView.findViewById(com.pribevo.utils.R.id.appName);
			holder.appSize=(TextView) convertView.findViewById(com.pribevo.utils.R.id.appSize);
			holder.icon=(ImageView) convertView.findViewById(com.pribevo.utils.R.id.icon);
			holder.checked=(ImageView) convertView.findViewById(R.id.check);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// When the list is null, nothing is bound and no click listener is set.
		if(appList!=null&&appList.size()>=position){
			final RunningProcess dp = appList.get(position);
			holder.appName.setText(dp.getTitle());
			holder.appSize.setText(dp.getMemory());
			holder.icon.setImageDrawable(dp.getAppinfo().loadIcon(pm));
			
			// The check image is set on every bind because a recycled row still carries the
			// previous item's image.
			if (!dp.isChecked) {
				holder.checked.setBackgroundResource(R.drawable.noneselected);
			} else {
				holder.checked.setBackgroundResource(R.drawable.selected);
			}
			// The listener flips the item's own flag and updates the image directly, so the state
			// stays with the RunningProcess and is shown again on the next bind.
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
		}
		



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
		// Returns the position, not the RunningProcess.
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
	}


}
