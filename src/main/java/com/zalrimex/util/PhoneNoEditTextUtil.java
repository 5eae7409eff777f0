/*
 * Keeps a phone-number EditText grouped as 3-4-4 digits separated by spaces while the user types
 * or deletes, and moves the cursor to follow the edit. setFourBlankListener attaches a TextWatcher
 * that saves the old text, classifies the change as an insert or a delete, and then calls
 * formatNumber and setSelection. The watcher and both helpers share the instance fields. Calling
 * setText re-enters the watcher, and the pass whose text matches beforeStr resets that state for
 * the next edit.
 */
package com.zalrimex.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNoEditTextUtil {
	/**
	 * Text as it was before the current change; it tells inserts from deletes and detects the pass
	 * where nothing changed.
	 */
	String beforeStr = "";
	/**
	 * Cursor position captured at the start of an edit, then shifted by formatNumber to allow for
	 * spaces that were added or removed.
	 */
	int index = 0;
	/**
	 * Stays true until formatNumber runs once for an edit, so nested passes caused by setText
	 * neither recapture nor re-shift the cursor.
	 */
	boolean isChangeIndex = true;
	/**
	 * 0 means not yet classified, 1 an insert (the text got longer) and 2 a delete.
	 */
	int inputType = 0;

	public void setFourBlankListener(final EditText text) {
		text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (isChangeIndex) {
					index = text.getSelectionStart();
				}

				if (inputType == 0) {
					if (s.toString().length() > beforeStr.length()) {
						// 输入的
						inputType = 1;
					} else {
						// 删除
						inputType = 2;
					}
				}

			}

			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				// Empty text, or a pass with nothing changed, ends the edit: the state is reset
				// and the cursor is only placed.
				if (str.length() != 0 && !str.equals(beforeStr)) {
					String content = text.getText().toString();
					String formatNumber = formatNumber(content);
					text.setText(formatNumber);
					setSelection(text);
				} else {
					inputType = 0;
					setSelection(text);
					isChangeIndex = true;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				beforeStr = s.toString();
			}
		});

	}

	// 将特定的数字添加空格
	final String formatNumber(String number) {
		if(number == null){
			return "";
		}
		String str = number.replaceAll(" ", "");
		int length = str.length();
		// With more than 11 digits the spaces are dropped and the bare digits are returned.
		if (length > 11) {
			if (isChangeIndex) {
				if (length == 12 && inputType == 1) {
					if (index > 3 && index != 4) {
						// 多输入了一个字符
						index--;
					}
					if (index > 8) {
						// 多输入了一个字符
						index--;
					}

				}
			}
			isChangeIndex = false;
		} else {
			// Typing the 4th or 8th digit puts a space before it, so the cursor steps past it; for
			// example, cursor 4 in "1384" becomes 5 in "138 4".
			if (isChangeIndex && inputType == 1) {
				if (index == 4 && inputType == 1) {
					index++;
				}
				if (index == 9 && inputType == 1) {
					index++;
				}
			}

			if (length == 11 && inputType == 2) {

				/***** 删除数字时 *******/
				if (isChangeIndex) {
					if (index > 3) {
						index++;
					}
					if (index > 7) {
						index++;
					}
				}
			}
			isChangeIndex = false;
			StringBuffer bufferStr = new StringBuffer("");
			char[] charArray = str.toCharArray();

			// A space goes before digit indexes 3 and 7, so "13812345678" becomes "138 1234 5678".
			for (int i = 0; i < charArray.length; i++) {
				if (i == 3 || i == 7) {
					bufferStr.append(" ");
				}
				bufferStr.append(charArray[i]);
			}

			str = bufferStr.toString();
		}

		return str;
	}

	/**
	 * 去掉里面的空格
	 * 
	 * @param str
	 */
	public static String replaceBlank(String str) {
		str = str.replaceAll(" ", "");
		return str;

	}

	public static String replaceBlank(EditText etText) {
		if (null == etText) {
			return "";
		} else {
			return replaceBlank(etText.getText().toString());
		}
	}

	// 设置光标的位置
	final void setSelection(final EditText text) {
		// On a delete, or when the index runs past the text, the cursor moves to the end.
		if (index > text.getText().toString().length() || inputType == 2) {// 做删除
			index = text.getText().toString().length();
		}
		if (index < 0) {
			index = 0;
		}
		text.setSelection(index);
	}
}
