/*
 * Sends every GET for the screens through one shared Volley queue and hands each answer back to
 * the screen that asked. A Callback's default get builds the URL: an optional server override,
 * then the non-null parameters, then the signed-in user's signature. It decodes the body as UTF-8
 * and calls onResponseSuccess or onResponseError with the extras the caller gave. init must run
 * before the first get or cancel, because both use the static queue. Each request is tagged with
 * its callback, so cancel drops everything that one screen sent.
 */
package com.mb.android.kuaijian.utils;

import android.content.Context;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mb.android.kuaijian.entity.UserEntity;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 网络请求：Activity 与 Fragment 共用的一条 GET 请求路径
 */
public class RequestHelper {

	/**
	 * 发请求、收结果的页面（BaseActivity 与 BaseNetFragment）；结果回调返回 true 表示已处理
	 */
	public interface Callback {
		/**
		 * Sends the request with no query parameters, passing extras through unchanged.
		 */
		default void get(String url, Object... extras) {
			get(url, null, extras);
		}

		default void get(String url, Map<String, String> params, Object... extras) {
			RequestHelper.get(this, url, params, extras);
		}

		/**
		 * Screens override the two result hooks; the defaults do nothing and return false.
		 */
		default boolean onResponseSuccess(int action, String response, Object... extras) {
			return false;
		}

		default boolean onResponseError(int action, String response, VolleyError error, Object... extras) {
			return false;
		}
	}

	private static RequestQueue sQueue;

	public static void init(Context context) {
		sQueue = Volley.newRequestQueue(context);
	}

	/**
	 * 参数放在查询串中，登录后附带 usignature；设置了 kuaijian.server 时以它替换协议、主机和端口
	 */
	public static void get(final Callback callback, String url, Map<String, String> params, final Object... extras) {
		// Only the scheme and host:port are swapped for the override; the path and any query
		// already in the URL stay, which is how tests aim the app at a local server.
		Uri.Builder builder = Uri.parse(url).buildUpon();
		String server = System.getProperty("kuaijian.server");
		if (server != null) {
			Uri serverUri = Uri.parse(server);
			builder.scheme(serverUri.getScheme()).encodedAuthority(serverUri.getEncodedAuthority());
		}
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Parameters with a null value are left out instead of sent as empty.
				if (entry.getValue() != null) {
					builder.appendQueryParameter(entry.getKey(), entry.getValue());
				}
			}
		}
		UserEntity user = UserEntity.getInstance();
		if (user.born()) {
			// Added after the caller's parameters, so a signed-in request always carries the
			// current signature.
			builder.appendQueryParameter("usignature", user.getUsignature());
		}
		StringRequest request = new StringRequest(Request.Method.GET, builder.build().toString(),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						callback.onResponseSuccess(Request.Method.GET, response, extras);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// When no HTTP response came back, such as a refused connection, the body
						// is null; otherwise the error body is decoded as UTF-8.
						String body = error.networkResponse == null ? null
								: new String(error.networkResponse.data, StandardCharsets.UTF_8);
						callback.onResponseError(Request.Method.GET, body, error, extras);
					}
				}) {
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				// Always decodes as UTF-8, whatever charset the response headers name.
				return Response.success(new String(response.data, StandardCharsets.UTF_8),
						HttpHeaderParser.parseCacheHeaders(response));
			}
		};
		// Caching is off, so each reload hits the server again.
		request.setShouldCache(false);
		request.setTag(callback);
		sQueue.add(request);
	}

	/**
	 * 页面销毁时取消它发出的请求
	 */
	public static void cancel(Callback callback) {
		sQueue.cancelAll(callback);
	}
}
