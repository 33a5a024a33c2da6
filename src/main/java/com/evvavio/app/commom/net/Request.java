package com.evvavio.app.commom.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * One call for a RequestExecutor: the URL, named parameters (the form fields travel as a
 * List&lt;KeyValuePair&gt; under "AjaxParams") and the type the reply is parsed into.
 */
public class Request<T> {

    private String url;
    private Class<T> responseClass;
    private final Map<String, Object> parameters = new HashMap<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addParameter(String name, Object value) {
        parameters.put(name, value);
    }

    public Object getParameter(String name) {
        return parameters.get(name);
    }

    public void setResponseClass(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    /**
     * The class a whole reply is parsed into, as set by setResponseClass.
     */
    public Class<T> getResponseType() {
        return responseClass;
    }

    /**
     * The type of T: the class set by setResponseClass, else the type argument of an anonymous
     * subclass such as {@code new AutoParseRequest<List<CouponDao>>() {}}.
     */
    public Type getDataType() {
        if (responseClass != null) {
            return responseClass;
        }
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
