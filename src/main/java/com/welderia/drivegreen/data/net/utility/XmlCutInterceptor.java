package com.welderia.drivegreen.data.net.utility;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Cuts the XML prolog, and anything sent before it such as a byte-order mark or blank lines, from
 * each response body, so the XML converter starts at the root element. A body without the prolog
 * passes unchanged.
 */
public class XmlCutInterceptor implements Interceptor {

    private final String mXmlProlog;

    public XmlCutInterceptor(String xmlProlog) {
        mXmlProlog = xmlProlog;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        MediaType contentType = body.contentType();
        String text = body.string();
        int start = text.indexOf(mXmlProlog);
        if (start >= 0) {
            text = text.substring(start + mXmlProlog.length());
        }
        return response.newBuilder().body(ResponseBody.create(contentType, text)).build();
    }
}
