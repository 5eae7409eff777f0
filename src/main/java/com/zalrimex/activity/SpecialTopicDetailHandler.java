package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalrimex.util.ErrorLog;

import org.json.JSONObject;

/**
 * Fills the topic's share data ({flag "1", data:{title, desc, img_url, url}}) and fetches its image;
 * a failed or incomplete answer is asked for again, up to two tries in all.
 */
class SpecialTopicDetailHandler extends JsonCallback {
	final SpecialActivity activity;
	final String topicId;
	final int numTries;
	final String url;

	SpecialTopicDetailHandler(SpecialActivity activity, String topicId, int numTries, String url) {
		this.activity = activity;
		this.topicId = topicId;
		this.numTries = numTries;
		this.url = url;
	}

	@Override
	public void onSuccess(Object result) {
		String response = (String) result;
		try {
			JSONObject data = NBSJSONObjectInstrumentation.init(response).getJSONObject("data");
			activity.shareTitle = data.getString("title");
			activity.shareDesc = data.getString("desc");
			activity.shareImage = data.getString("img_url");
			activity.sharePageUrl = data.getString("url");
			activity.shareText = activity.shareTitle;
			activity.checkShareData(activity.shareTitle, activity.shareImage, activity.sharePageUrl);
			activity.downloadShareImage(activity.shareImage);
		} catch (Exception e) {
			ErrorLog.getInstance().sendMessage(url, response, e, "", activity);
			activity.requestTopic(topicId, numTries + 1);
		}
	}

	@Override
	public void onFailure(int code, String message) {
		activity.requestTopic(topicId, numTries + 1);
	}
}
