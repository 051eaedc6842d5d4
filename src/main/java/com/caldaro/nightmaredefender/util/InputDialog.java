/*
 * Asks for one line of text in an Android dialog and reports it to Observers. showTextInput builds
 * the dialog on the UI thread, prefilled with the value from setText. On OK a non-empty entry is
 * stored, so getText returns it, and is sent to observers as a String, while an empty entry only
 * shows a toast. Cancel leaves the stored value and observers untouched.
 */
package com.caldaro.nightmaredefender.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Observable;

import org.andengine.opengl.font.Font;
import org.andengine.ui.activity.BaseGameActivity;

public class InputDialog extends Observable {

	private final String mMessage;
	private final String mTitle;

	private boolean mIsPassword;
	private String mValue;
	private BaseGameActivity mContext;

	public InputDialog(float pX, float pY,
			final String title,
			final String message,
			Font mFont,
			final int BUTTON_TO_X_OFFSET, 
			final int BUTTON_TO_Y_OFFSET,
			BaseGameActivity baseActivity) {

		mMessage = message;
		mTitle = title;	
		mContext = baseActivity;
	}

	public String getText() {
		return mValue;
	}

	public boolean isPassword() {
		return mIsPassword;
	}

	public void setPassword(boolean isPassword) {
		this.mIsPassword = isPassword;
	}

	public void setText(String mText) {
		this.mValue = mText;
	}

	
	private void showToastMessage(String textString){
		CharSequence text = textString;
		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(mContext, text, duration);
		toast.show();
	}

	public void showTextInput() {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

				alert.setTitle(mTitle);
				alert.setMessage(mMessage);
				// Set an EditText view to get user input
				final EditText editText = new EditText(mContext);
				editText.setTextSize(20);
				// Prefills with the current value, so reopening shows the last accepted entry.
				editText.setText(mValue);
				editText.setGravity(Gravity.CENTER_HORIZONTAL);
				// With the password flag set, typed characters are masked.
				if (isPassword()) {
					editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				
				editText.setSingleLine(true);
				alert.setView(editText);

				alert.setNeutralButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Only the exact empty string is rejected; a single space counts
								// as input.
								if(editText.getText().toString().equals("")){
									showToastMessage("No name entered. Canceled.");
								}else{
								setText(editText.getText().toString());
								
								// Without setChanged, notifyObservers would skip every observer.
								setChanged();
								notifyObservers(editText.getText().toString());
								}
							}
						});

				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						});
				AlertDialog dialog = alert.create();
				// Focus and the soft keyboard are requested once the dialog is showing, so typing
				// can start at once.
				dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialog) {
						editText.requestFocus();
						InputMethodManager imm = (InputMethodManager) mContext
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(editText,
								InputMethodManager.SHOW_IMPLICIT);
					}
				});
				dialog.show();

			}
		});

	}

}
