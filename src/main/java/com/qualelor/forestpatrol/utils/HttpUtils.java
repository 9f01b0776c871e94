/*
 * Sends the app's POST requests through OkGo's OkHttp client. postJson posts a JSON body, while
 * the attachment methods pick each LocalMedia's best path, build a multipart form with the token
 * and post it to Url.FILE_UPLOAD. post enqueues the call and reads the body on OkHttp's thread,
 * then runOnMain moves the result to the main thread, where deliver closes the optional loading
 * dialog and calls the caller's CallBack. Every failure goes through fail, which closes the dialog
 * and shows a toast on the main thread. Multiple uploads run strictly one after another, each one
 * started from the previous one's success callback.
 */
package com.qualelor.forestpatrol.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.qualelor.forestpatrol.base.BaseRpBean;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.common.Url;
import com.qualelor.forestpatrol.contract.Contract;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 网络请求工具: POSTs to the server through OkGo's client. Callbacks run on the main thread; a
 * failure (IO error, non-2xx answer, failed upload) shows a toast and gives no callback.
 */
public class HttpUtils {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final String REQUEST_FAILED = "网络请求失败";
    private static final String UPLOAD_FAILED = "文件上传失败";

    public interface CallBack {
        void onSuccess(String response);
    }

    /**
     * The server address: the "patrol.url" system property when set, else Url.URL.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("patrol.url");
        // isEmpty treats both a missing property and an empty one as unset.
        return TextUtils.isEmpty(url) ? Url.URL : url;
    }

    /**
     * The base address without its trailing "api/" segment and slash, where uploaded files live.
     */
    public static String getFileUrl() {
        String url = getBaseUrl();
        // Example: a base ending in "/api/" first loses its slash and then the four characters
        // "/api". A base ending in "/api" skips the first step, and any other base only loses a
        // trailing slash.
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        if (url.endsWith("/api")) {
            url = url.substring(0, url.length() - 4);
        }
        return url;
    }

    /**
     * POSTs body as JSON to the base address + path; cb gets the raw answer.
     */
    public static void postJson(Context ctx, String path, boolean showLoading, Object body, CallBack cb) {
        // showDialog returns null for a non-activity or finishing context, and every later step
        // accepts a null dialog.
        ProgressDialog dialog = showLoading ? showDialog(ctx) : null;
        try {
            RequestBody requestBody = RequestBody.create(GsonUtil.gsonString(body), JSON);
            post(ctx, path, requestBody, dialog, response -> deliver(ctx, dialog, cb, response));
        } catch (Exception e) {
            e.printStackTrace();
            fail(ctx, dialog, REQUEST_FAILED);
        }
    }

    /**
     * Uploads one file; cb gets its address on the server.
     */
    public static void postAttachment(Context ctx, LocalMedia media, CallBack cb) {
        // A single upload never shows a loading dialog.
        upload(ctx, media, null, address -> deliver(ctx, null, cb, address));
    }

    /**
     * Uploads the files one after another; cb gets their addresses joined by ",".
     */
    public static void postAttachmentMultiple(Context ctx, List<LocalMedia> medias, boolean showLoading, CallBack cb) {
        ProgressDialog dialog = showLoading ? showDialog(ctx) : null;
        // A new list collects the addresses in upload order. One shared dialog stays open across
        // all uploads until the last one delivers or any one fails.
        uploadFrom(ctx, medias, 0, new ArrayList<>(), dialog, cb);
    }

    private static void uploadFrom(Context ctx, List<LocalMedia> medias, int index, List<String> addresses,
                                   ProgressDialog dialog, CallBack cb) {
        // An empty list reaches this branch at once and delivers "" as the joined result. With
        // three files returning a, b and c, cb gets "a,b,c".
        if (index >= medias.size()) {
            String joined = TextUtils.join(",", addresses);
            runOnMain(ctx, dialog, () -> deliver(ctx, dialog, cb, joined));
            return;
        }
        // The next upload starts only from this success callback. A failed upload therefore stops
        // the chain, cb is never called, and the addresses gathered so far are discarded.
        upload(ctx, medias.get(index), dialog, address -> {
            addresses.add(address);
            uploadFrom(ctx, medias, index + 1, addresses, dialog, cb);
        });
    }

