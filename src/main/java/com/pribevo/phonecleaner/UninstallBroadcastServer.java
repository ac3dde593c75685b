/*
 * Broadcast receiver whose onReceive does nothing with the intent.
 */
package com.pribevo.phonecleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UninstallBroadcastServer extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
