// Stand-in for NetworkBench (Tingyun) NBSWebViewClient: a plain android.webkit.WebViewClient (no timing).
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {}
