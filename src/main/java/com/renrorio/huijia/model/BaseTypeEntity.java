package com.renrorio.huijia.model;

/**
 * The answer envelope {code, msg, data} whose payload type is given by the caller (parsed through
 * a fastjson TypeReference).
 */
public class BaseTypeEntity<T> extends BaseEntity {
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
