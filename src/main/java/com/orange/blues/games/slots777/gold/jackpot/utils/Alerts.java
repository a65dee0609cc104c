/*
 * Shows the app's rating prompt over the given activity, titled with the app name.
 */
package com.orange.blues.games.slots777.gold.jackpot.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.orange.blues.games.slots777.gold.jackpot.R;

public class Alerts {

	private Activity mActivity;

	public Alerts(Activity activity) {
		mActivity = activity;
	}

	/** Asks the message; yes opens the app's page in the store, no closes the dialog. */
	public void showRateAlert(String message) {
		new AlertDialog.Builder(mActivity)
				.setTitle(R.string.app_name)
				.setMessage(message)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the store's market: link for this package; if no app handles that
						// scheme, startActivity throws ActivityNotFoundException.
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + mActivity.getPackageName())));
					}
				})
				.setNegativeButton("No", null)
				.show();
	}
}
