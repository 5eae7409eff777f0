/*
 * Gathers static helpers used across screens. isNull is the common empty test, and isNumeric and
 * isHaveErrorMessage both rely on it, so a literal "null" string counts as missing.
 * isHaveErrorMessage toasts the error_message of a JSON answer and tells the caller whether it
 * did. The other helpers handle the soft keyboard, a password field's visibility, decimal
 * formatting, ListView sizing, and the session id, user name and password flag kept in a private
 * preferences file named "user".
 */
package com.zalrimex.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Shared helpers: empty checks, the server's error_message toast, input and password-field
 * handling, and the session id and user name kept in the "user" preferences.
 */
public class CB_Util {

    /**
     * Null, an empty or "null" string (the unset value of AppGlobals and of JSON nulls), an empty
     * collection or map.
     */
    public static boolean isNull(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            // Trims first, so whitespace-only text and " null " also count as empty.
            String s = o.toString().trim();
            return s.length() == 0 || "null".equals(s);
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        // Any other object, such as a number or an array, counts as not null.
        return o instanceof Map && ((Map<?, ?>) o).isEmpty();
    }

    public static boolean isNumeric(String s) {
        // Accepts only one or more ASCII digits, with no sign or decimal point: "007" passes,
        // while "-1" and "1.5" fail.
        return !isNull(s) && s.matches("[0-9]+");
    }

    public static void showException(Throwable e) {
        // Prints only in debug mode; otherwise the exception is silently dropped.
        if (AppGlobals.DEBUG_MODE && e != null) {
            e.printStackTrace();
        }
    }

    /** Green border while the get-code button can be pressed, solid grey while it counts down. */
    public static void updateVerificationBtnStyle(TextView button, boolean enabled) {
        button.setTextColor(enabled ? 0xFF2BBC6A : 0xFFFFFFFF);
        button.setBackgroundResource(enabled ? R.drawable.btn_border_green : R.drawable.btn_solid_grey);
    }

    /**
     * Shows the response's error_message as a failure toast.
     *
     * @return true if there was one to show
     */
    public static boolean isHaveErrorMessage(Context context, JSONObject json) {
        // A missing key or null json gives null. Either way isNull decides, so a blank message
        // shows no toast and returns false.
        String message = json == null ? null : json.optString("error_message", null);
        // A null context also returns false without a toast, even when a message exists.
        if (context == null || isNull(message)) {
            return false;
        }
        CustomToast.showStatusToast(context, message, false);
        return true;
    }

    public static boolean isHaveErrorMessage(Context context, String response) {
        try {
            return isHaveErrorMessage(context, new JSONObject(response));
        } catch (Exception e) {
            return false;
        }
    }

    public static DisplayImageOptions getLoadImage() {
        return ImageUtil.getLoadImage();
    }

    public static String formatStringTwoDecimal(String value) {
        try {
            // For example, "3.5" becomes "3.50" and "12" becomes "12.00". The separator follows
            // the default locale.
            return new DecimalFormat("0.00").format(Double.parseDouble(value));
        } catch (Exception e) {
            // Non-numeric or null input is returned as given.
            return value;
        }
    }

    public static void hideInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide against, so nothing happens.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showInput(EditText editText) {
        // Focus is requested first so the keyboard is shown for this field.
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void clearList(List<?> list) {
        if (list != null) {
            list.clear();
        }
    }

    /** Flips the field between masked and plain text; the icon's tag "true" means shown. */
    public static void pass_show_or_hide(EditText editText, ImageView icon) {
        // A null tag means the field is currently masked, so the request is to show it.
        pass_show_or_hide(editText, icon, icon.getTag() == null);
    }

    public static void pass_show_or_hide(EditText editText, ImageView icon, boolean show) {
        // A show request while the field is already shown turns into hide, so passing true also
        // toggles.
        if (show && icon.getTag() != null) {
            show = false;
        }
        // getSelectionStart gives -1 when there is no selection, and Math.max restores that case
        // as 0. Otherwise the cursor returns to where it was before the method change.
        int pos = editText.getSelectionStart();
        icon.setTag(show ? "true" : null);
        icon.setImageResource(show ? R.drawable.pass_show : R.drawable.pass_hide);
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(Math.max(pos, 0));
    }

    private static SharedPreferences userPrefs(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static String getSessionId(Context context) {
        // Returns an empty string when no session is stored.
        return userPrefs(context).getString("session_id", "");
    }

    public static void setSessionId(Context context, String sessionId) {
        // commit writes synchronously, so the value is saved before the call returns.
        userPrefs(context).edit().putString("session_id", sessionId).commit();
    }

    public static String gteUserName(Context context) {
        return userPrefs(context).getString("username", "");
    }

    public static void setHavePass(Context context) {
        userPrefs(context).edit().putBoolean("have_pass", true).commit();
    }

    public static int getTopStatusBarHeight(Activity activity) {
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, which gives a height of 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Sizes a ListView inside a ScrollView to the sum of its rows. */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built with no recycled view and measured with spec 0 (UNSPECIFIED), so
            // rows whose size depends on the parent's width may measure differently.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. For example, three 100 px rows with 2 px dividers give
        // 300 + 2*2 = 304, and an empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
