/*
 * OkHttp interceptor that adds signature parameters according to the request method. A GET gets
 * the pairs from RequestSigner.signParamsCopy appended to its query string, and a POST form body
 * is rebuilt from RequestSigner.signParams. A multipart body is only reordered, text parts first,
 * while any other POST body, including none, is replaced by a form of
 * RequestSigner.newSignedParams. Requests with any other method pass through untouched.
 */
package com.evvavio.app.commom.net2;

import com.evvavio.app.commom.net.KeyValuePair;
import com.evvavio.app.commom.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 按请求方式为参数追加签名
 */

public class ParamSignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String type = request.method();


        if("GET".equals(type)){
            HttpUrl httpUrl = request.url();
            // queryParameterNames is a set and queryParameter returns the first value, so a name
            // repeated in the URL contributes only its first value to the signed list.
            Set<String> set = httpUrl.queryParameterNames();
            List<KeyValuePair> kvlist = new ArrayList<>();
            for(String name: set){
                String value = httpUrl.queryParameter(name);
                kvlist.add(new KeyValuePair(name,value));
            }
            List<KeyValuePair> signK = RequestSigner.signParamsCopy(kvlist);

            // The returned pairs are added on top of the existing query, so the original
            // parameters stay in the URL.
            HttpUrl.Builder builder = request.url().newBuilder();
            for(KeyValuePair pair: signK){
                builder.addQueryParameter(pair.getName(),pair.getValue());
            }

            request = request.newBuilder()
                    .url(builder.build())
                    .build();

        } else if("POST".equals(type)){
            RequestBody requestBody = request.body();
            if(requestBody instanceof FormBody){
                List<KeyValuePair> kvlist = new ArrayList<>();
                FormBody formBody = (FormBody)requestBody;
                // FormBody.name and value return decoded text, which FormBody.Builder encodes
                // again below.
                for (int i = 0; i < formBody.size(); i++) {
                    kvlist.add(new KeyValuePair(formBody.name(i), formBody.value(i)));
                }
                // The new body holds only what signParams returns, in its order, so a field
                // missing from that list is not sent.
                List<KeyValuePair> signK = RequestSigner.signParams(kvlist);

                FormBody.Builder signPostBody = new FormBody.Builder();
                for (KeyValuePair kv : signK) {
                    signPostBody.add(kv.getName(), kv.getValue());
                }
                request = request.newBuilder()
                        .post(signPostBody.build())
                        .build();

            } else if(requestBody instanceof MultipartBody){
                ArrayList<MultipartBody.Part> binaryBodies = new ArrayList<>();
                ArrayList<MultipartBody.Part> textBodies = new ArrayList<>();
                MultipartBody multipartBody = (MultipartBody) requestBody;
                // A part counts as binary only if its content type string lacks "text":
                // text/plain; charset=utf-8 is text, image/jpeg is binary, and a part with no
                // content type is treated as text.
                for (int i = 0, size = multipartBody.size(); i < size; i++) {
                    MultipartBody.Part part = multipartBody.part(i);
                    LogUtil.logWarning("MultipartBody", part.toString());
                    LogUtil.logWarning("MultipartBody_headers", part.headers().toString());
                    MediaType mediaType = part.body().contentType();
                    LogUtil.logWarning("MultipartBody_mediaType", mediaType == null ? "" : mediaType.toString());
                    if (mediaType != null && !mediaType.toString().contains("text")) {
                        binaryBodies.add(part);
                    } else {
                        textBodies.add(part);
                    }
                }

                // The multipart subtype and the original parts are reused, so only their order
                // changes and nothing is signed in this branch.
                MultipartBody.Builder createNewBuilder = new MultipartBody.Builder().setType(multipartBody.type());
                // 先添加文本 part
                for (MultipartBody.Part textBody : textBodies) {
                    createNewBuilder.addPart(textBody);
                }
                // 再添加非文本 part
                for (MultipartBody.Part binaryBody : binaryBodies) {
                    createNewBuilder.addPart(binaryBody);
                }
                request = request.newBuilder()
                        .post(createNewBuilder.build())
                        .build();

            }else{
                // The original body is discarded, and the request goes out with only the pairs
                // from newSignedParams as a form body.
                List<KeyValuePair> signK = RequestSigner.newSignedParams();

                FormBody.Builder signPostBody = new FormBody.Builder();
                for (KeyValuePair kv : signK) {
                    signPostBody.add(kv.getName(), kv.getValue());
                }
                request = request.newBuilder()
                        .post(signPostBody.build())
                        .build();

            }

        }

        return chain.proceed(request);
    }
}
