/*
 * Plain data holder with two public string fields, a type and an expiry time, filled directly by
 * callers.
 */
package com.yy.autokey.repository.net.model;

//修改共享用户

public class UpdateShare {
    public String type;
    public String expireTime;//有效期
}