    /**
     * Sends the file as multipart part "file" with the token; onAddress (main thread) gets the
     * data string of a code-1 answer.
     */
    private static void upload(Context ctx, LocalMedia media, ProgressDialog dialog, CallBack onAddress) {
        try {
            String path = mediaPath(media);
            RequestBody file = fileBody(ctx, path);
            // A missing file is reported before any request is sent.
            if (file == null) {
                fail(ctx, dialog, "文件不存在");
                return;
            }
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("token", Type.TOKEN == null ? "" : Type.TOKEN)
                    .addFormDataPart("file", fileName(path, file.contentType()), file)
                    .build();
            post(ctx, Url.FILE_UPLOAD, body, dialog, response -> {
                // This runs inside runOnMain, so malformed JSON that makes gsonToBean throw ends
                // in the "数据处理异常" toast rather than UPLOAD_FAILED.
                BaseRpBean bean = GsonUtil.gsonToBean(response, BaseRpBean.class);
                // Only code 1 with string data counts as success. In every other case the server's
                // msg is shown when it has one, and UPLOAD_FAILED when it does not.
                if (bean != null && bean.getCode() == 1 && bean.getData() instanceof String) {
                    onAddress.onSuccess((String) bean.getData());
                } else {
                    fail(ctx, dialog, bean == null || TextUtils.isEmpty(bean.getMsg()) ? UPLOAD_FAILED : bean.getMsg());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            fail(ctx, dialog, UPLOAD_FAILED);
        }
    }

    /**
     * Compressed path if compressed, cut path if cut, else the original path.
     */
    private static String mediaPath(LocalMedia media) {
        // The compressed copy wins over the cropped one when both are set, and an empty path falls
        // through to the next choice.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    /**
     * The file at path (a file path or a content:// uri) as a request body; null if it is missing.
     */
    private static RequestBody fileBody(Context ctx, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The MIME type is guessed from the file extension, with application/octet-stream when no
        // type is known.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        MediaType type = MediaType.parse(mime == null ? "application/octet-stream" : mime);
        if (path.startsWith("content://")) {
            ContentResolver resolver = ctx.getContentResolver();
            Uri uri = Uri.parse(path);
            String uriType = resolver.getType(uri);
            // For a content uri, the resolver's type is preferred over the guess from the
            // extension.
            MediaType contentType = uriType == null ? type : MediaType.parse(uriType);
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return contentType;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // The stream is opened only when OkHttp writes the body, and each write opens
                    // a new one. A provider that returns no stream raises FileNotFoundException,
                    // which the call reports as a failure.
                    try (InputStream in = resolver.openInputStream(uri)) {
                        if (in == null) {
                            throw new FileNotFoundException(path);
                        }
                        sink.writeAll(Okio.source(in));
                    }
                }
            };
        }
        File file = new File(path);
        // A path that does not exist or is a directory gives null, which upload reports as a
        // missing file.
        return file.isFile() ? RequestBody.create(file, type) : null;
    }

    /**
     * The last path segment, with an extension from the media type when it has none (content uris).
     */
    private static String fileName(String path, MediaType type) {
        String name = new File(path).getName();
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type.type() + "/" + type.subtype());
        // Example: "photo.jpg" stays as it is, while a content uri ending in "1234" with type
        // image/jpeg becomes "1234.jpg".
        return name.contains(".") || ext == null ? name : name + "." + ext;
    }

    /**
     * Enqueues the POST; onBody runs on the main thread with the body of a 2xx answer, any other
     * outcome ends in fail().
     */
    private static void post(Context ctx, String path, RequestBody body, ProgressDialog dialog, CallBack onBody) {
        Request request = new Request.Builder().url(getBaseUrl() + path).post(body).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("HttpUtils", path + " " + e);
                fail(ctx, dialog, REQUEST_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on the early return and when an exception
                // is thrown.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        LogUtils.e("HttpUtils", path + " HTTP " + r.code());
                        fail(ctx, dialog, REQUEST_FAILED);
                        return;
                    }
                    // The body is read here on OkHttp's thread because string() blocks and the
                    // response is closed as soon as this block ends.
                    String text = r.body() == null ? "" : r.body().string();
                    runOnMain(ctx, dialog, () -> onBody.onSuccess(text));
                } catch (Throwable e) {
                    e.printStackTrace();
                    fail(ctx, dialog, REQUEST_FAILED);
                }
            }
        });
    }

    /**
     * Hides the dialog and hands the answer to cb, unless the activity is already destroyed.
     */
    private static void deliver(Context ctx, ProgressDialog dialog, CallBack cb, String response) {
        dismiss(dialog);
        // The dialog is closed first, so it does not stay on screen when the answer is dropped for
        // a destroyed activity.
        if (ctx instanceof Activity && ((Activity) ctx).isDestroyed()) {
            return;
        }
        cb.onSuccess(response);
    }

    /**
     * Runs task on the main thread; an exception in it hides the dialog and shows a toast
     * instead of ending the app.
     */
    private static void runOnMain(Context ctx, ProgressDialog dialog, Runnable task) {
        // The try also catches a null cb or an exception thrown by a callback, and turns either
        // into a toast.
        ThreadUtils.runOnUiThread(() -> {
            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
                dismiss(dialog);
                toast(ctx, "数据处理异常");
            }
        }, 0);
    }

    private static void fail(Context ctx, ProgressDialog dialog, String msg) {
        // Posted to the main thread because OkHttp calls onFailure and onResponse on its own
        // thread, while dialogs and toasts need the UI thread.
        ThreadUtils.runOnUiThread(() -> {
            dismiss(dialog);
            // A screen's own loading dialog (e.g. the data sync's) closes too.
            if (ctx instanceof Contract.View) {
                ((Contract.View) ctx).hideLoading();
            }
            toast(ctx, msg);
        }, 0);
    }

    private static void toast(Context ctx, String msg) {
        // A toast is skipped when the activity is destroyed or there is no context to show it on.
        if (ctx == null || (ctx instanceof Activity && ((Activity) ctx).isDestroyed())) {
            return;
        }
        try {
            ToastUtils.showShort(ctx, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static ProgressDialog showDialog(Context ctx) {
        // A finishing activity gets no new window, so no dialog is created.
        if (!(ctx instanceof Activity) || ((Activity) ctx).isFinishing()) {
            return null;
        }
        try {
            ProgressDialog dialog = new ProgressDialog(ctx);
            dialog.setMessage("加载中...");
            // A touch outside does not close it, but back still does because it stays cancelable.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void dismiss(ProgressDialog dialog) {
        // Accepts null and already-closed dialogs, because fail, deliver and runOnMain may each
        // try to close the same one.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
