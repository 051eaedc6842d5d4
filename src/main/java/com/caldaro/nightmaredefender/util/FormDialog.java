/*
 * Collects several typed values through one Android dialog and hands them to Observers.
 * createNewTextBoxWithLabel posts the building of a labelled row to the UI thread and records the
 * row and its box in two parallel lists; showTextInput posts a dialog that stacks those rows. On
 * OK the box texts are gathered in row creation order and passed to observers as one list; Cancel
 * does nothing. Rows are built by posted tasks, so they must be requested before showTextInput is
 * called to appear in the dialog.
 */
package com.caldaro.nightmaredefender.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Observable;

import org.andengine.opengl.font.Font;
import org.andengine.ui.activity.BaseGameActivity;

public class FormDialog extends Observable {

	private final String mMessage;
	private final String mTitle;

	private boolean mIsPassword;
	private String mValue;
	private BaseGameActivity mContext;
	/**
	 * Parallel lists: entry i of textBoxList is the input box inside row i of linLayList.
	 */
	private ArrayList<EditText> textBoxList;	
	private ArrayList<LinearLayout> linLayList;	
	/**
	 * Filled on OK with one string per box, in row order.
	 */
	private ArrayList<String> contentList;	
	
	public FormDialog(float pX, float pY,
			final String title,
			final String message,
			Font mFont,
			final int BUTTON_TO_X_OFFSET, 
			final int BUTTON_TO_Y_OFFSET,
			BaseGameActivity baseActivity) {

		mMessage = message;
		mTitle = title;	
		mContext = baseActivity;
		contentList = new ArrayList<String>();
		textBoxList = new ArrayList<EditText>();
		linLayList = new ArrayList<LinearLayout>();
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

	

	
	/**
	 * Adds a text row and two number rows; after one confirmation observers get the name, width
	 * and height strings in that order.
	 */
	public void createTestDialog(){//Just create a Test Dialog from scratch
		createNewTextBoxWithLabel("Name","name",InputType.TYPE_CLASS_TEXT);
		createNewTextBoxWithLabel("Width","width",InputType.TYPE_CLASS_NUMBER);
		createNewTextBoxWithLabel("Height","height",InputType.TYPE_CLASS_NUMBER);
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
				final EditText editTextName = new EditText(mContext);
				editTextName.setTextSize(20);
				editTextName.setText(mValue);
				editTextName.setHint("Enter new name");
				// With the password flag set, typed characters are masked.
				if (isPassword()) {
					editTextName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				
				editTextName.setSingleLine(true);
			
				LinearLayout liLay = new LinearLayout(mContext);
				liLay.setOrientation(LinearLayout.VERTICAL);
				liLay.setScrollContainer(true);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				            ViewGroup.LayoutParams.WRAP_CONTENT,
				            ViewGroup.LayoutParams.WRAP_CONTENT);
				liLay.setGravity(Gravity.CENTER_HORIZONTAL);
			
				editTextName.setLayoutParams(params);
	
				// Row layouts are attached to this dialog's layout; a view can have only one
				// parent, so each row is detached from any earlier dialog before being added.
				for(LinearLayout det: linLayList){
					if (det.getParent() != null) {
						((ViewGroup) det.getParent()).removeView(det);
					}
					liLay.addView(det);
				}
	
				alert.setView(liLay);

				alert.setNeutralButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Stores this field's text so getText returns it afterwards.
								setText(editTextName.getText().toString());
								
								for(EditText edt : textBoxList){
									// Values are appended to the list made in the constructor.
									contentList.add(edt.getText().toString());
								}
								
								// notifyObservers does nothing unless setChanged was called first;
								// observers receive the contentList instance itself.
								setChanged();
								notifyObservers(contentList);
							}
						});

				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						});
				AlertDialog dialog = alert.create();
				// Focus and the soft keyboard are requested only once the dialog is showing.
				dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialog) {
						editTextName.requestFocus();
						InputMethodManager imm = (InputMethodManager) mContext
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(editTextName,
								InputMethodManager.SHOW_IMPLICIT);
					}
				});
				dialog.show();
			}

		});

	}

	/**
	 * Builds a horizontal row of a label and a single-line box with the given hint and input type,
	 * for example TYPE_CLASS_NUMBER for numeric keys. Row and box join the lists only when the
	 * posted task runs on the UI thread.
	 */
	private void createNewTextBoxWithLabel(final String label,final String hintText,final int inputType){
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				
				LinearLayout liLay = new LinearLayout(mContext);
				liLay.setOrientation(LinearLayout.HORIZONTAL);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				            ViewGroup.LayoutParams.WRAP_CONTENT,
				            ViewGroup.LayoutParams.WRAP_CONTENT);
				TextView labelView=new TextView(mContext);
				labelView.setText(label+":  ");
				labelView.setTextSize(20);				
				labelView.setLayoutParams(params);
				liLay.addView(labelView);
				
				final EditText editText = new EditText(mContext);
				editText.setTextSize(20);
				editText.setHint(hintText);
				editText.setInputType(inputType);
				editText.setSingleLine(true);

				liLay.setGravity(Gravity.CENTER_HORIZONTAL);

				liLay.addView(editText);
				// Both lists grow together, keeping their indices aligned.
				textBoxList.add(editText);
				linLayList.add(liLay);
			}
		});
	}
}
