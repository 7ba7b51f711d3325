package com.renrorio.huijia.model;

public class ConfigEnvironment extends BaseEntity {
}
