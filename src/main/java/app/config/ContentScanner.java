/*
 * Sends a piece of text or an image URL to a remote content-moderation scan endpoint and reports
 * the verdict through a ShopCallback. scanText and scanImage go through scanWithToken, which first
 * fetches and persists an AliTokenResponse through CommentService when no credentials are
 * supplied. sendScanRequest then builds the JSON task body, signs the headers with HMAC-SHA1 over
 * a canonical string, and posts asynchronously with OkHttp. A 200 response is parsed by
 * parseTextResult or parseImageResult, which report flagged words or labels as a comma-separated
 * string through onSuccess, call onCancel when nothing is flagged, and call onFailure on read or
 * JSON errors.
 */
package app.config;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.community.CommentParams;
import com.dravator.basic.dao.model.response.alireview.ALIWordScanResult;
import com.dravator.basic.dao.model.response.alireview.ALiScanResult;
import com.dravator.basic.dao.model.response.alireview.AliTokenResponse;
import com.dravator.basic.dao.model.response.alireview.ImageScanTaskBean;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import sg.AppContextProvider;
import sg.LogUtils;

import app.data.HomeDataHelper;

import dialog.LoadingDialogs;

import api.CommentService;

/**
 * 组件对外提供{@link #scanText}和{@link #scanImage}服务,会自动计算scene值,scene的值是通过逗号来分割，
 * 如porn,ad的格式
 */
public class ContentScanner {

    /**
     * 文本扫描
     */
    public static void scanText(AliTokenResponse aliTokenResponse, String scanText, ShopCallback callback) {
        // false selects the text path: the body carries the input as content with the antispam
        // scene, and the reply goes to parseTextResult.
        scanWithToken(aliTokenResponse, scanText, callback, false);
    }

    /**
     * 图片扫描
     */
    public static void scanImage(AliTokenResponse aliTokenResponse, String imageUrl, ShopCallback callback) {
        // true sends the input as the task url with the porn and terrorism scenes, and the reply
        // goes to parseImageResult.
        scanWithToken(aliTokenResponse, imageUrl, callback, true);
    }

    /**
     * Skips the credential check in scanWithToken, so aliTokenResponse must already hold non-null
     * credentials, as it does right after a successful token fetch.
     */
    public static void sendWithToken(AliTokenResponse aliTokenResponse, String imageUrl, ShopCallback callback, boolean isImage) {
        sendScanRequest(aliTokenResponse, imageUrl, callback, isImage);
    }

    /**
     * Reached from the OkHttp onResponse only when the status is 200, so the body still holds the
     * scan JSON.
     */
    public static void handleTextCallback(Response response, ShopCallback callback, String scanText) {
        parseTextResult(response, callback, scanText);
    }

    public static void handleImageCallback(Response response, ShopCallback callback, String imageUrl) {
        parseImageResult(response, callback, imageUrl);
    }

