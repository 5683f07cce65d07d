package com.yy.autokey.domain.model;

/**
 * The result of one request, published on a ViewModel's LiveData: exeType names the request,
 * exeRes is "1" on success, "0" while pending (observers skip it), else an error code.
 */
public class ExeResBean {
    public String exeType;
    public String exeRes = "0";
    public Object data;

    public ExeResBean() {
    }
}
