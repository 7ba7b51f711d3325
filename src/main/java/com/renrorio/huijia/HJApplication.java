package com.renrorio.huijia;

/**
 * The older version's Application. The app runs as MainApplication, so the older classes read
 * its typefaces and settings (contentTf, titleTf, mSp) through this name.
 */
public class HJApplication extends MainApplication {
}