    /**
     * The body is read once into a string, and every later step works on that copy.
     */
    public static void parseTextResult(Response response, ShopCallback callback, String scanText) {
        try {
            String string = response.body().string();
            Log.e("scanLog", "text:" + string);
            ArrayList<String> tipList = new ArrayList<>();
            Gson gson = new Gson();
            ALIWordScanResult aliScanResult = gson.fromJson(string, ALIWordScanResult.class);
            // A JSON body that parses to null or has no data array counts as a parse failure, not
            // as a pass.
            if (aliScanResult == null || aliScanResult.getData() == null) {
                callback.onFailure("解析错误", scanText);
                LoadingDialogs.dismiss();
                return;
            }
            // Stays true only while every result's suggestion is exactly "pass"; any other
            // suggestion marks the text as flagged.
            boolean isNormal = true;
            for (ALIWordScanResult.DataBean data : aliScanResult.getData()) {
                for (ALIWordScanResult.DataBean.ResultsBean result : data.getResults()) {
                    if (!TextUtils.equals(result.getSuggestion(), "pass")) {
                        isNormal = false;
                        // A flagged result without details or contexts still clears isNormal, so
                        // the text can be reported as flagged with no words found.
                        if (result.getDetails() == null) {
                            continue;
                        }
                        for (ALIWordScanResult.DataBean.ResultsBean.DetailsBean detail : result.getDetails()) {
                            if (detail.getContexts() == null) {
                                continue;
                            }
                            for (ALIWordScanResult.DataBean.ResultsBean.DetailsBean.ContextsBean context : detail.getContexts()) {
                                if (context != null && context.getPositions() != null && !context.getPositions().isEmpty()) {
                                    for (ALIWordScanResult.DataBean.ResultsBean.DetailsBean.ContextsBean.PositionsBean position : context.getPositions()) {
                                        // Positions index into the content echoed back in the same
                                        // data entry, with startPos inclusive and endPos
                                        // exclusive; for content "buy cheap pills", positions 4
                                        // and 9 give "cheap".
                                        Log.e("scanLog", "word" + data.getContent().substring(position.getStartPos(), position.getEndPos()));
                                        tipList.add(data.getContent().substring(position.getStartPos(), position.getEndPos()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Three outcomes: flagged with words gives onSuccess with the joined words, flagged
            // without words gives onSuccess with an empty string, and all-pass gives onCancel.
            if (!isNormal) {
                if (tipList.size() > 0) {
                    // Drops repeated words and keeps the order in which each was first seen;
                    // tipList [a, b, a] becomes [a, b] and is reported as "a,b".
                    ArrayList<String> tmpList = new ArrayList<>();
                    for (String scene : tipList) {
                        boolean isExist = false;
                        for (String word : tmpList) {
                            Log.e("scanLog", "scene" + scene + "---word" + word);
                            if (TextUtils.equals(scene, word)) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            tmpList.add(scene);
                        }
                    }

                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < tmpList.size(); i++) {
                        stringBuilder.append(tmpList.get(i));
                        if (i != tmpList.size() - 1) {
                            stringBuilder.append(",");
                        }
                    }
                    callback.onSuccess(stringBuilder.toString(), scanText);
                } else {
                    // onSuccess here still means the text was flagged, even though no offending
                    // word could be located.
                    callback.onSuccess("", scanText);
                }
            } else {
                LoadingDialogs.dismiss();
                callback.onCancel(scanText);
            }
        } catch (IOException | JsonSyntaxException e) {
            callback.onFailure("解析错误", scanText);
        }
        // Runs after every path, including the catch, so the loading dialog is always dismissed
        // once parsing ends.
        LoadingDialogs.dismiss();
    }

    /**
     * Every non-pass result adds its label with no de-duplication, so two flagged tasks with the
     * same label give "porn,porn"; a single flagged porn result with terrorism passing gives
     * "porn".
     */
    public static void parseImageResult(Response response, ShopCallback callback, String imageUrl) {
        try {
            String string = response.body().string();
            Log.e("scanLog", string);
            ArrayList<String> scenes = new ArrayList<>();
            Gson gson = new Gson();
            ALiScanResult aliScanResult = gson.fromJson(string, ALiScanResult.class);
            if (aliScanResult != null && aliScanResult.getData() != null) {
                for (ALiScanResult.DataBean data : aliScanResult.getData()) {
                    // Null entries and entries with no results are skipped instead of failing the
                    // whole parse.
                    if (data == null || data.getResults() == null || data.getResults().isEmpty()) {
                        continue;
                    }
                    for (ALiScanResult.DataBean.ResultsBean result : data.getResults()) {
                        if (!TextUtils.equals(result.getSuggestion(), "pass")) {
                            scenes.add(result.getLabel());
                        }
                    }
                }
            }
            // An empty label list gives onCancel, including when the JSON parsed to null, unlike
            // the text path, which reports that case as a failure.
            if (scenes.isEmpty()) {
                callback.onCancel(imageUrl);
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < scenes.size(); i++) {
                    stringBuilder.append(scenes.get(i));
                    if (i != scenes.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
                callback.onSuccess(stringBuilder.toString(), imageUrl);
            }
        } catch (IOException | JsonSyntaxException e) {
            callback.onFailure("解析错误", imageUrl);
        }
        LoadingDialogs.dismiss();
    }

    /**
     * Checks run in order: a null callback returns silently, empty input fails before any network
     * call, and only then are the credentials examined.
     */
    public static void scanWithToken(AliTokenResponse aliTokenResponse, String scanText, ShopCallback callback, boolean isImage) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(scanText)) {
            callback.onFailure("检测词为空", scanText);
            return;
        }
        // Missing credentials trigger a token request first; the scan is sent only from inside its
        // callback, so the scan result arrives after two network round trips.
        if (aliTokenResponse == null || aliTokenResponse.getCredentials() == null) {
            final CommentParams params = new CommentParams();
            RetrofitManager.getInstance().create(CommentService.class)
                    .getAliToken(params.getMapNotNull())
                    .enqueue(new retrofit2.Callback<AliTokenResponse>() {
                        @Override
                        public void onResponse(retrofit2.Call<AliTokenResponse> call2, retrofit2.Response<AliTokenResponse> response) {
                            // A non-200 status and a null body both fail with the status code, and
                            // a token reply whose isSuccess is false fails with its msg.
                            if (response.code() == 200) {
                                AliTokenResponse aliTokenResponse = response.body();
                                if (aliTokenResponse != null) {
                                    if (aliTokenResponse.isSuccess()) {
                                        HomeDataHelper dh = new HomeDataHelper(AppContextProvider.getContext());
                                        // The fresh token is persisted through HomeDataHelper
                                        // before the scan is sent with it.
                                        dh.saveAliToken(aliTokenResponse);
                                        sendWithToken(aliTokenResponse, scanText, callback, isImage);
                                    } else {
                                        callback.onFailure(aliTokenResponse.msg, scanText);
                                    }
                                } else {
                                    callback.onFailure(String.valueOf(response.code()), scanText);
                                }
                            } else {
                                callback.onFailure(String.valueOf(response.code()), scanText);
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<AliTokenResponse> call2, Throwable t) {
                            // String.valueOf turns a null cause into the text "null".
                            callback.onFailure(String.valueOf(t.getCause()), scanText);
                        }
                    });
        } else {
            sendScanRequest(aliTokenResponse, scanText, callback, isImage);
        }
    }


    /**
     * Requires aliTokenResponse with non-null credentials; a new OkHttpClient is built on each
     * call.
     */
    public static void sendScanRequest(AliTokenResponse aliTokenResponse, String scanText, ShopCallback callback, boolean isImage) {
        String body = buildScanBody(scanText, isImage);

        // BASIC keeps the security token and the Authorization header out of the log
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RetrofitManager.ServerRedirectInterceptor()).addNetworkInterceptor(new HttpLoggingInterceptor(ContentScanner::logResponse)
                .setLevel(HttpLoggingInterceptor.Level.BASIC)).build();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;"), body);

        // A random nonce per request, and a Content-MD5 over the exact body string that is posted;
        // trim removes the line break that Base64.DEFAULT appends.
        String signatureNonce = UUID.randomUUID().toString();
        String contentMd5 = md5Base64(body).trim();
        String date = gmtDate();
        // The headers are built before signing so that buildAuthorization reads back the same
        // values that are sent; changing any of them changes the signature.
        Headers headers = new Headers.Builder().add("Accept", "application/json")
                .add("Content-Type", "application/json;; charset=utf-8")
                .add("Content-MD5", contentMd5)
                .add("x-acs-security-token", aliTokenResponse.getCredentials().getSecurityToken())
                .add("Date", date)
                .add("x-acs-signature-method", "HMAC-SHA1")
                .add("x-acs-signature-nonce", signatureNonce)
                .add("x-acs-signature-version", "1.0")
                .add("x-acs-version", "2018-05-09")
                .build();
        String authorization = buildAuthorization(headers, aliTokenResponse.getCredentials().getAccessKeySecret(),
                aliTokenResponse.getCredentials().getAccessKeyId(), isImage);

        // The path chosen here must match the resource path that buildStringToSign appends, or the
        // signature will not match the request.
        Request request = new Request.Builder().url("https://green.cn-shanghai.aliyuncs.com" + (isImage ? "/green/image/scan" : "/green/text/scan"))
                .post(requestBody)
                .headers(headers)
                .addHeader("Authorization", authorization)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure("请求失败", scanText);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // On 200 the handlers read and consume the body; on any other status the response
                // is closed before the code is reported.
                if (response.code() == 200) {
                    if (isImage) {
                        handleImageCallback(response, callback, scanText);
                    } else {
                        handleTextCallback(response, callback, scanText);
                    }
                } else {
                    response.close();
                    callback.onFailure(String.valueOf(response.code()), scanText);
                }
            }
        });
    }

    /**
     * Sink for HttpLoggingInterceptor; each log line is forwarded to LogUtils.
     */
    public static void logResponse(Object o) {
        LogUtils.log(String.valueOf(o));
    }

    /**
     * Formats the current time in GMT with US locale so day and month names stay English whatever
     * the device language, then appends the literal zone suffix.
     */
    public static String gmtDate() {
        SimpleDateFormat formater = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
        formater.setTimeZone(new SimpleTimeZone(0, "GMT"));
        return formater.format(new Date()) + " GMT";
    }

    /**
     * The header value is "acs " plus the access key id, a colon and the trimmed Base64 signature;
     * if signing throws, sign stays null.
     */
    public static String buildAuthorization(Headers requestHeaders, String accessKeySecret, String accessKeyId, boolean isImage) {
        String sign = null;
        try {
            sign = hmacSha1Base64(buildStringToSign(requestHeaders, isImage), accessKeySecret).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "acs " + accessKeyId + ":" + sign;
    }

    /**
     * Method, Accept, Content-MD5, Content-Type and Date each end with a newline, leaving an empty
     * line when a header is absent; then come the sorted x-acs- headers and finally the resource
     * path with no trailing newline.
     */
    public static String buildStringToSign(Headers requestHeaders, boolean isImage) {
        StringBuilder signMsg = new StringBuilder();
        signMsg.append("POST").append("\n");
        if (requestHeaders.get("Accept") != null) {
            signMsg.append(requestHeaders.get("Accept"));
        }
        signMsg.append("\n");
        if (requestHeaders.get("Content-MD5") != null) {
            signMsg.append(requestHeaders.get("Content-MD5"));
        }
        signMsg.append("\n");
        if (requestHeaders.get("Content-Type") != null) {
            signMsg.append(requestHeaders.get("Content-Type"));
        }
        signMsg.append("\n");
        if (requestHeaders.get("Date") != null) {
            signMsg.append(requestHeaders.get("Date"));
        }
        signMsg.append("\n");
        signMsg.append(canonicalHeaders(requestHeaders, "x-acs-"));
        signMsg.append((isImage ? "/green/image/scan" : "/green/text/scan"));

        return signMsg.toString();
    }

    /**
     * Both the key and the text are encoded as UTF-8; the Base64.DEFAULT output ends in a line
     * break, which the caller trims.
     */
    public static String hmacSha1Base64(String encryptText, String encryptKey) throws Exception {
        byte[] data = encryptKey.getBytes("UTF-8");
        SecretKeySpec secretKey = new SecretKeySpec(data, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(secretKey);
        byte[] text = encryptText.getBytes("UTF-8");
        byte[] text2 = mac.doFinal(text);
        return Base64.encodeToString(text2, Base64.DEFAULT);
    }

    /**
     * Names are lowercased before the prefix test, and the TreeMap sorts them, so
     * x-acs-signature-method comes before x-acs-version; each entry becomes "name:value" plus a
     * newline, and a repeated name keeps its last value.
     */
    public static String canonicalHeaders(Headers requestHeaders, String prefix) {
        Map<String, String> values = new TreeMap<>();
        String key;
        String val;
        for (int i = 0; i < requestHeaders.size(); i++) {
            key = requestHeaders.name(i).toLowerCase();
            val = requestHeaders.value(i);
            if (key.startsWith(prefix)) {
                values.put(key, val);
            }
        }

        StringBuilder canonicalizedHeaders = new StringBuilder();
        Set<Map.Entry<String, String>> entrys = values.entrySet();
        for (Map.Entry<String, String> item : entrys) {
            canonicalizedHeaders.append(item.getKey()).
                    append(':').append(item.getValue()).
                    append("\n");
        }
        return canonicalizedHeaders.toString();
    }

    /**
     * Always builds exactly one task; for text it serializes as a tasks list holding a content
     * field plus scenes ["antispam"], since Gson leaves out the unset null url field by default.
     */
    public static String buildScanBody(String scanText, boolean isImage) {
        ImageScanTaskBean iTask = new ImageScanTaskBean();
        ImageScanTaskBean.TasksBean tasksBean = new ImageScanTaskBean.TasksBean();
        if (isImage) {
            tasksBean.setUrl(scanText);
        } else {
            tasksBean.setContent(scanText);
        }
        ArrayList<ImageScanTaskBean.TasksBean> tasks = new ArrayList<>();
        tasks.add(tasksBean);
        iTask.setTasks(tasks);
        ArrayList<String> scenes = new ArrayList<>();
        if (isImage) {
            scenes.add("porn");
            scenes.add("terrorism");
        } else {
            scenes.add("antispam");
        }
        iTask.setScenes(scenes);
        Gson gson = new Gson();
        return gson.toJson(iTask);
    }

    /**
     * Hashes the UTF-8 bytes of the text and Base64-encodes them; returns an empty string only if
     * MD5 is unavailable.
     */
    public static String md5Base64(String md5Text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(md5Text.getBytes(java.nio.charset.Charset.forName("UTF-8")));
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
