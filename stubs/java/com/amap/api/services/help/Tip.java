// Stand-in for AMap search com.amap.api.services.help.Tip: only a field's element type in the app.
package com.amap.api.services.help;

public class Tip {}
