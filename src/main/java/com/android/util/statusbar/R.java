package com.android.util.statusbar;

public final class R {

}
