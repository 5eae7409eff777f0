/*
 * Formats an EditText's content into groups of four characters separated by '-' as the user types,
 * and keeps the cursor in step. beforeTextChanged records the old length and dash count,
 * onTextChanged copies the new text and decides whether to reformat, and afterTextChanged rebuilds
 * the text and puts it back. The fields carry state between these callbacks, so each instance
 * should serve one EditText. replaceBar strips the dashes to recover the raw value.
 */
package com.zalrimex.util;

import android.annotation.TargetApi;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 4个字符添加一个“-”
 *
 */
public class FourBarUtil{
	
	int beforeTextLength = 0;
	int onTextLength = 0;
	boolean isChanged = false;
	
	int location = 0;
	char[] tempChar;
	StringBuffer buffer = new StringBuffer();
	int konggeNumberB = 0;
	
	public void setFourBarListener(final EditText text){
		text.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onTextLength = s.length();
				buffer.append(s.toString());
				// No reformat when the length is unchanged, when there are at most three
				// characters, or when this call comes from the setText below; in that nested case
				// the flag is reset so the outer pass runs only once.
				if (onTextLength == beforeTextLength || onTextLength <= 3
						|| isChanged) {
					isChanged = false;
					return;
				}
				isChanged = true;
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				beforeTextLength = s.length();
				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				konggeNumberB = 0;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == '-') {
						konggeNumberB++;
					}
				}
			}

			@TargetApi(21)
			public void afterTextChanged(Editable s) {
				if (isChanged) {
					location = text.getSelectionEnd();//光标位置
					int index = 0;
					while (index < buffer.length()) {
						if (buffer.charAt(index) == '-') {
							buffer.deleteCharAt(index);
						} else {
							index++;
						}
					}

					index = 0;
					int konggeNumberC = 0;
					while (index < buffer.length()) {
						// Dashes go at indexes 4, 9, 14 of the growing buffer: "123456789" becomes
						// "1234-5678-9".
						if ((index + 1) % 5 == 0) {   
							buffer.insert(index, '-');
							konggeNumberC++;
						}
						index++;
					}

					// Typing "5" after "1234" adds one dash and moves the cursor from 5 to 6;
					// deleting never moves it back.
					if (konggeNumberC > konggeNumberB) {
						location += (konggeNumberC - konggeNumberB);
					}

					tempChar = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), tempChar, 0);
					String str = buffer.toString();
					if (location > str.length()) {
						location = str.length();
					} else if (location < 0) {
						location = 0;
					}
					
					text.setText(str);
					Editable etable = text.getText();
					Selection.setSelection(etable,location);
					isChanged = false;
				}
			}
		});
	}
	
	/**
	 * 
	 * @param str
	 * @return  去掉"-"的字符串
	 */
	public static String replaceBar(String str){
		String start = str.replaceAll("-", "");
		return start;
	}
	public static String replaceBar(EditText text){
		if(text == null)
			return "";
		return replaceBar(text.getText().toString());
	}

}
