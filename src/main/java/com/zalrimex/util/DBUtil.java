package com.zalrimex.util;

import com.db.DBTbOperator;
import com.db.bean.TBCenterBean;
import com.db.bean.TBMsgBean;

/**
 * The app's message store (com.db tables) as the screens use it.
 */
public class DBUtil {
	private static DBUtil instance;

	public static DBUtil getInstance() {
		if (instance == null) {
			instance = new DBUtil();
		}
		return instance;
	}

	/**
	 * Clears the stored messages and message categories.
	 */
	public void clearMsgAbout() {
		DBTbOperator.getInstance().del(TBMsgBean.class);
		DBTbOperator.getInstance().del(TBCenterBean.class);
	}
}
