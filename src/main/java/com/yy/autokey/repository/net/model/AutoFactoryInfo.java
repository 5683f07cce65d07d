package com.yy.autokey.repository.net.model;

public class AutoFactoryInfo {
}
