// Stand-in for xUtils' obfuscated HTTP exception (com.lidroid.xutils.d.c_2, i.e. HttpException): only a
// parameter type in the app.
package com.lidroid.xutils.d;

public class c_2 extends Exception {}
