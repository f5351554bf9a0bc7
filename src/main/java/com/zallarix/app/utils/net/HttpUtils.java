/*
 * The app's requests to its backend: get sends the parameters in the query, getResult posts them
 * as a JSON body, upLoadFiles posts files as multipart form data, doDownLoadApkFile saves a file
 * with progress. Each request carries the stored session token. The setting API_BASE (a system
 * property such as http://127.0.0.1:8080), when set, replaces the scheme, host and port of every
 * request URL; without it requests go where the code says.
 */
package com.zallarix.app.utils.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.utils.XYSPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * All requests share one OkHttpClient and pass through url() and request(), so the API_BASE
 * redirect and the Authorization header apply everywhere. Replies arrive on OkHttp's worker
 * threads, not the UI thread.
 */
public class HttpUtils {
    public static final String API_BASE = "api.base";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public interface OnResultCallBack {
        void OnResultCallBack(String response);

        void OnFailCallBack(String message);
    }

    public interface DownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    /** The URL a request for url goes to: moved to API_BASE when that is set. */
    public static String url(String url) {
        // The base is read from system properties on every call, so setting or clearing it takes
        // effect on the next request.
        String base = System.getProperty(API_BASE);
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        // With no base set, or with a url that OkHttp can't parse, the url is returned unchanged.
        if (TextUtils.isEmpty(base) || parsed == null) {
            return url;
        }
        HttpUrl to = HttpUrl.get(base);
        return parsed.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public static void get(String url, TextCallBack callBack) {
        get(url, new HashMap<>(), callBack);
    }

    public static void get(String url, Map<String, Object> params, TextCallBack callBack) {
        // HttpUrl.get throws if the redirected url isn't a valid http or https URL, so the request
        // is never sent.
        HttpUrl.Builder builder = HttpUrl.get(url(url)).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Each value is turned into text with String.valueOf. For example, 1 becomes "1". A
            // null value adds the key with no value.
            builder.addQueryParameter(param.getKey(), param.getValue() == null ? null : String.valueOf(param.getValue()));
        }
        send(request(builder.build().toString()).get(), callBack);
    }

    public static void getResult(String url, Map<String, Object> params, TextCallBack callBack) {
        // The whole map is sent as one JSON object. For example, {userId=42, type=1} is sent as
        // {"userId":"42","type":1}, keeping each value's JSON type.
        send(request(url(url)).post(RequestBody.create(new Gson().toJson(params), JSON)), callBack);
    }

    public static void upLoadFiles(String url, String fieldName, List<LocalMedia> files, String fileType, OnResultCallBack callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (fileType != null) {
            // fileType is an extra text field, added only when given.
            body.addFormDataPart("fileType", fileType);
        }
        for (LocalMedia media : files) {
            File file = new File(media.getRealPath());
            // Every file is sent under the same field name, with its own file name and the media's
            // MIME type.
            body.addFormDataPart(fieldName, file.getName(), RequestBody.create(file, MediaType.parse(String.valueOf(media.getMimeType()))));
        }
        CLIENT.newCall(request(url(url)).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.OnFailCallBack(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                if (response.isSuccessful()) {
                    callBack.OnResultCallBack(text);
                } else {
                    // For an error status, the callback gets the reply's message field when the
                    // body is JSON, or else the body itself.
                    callBack.OnFailCallBack(new TextCallBack.ResponseException(response.code(), text).getMsg());
                }
            }
        });
    }

    public static void upLoadFiles(String url, String fieldName, String filePath, String fileType, OnResultCallBack callBack) {
        LocalMedia media = new LocalMedia();
        // Only the real path is set, so the file's MIME type is taken from an empty media record.
        media.setRealPath(filePath);
        upLoadFiles(url, fieldName, Collections.singletonList(media), fileType, callBack);
    }

    /** Saves the file at fileUrl into the folder savePath of the app's files, reporting progress in percent. */
    public static void doDownLoadApkFile(String fileUrl, String savePath, DownloadListener listener) {
        CLIENT.newCall(new Request.Builder().url(url(fileUrl)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(XYApplication.getAppApplicationContext().getExternalFilesDir(null), savePath);
                // The saved file keeps the last path segment of the requested URL as its name. For
                // example, a URL ending in /files/app.apk is saved as app.apk in the savePath
                // folder.
                File file = new File(dir, call.request().url().pathSegments().get(call.request().url().pathSize() - 1));
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream()) {
                    // An error status or a folder that can't be created is turned into an
                    // IOException, so both end in onDownloadFailed.
                    if (!response.isSuccessful() || (!dir.isDirectory() && !dir.mkdirs())) {
                        throw new IOException("HTTP " + response.code());
                    }
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Progress is the share of bytes written so far. For example, 250 of
                            // 1000 bytes reports 25. When the server gives no length, total is -1
                            // and every report is 0.
                            listener.onDownloading(total > 0 ? (int) (done * 100 / total) : 0);
                        }
                    }
                } catch (IOException e) {
                    listener.onDownloadFailed();
                    return;
                }
                // Success is reported only after the output file has been closed.
                listener.onDownloadSuccess(file.getPath());
            }
        });
    }

    private static Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        // The stored token is sent after the stored prefix, as in prefix plus token. When no token
        // is stored, no header is added.
        String token = XYSPUtils.getString(Common.KEY_APP_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", XYSPUtils.getString(Common.KEY_APP_TOKEN_HEAD) + token);
        }
        return builder;
    }

    private static void send(Request.Builder request, TextCallBack callBack) {
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A request that got no answer is reported with code -1 and the exception's
                // message.
                callBack.onFailure(new TextCallBack.ResponseException(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                if (response.isSuccessful()) {
                    // Any 2xx status counts as success and hands over the raw text. The app's own
                    // code field is left for the caller to check.
                    callBack.onSuccess(text);
                } else {
                    callBack.onFailure(new TextCallBack.ResponseException(response.code(), text));
                }
            }
        });
    }
}
