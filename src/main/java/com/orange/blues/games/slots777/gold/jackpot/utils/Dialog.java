/*
 * Builds and shows the leaderboard dialog: the stored name and credits, an inline name editor, and
 * a player list that AllPlayersAsync fills after a short delay. Editing swaps the name TextView
 * for an EditText. Finishing with Done, or by losing focus, hands the trimmed name to RecordAsync,
 * whose result swaps the views back or flags an error. The constructor initializes Session, which
 * the Session calls here and in the tasks require.
 */
package com.orange.blues.games.slots777.gold.jackpot.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.orange.blues.games.slots777.gold.jackpot.R;
import com.orange.blues.games.slots777.gold.jackpot.sync.AllPlayersAsync;
import com.orange.blues.games.slots777.gold.jackpot.sync.NetworkManager;
import com.orange.blues.games.slots777.gold.jackpot.sync.RecordAsync;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Dialog {

	private Activity mActivity;
	/**
	 * Static and reassigned on every showLeaderboard call, so it points at the rank view of the
	 * most recently built dialog.
	 */
	public static TextView mTxtRank;

	public Dialog(Activity activity) {
		mActivity = activity;
		Session.init(mActivity);
	}

	public void showLeaderboard() {
		final ProgressDialog progressDialog = new ProgressDialog(mActivity);
		progressDialog.setMessage(Constants.PLEASE_WAIT);
		// Not cancelable, so it stays up until AllPlayersAsync dismisses it in onPostExecute.
		progressDialog.setCancelable(false);

		final AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
		final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		alertDialog.setCancelable(true);

		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.dialog_leaderboard, null);
		final ListView listPlayer = (ListView) dialogView.findViewById(R.id.list_player);
		final TextView txtName = (TextView) dialogView.findViewById(R.id.txt_name);
		final TextView txtScore = (TextView) dialogView.findViewById(R.id.txt_score);
		mTxtRank = (TextView) dialogView.findViewById(R.id.txt_rank);
		final EditText editName = (EditText) dialogView.findViewById(R.id.edit_name);

		// With no stored name, the tap_to_enter prompt is shown instead.
		if(Session.getName().equals("")) {
			txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
		} else {
			txtName.setText(Session.getName());
		}
		// Uses US grouping whatever the device locale, so 1234567 credits show as 1,234,567.
		NumberFormat formatter = DecimalFormat.getInstance(Locale.US);
		txtScore.setText(formatter.format(Session.getCredits()));

		txtName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txtName.setVisibility(View.GONE);
				editName.setVisibility(View.VISIBLE);
				editName.requestFocus();
				// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which is why
				// every exit path below hides it.
				imm.showSoftInput(editName, InputMethodManager.SHOW_FORCED);
			}
		});

		editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A blank entry cancels the edit: the TextView comes back with the stored name
                    // or the prompt, and nothing is sent.
                    if(TextUtils.isEmpty(editName.getText().toString().trim())) {
                        editName.setVisibility(View.GONE);
                        txtName.setVisibility(View.VISIBLE);
                        if(Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            txtName.setText(Session.getName());
                        }
                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                    } else {
                        // Without a stored name, the hidden TextView keeps the prompt even for a
                        // new name; RecordAsync sets the saved name on success.
                        if(Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            if(!TextUtils.isEmpty(editName.getText().toString().trim())) {
                                txtName.setText(editName.getText().toString().trim());
                            } else {
                                txtName.setText(Session.getName());
                            }
                        }

                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                        // Offline, nothing is sent and the EditText stays visible with its text.
                        if(NetworkManager.isConnected(mActivity)) {
                            new RecordAsync(mActivity, txtName, editName).execute(editName.getText().toString().trim());
                        }
                    }
                    // Consumes only Done; other actions return false and keep their default
                    // handling.
                    handled = true;
                }
                return handled;
            }
        });

		listPlayer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					// A touch on the list outside the focused field clears its focus, which runs
					// the focus listener below and so submits or cancels the edit.
					if(editName.isFocused()) {
						Rect outRect = new Rect();
						editName.getGlobalVisibleRect(outRect);
						if(!outRect.contains((int)event.getRawX(), (int)event.getRawY()))
						{
							editName.clearFocus();
							imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
						}
					}
				}
				// Returning false lets the list still scroll and handle item clicks.
				return false;
			}
		});

		editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The visibility check skips the focus loss caused by hiding the field, as when
				// RecordAsync or the blank branch sets it GONE, so one edit is not sent twice.
				if(editName.getVisibility()==View.VISIBLE && !hasFocus) {
					// Same rules as the Done handler: a blank entry cancels, otherwise the trimmed
					// text is sent when connected.
					if(TextUtils.isEmpty(editName.getText().toString().trim())) {
						editName.setVisibility(View.GONE);
						txtName.setVisibility(View.VISIBLE);
						if(Session.getName().equals("")) {
							txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
						} else {
							txtName.setText(Session.getName());
						}
						imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
					} else {
						if(Session.getName().equals("")) {
							txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
						} else {
							if(!TextUtils.isEmpty(editName.getText().toString().trim())) {
								txtName.setText(editName.getText().toString().trim());
							} else {
								txtName.setText(Session.getName());
							}
						}

						imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
						if(NetworkManager.isConnected(mActivity)) {
							new RecordAsync(mActivity, txtName, editName).execute(editName.getText().toString().trim());
						}
					}
				}
			}
		});

		alertDialog.setView(dialogView);
		alertDialog.show();

		// Offline, only a toast is shown, the list stays empty and the progress dialog is never
		// shown.
		if(!NetworkManager.isConnected(mActivity)) {
			Toast.makeText(mActivity, Constants.INTERNET, Toast.LENGTH_LONG).show();
		} else {
			progressDialog.show();
			// The Handler is bound to this thread's looper and starts the task after 1500 ms while
			// the progress dialog is up.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					new AllPlayersAsync(mActivity, listPlayer, progressDialog).execute();
				}
			}, 1500);
		}

		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {}
		});
	}

}
