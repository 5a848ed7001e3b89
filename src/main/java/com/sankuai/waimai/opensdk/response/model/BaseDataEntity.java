/*
 * Holds a numeric code, a message and a payload of type T.
 */
package com.sankuai.waimai.opensdk.response.model;

import java.io.Serializable;

public class BaseDataEntity<T> implements Serializable {

    public int code;
    public String msg;
    public T data;


}
