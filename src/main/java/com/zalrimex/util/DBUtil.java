/*
 * Reads and writes message categories and messages through a DBTbOperator. Each message is stored
 * as its JSON text, keyed by message id and category id. Every access goes through operator(),
 * which reopens the store whenever AppGlobals.memberId differs from the member it was opened for.
 * Messages are fetched per category in ascending id order, so the last element has the highest id;
 * the latest message, the paging and the maximum id all rely on that order.
 */
package com.zalrimex.util;

import com.db.DBTbOperator;
import com.db.bean.TBCenterBean;
import com.db.bean.TBMsgBean;
import com.google.gson.Gson;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.msgcenter.bean.business.CenterBean;
import com.zalrimex.msgcenter.bean.business.OneMsgBusinessBean;
import com.zalrimex.msgcenter.bean.response.DataBean;
import com.zalrimex.msgcenter.bean.response.MsgDataBean;
import com.zalrimex.msgcenter.bean.response.MsgMetaBean;
import com.zalrimex.msgcenter.bean.response.OneMsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's message store (com.db tables) as the screens use it: one store per member, reopened when
 * the member changes.
 */
public class DBUtil {
	private static DBUtil instance;
	private final Gson gson = new Gson();
	private DBTbOperator operator;
	private String memberId;

	public static DBUtil getInstance() {
		if (instance == null) {
			instance = new DBUtil();
		}
		return instance;
	}

	private DBTbOperator operator() {
		// AppGlobals.memberId must be non-null here. A new operator is obtained on the first call
		// and whenever the global member differs from the one recorded.
		if (operator == null || !AppGlobals.memberId.equals(memberId)) {
			if (operator != null) {
				// On a member change the old operator gets switchDB before a fresh instance is
				// fetched. On the very first open, ZalriMexApplication.xDbHelper is cleared
				// instead.
				operator.switchDB();
			} else {
				ZalriMexApplication.xDbHelper = null;
			}
			memberId = AppGlobals.memberId;
			operator = DBTbOperator.getInstance();
		}
		return operator;
	}

	/**
	 * Clears the stored messages and message categories.
	 */
	public void clearMsgAbout() {
		operator().del(TBMsgBean.class);
		operator().del(TBCenterBean.class);
	}

	/** Stores the categories and the new messages of a message-list answer; new messages are unread. */
	public void saveMsgData(DataBean data) {
		List<TBCenterBean> centers = new ArrayList<TBCenterBean>();
		// Missing meta_data or msg_data, or a category with no list, is skipped rather than
		// failing.
		if (data.getMeta_data() != null) {
			for (MsgMetaBean meta : data.getMeta_data()) {
				centers.add(new TBCenterBean(meta.getItem_id(), meta.getItem_name(), meta.getItem_image(), meta.getLevel()));
			}
		}
		List<TBMsgBean> msgs = new ArrayList<TBMsgBean>();
		if (data.getMsg_data() != null) {
			for (MsgDataBean msgData : data.getMsg_data()) {
				if (msgData.getList() != null) {
					for (OneMsgBean msg : msgData.getList()) {
						// The whole response message is kept as JSON and later read back as
						// OneMsgBusinessBean by toBusinessBean.
						msgs.add(new TBMsgBean(msg.getId(), msgData.getItem_id(), gson.toJson(msg)));
					}
				}
			}
		}
		if (!centers.isEmpty()) {
			operator().saveOrUpdateAll(centers);
		}
		if (!msgs.isEmpty()) {
			operator().saveOrUpdateAll(msgs);
		}
	}

	/** The categories with their unread counts and latest messages. */
	public List<CenterBean> getCenterList() {
		List<CenterBean> list = new ArrayList<CenterBean>();
		List<TBCenterBean> centers = operator().select(TBCenterBean.class);
		if (centers != null) {
			for (TBCenterBean center : centers) {
				List<TBMsgBean> msgs = queryMsgs(center.getId());
				int unread = 0;
				for (TBMsgBean msg : msgs) {
					// Only is_read 0 counts as unread; any other value counts as read.
					unread += msg.getIs_read() == 0 ? 1 : 0;
				}
				// The highest-id message is taken as the latest. It is null when the category has
				// no messages.
				OneMsgBusinessBean latest = msgs.isEmpty() ? null : toBusinessBean(msgs.get(msgs.size() - 1));
				list.add(new CenterBean(center.getId(), center.getItem_name(), center.getItem_image(), center.getLevel(), unread, latest));
			}
		}
		return list;
	}

	/** Up to count messages of a category, newest first, skipping the first from. */
	public List<OneMsgBusinessBean> queryMsgByItemId(int itemId, int from, int count) {
		List<TBMsgBean> msgs = queryMsgs(itemId);
		List<OneMsgBusinessBean> list = new ArrayList<OneMsgBusinessBean>();
		// Walks backwards from the highest id. For example, 10 messages with from 3 and count 4
		// give indices 6, 5, 4 and 3. When from is at least the size, the start is negative and
		// the result is empty.
		for (int i = msgs.size() - 1 - from; i >= 0 && list.size() < count; i--) {
			list.add(toBusinessBean(msgs.get(i)));
		}
		return list;
	}

	/** Per category, the highest id of its read messages. */
	public Map<Integer, Integer> getOffsetBeanList() {
		Map<Integer, Integer> offsets = new HashMap<Integer, Integer>();
		// Only messages with is_read 1 are considered, so categories with none are absent from the
		// map.
		List<TBMsgBean> msgs = operator().selectWhereByWhere(TBMsgBean.class, "is_read", 1);
		if (msgs != null) {
			for (TBMsgBean msg : msgs) {
				Integer max = offsets.get(msg.getItem_id());
				if (max == null || max < msg.getId()) {
					offsets.put(msg.getItem_id(), msg.getId());
				}
			}
		}
		return offsets;
	}

	public int queryMaxMsgIdByItemId(int itemId) {
		List<TBMsgBean> msgs = queryMsgs(itemId);
		// Returns 0 when the category has no stored messages.
		return msgs.isEmpty() ? 0 : msgs.get(msgs.size() - 1).getId();
	}

	public void deleteMsgById(int id) {
		operator().delById(TBMsgBean.class, id);
	}

	public void updateToReadByItemId(int itemId) {
		List<TBMsgBean> msgs = queryMsgs(itemId);
		for (TBMsgBean msg : msgs) {
			msg.setIs_read(1);
		}
		if (!msgs.isEmpty()) {
			// Writes back every message of the category in one batch, and only when there is at
			// least one.
			operator().saveOrUpdateAll(msgs);
		}
	}

	/** The messages of a category by ascending id. */
	private List<TBMsgBean> queryMsgs(int itemId) {
		List<TBMsgBean> msgs = operator().selectWhereByWhereOrderBy(TBMsgBean.class, "item_id", itemId, "id");
		// A null result from the operator becomes an empty list, so callers here never need a null
		// check.
		return msgs != null ? msgs : new ArrayList<TBMsgBean>();
	}

	private OneMsgBusinessBean toBusinessBean(TBMsgBean msg) {
		return gson.fromJson(msg.getMsg(), OneMsgBusinessBean.class);
	}
}
