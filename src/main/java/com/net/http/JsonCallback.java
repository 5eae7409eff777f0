package com.net.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Response;

/**
 * Answer of one request, called on the main thread: onSuccess gets the body as T (a String as it came,
 * any other T parsed by Gson; T is read from the subclass's generic superclass, String when raw).
 */
public abstract class JsonCallback<T> {

	public abstract void onSuccess(T t);

	public abstract void onFailure(int errorNo, String strMsg);

	Object parse(Response response) throws IOException {
		String body = response.body().string();
		Type type = resultType();
		return type == String.class ? body : new Gson().fromJson(body, type);
	}

	private Type resultType() {
		for (Class<?> c = getClass(); c != JsonCallback.class; c = c.getSuperclass()) {
			Type type = c.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (!(arg instanceof TypeVariable)) {
					return arg;
				}
			}
		}
		return String.class;
	}

	@SuppressWarnings("unchecked")
	void success(Object result) {
		onSuccess((T) result);
	}
}
