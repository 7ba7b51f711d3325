package com.renrorio.huijia.model;

import java.io.Serializable;

public class AuthMsgEntity implements Serializable {
}
