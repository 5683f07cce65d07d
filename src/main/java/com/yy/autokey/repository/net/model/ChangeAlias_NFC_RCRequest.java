package com.yy.autokey.repository.net.model;

public class ChangeAlias_NFC_RCRequest {
}
