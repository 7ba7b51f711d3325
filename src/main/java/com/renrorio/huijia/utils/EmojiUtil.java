/*
 * Removes characters listed in a lookup set that is built once, at class load, from a char table.
 * isEmoji tests one UTF-16 char. containsEmoji scans with it, and filterEmoji uses containsEmoji
 * as a fast path before copying only the chars that do not match. Because each check looks at one
 * char, a character outside the Basic Multilingual Plane is tested as two separate surrogate
 * halves.
 */
package com.renrorio.huijia.utils;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 表情符号工具类
 */
public class EmojiUtil {

	private static final char[] EMOJI_SOFTBANK_TABLE = {};
	private static final Set<Character> EMOJI_SET = new HashSet<Character>();
	
	static {
		// Copies the table into a HashSet for constant-time lookups; duplicate entries collapse.
		for (int i = 0; i < EMOJI_SOFTBANK_TABLE.length; i++) {
			EMOJI_SET.add(EMOJI_SOFTBANK_TABLE[i]);
		}
	}
	
	/**
     * 
     * 判断是否是Emoji
     * 
     */
	public static boolean isEmoji(char codePoint) {
		return EMOJI_SET.contains(codePoint);
	}
    
 
    /**
     *
     * 检测是否有emoji字符
     * @param source
     * @return 一旦含有就返回true
     *
     */
    public static boolean containsEmoji(String source) {
    	
        // source must be non-null, since length() is called directly; the loop stops at the first
        // match.
        for(int i = 0; i < source.length(); i++) {
        	
            if (isEmoji(source.charAt(i))) {
            	
                return true;
            }
        }
        
        return false;
    }
 
    /**
     * 
     * 过滤emoji字符
     * @param source
     * @return
     * 
     */
    public static String filterEmoji(String source) {
    	
        if (TextUtils.isEmpty(source)) {
            
        	return "";
        }
 
        // Returns the same instance when nothing matches, so no buffer is allocated.
        if(!containsEmoji(source)){
        	
            return source;//如果不包含，直接返回
        }
        //到这里铁定包含
        StringBuilder buf = null;
        
        int len = source.length();
 
        for (int i = 0; i < len; i++) {
        	
            char codePoint = source.charAt(i);
            
            // The buffer is created lazily on the first kept char, sized to the whole source.
            if (!isEmoji(codePoint)) { 
            	
            	//不是Emoji表情，则保留该字符
                if (buf == null) {
                	
                	//如果没有创建 StringBuilder，则创建之
                    buf = new StringBuilder(source.length());  
                }
                
                buf.append(codePoint);
            } 
        }
        
        if (buf == null) {
  
        	//全部都是Emoji表情，过滤后为空
            return ""; 
        } else {
        	
            if (buf.length() == len) {
            	
            	//这里的意义在于尽可能少的toString，因为会重新生成字符串
                return source;
            } else {
            	
                return buf.toString();
            }
        }
    }
}
