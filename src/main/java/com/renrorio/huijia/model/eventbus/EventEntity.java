/*
 * Bundles a string tag with optional payload slots (three ints, two strings, two objects and four
 * booleans) into one Serializable object. Each constructor sets some slots and leaves the rest at
 * Java defaults of 0, null and false. Larger constructors first delegate through this(...) to
 * smaller ones and then assign the fields they add, so every chain ends in the tag-only
 * constructor. Getters and setters read and replace the slots afterwards, with the first three
 * booleans exposed as isBol, isBo2 and isBo3.
 */
package com.renrorio.huijia.model.eventbus;

import java.io.Serializable;

public class EventEntity implements Serializable{

    /**
     * This is the only field set by every constructor, since every delegation chain ends in the
     * single-argument constructor below.
     */
    private String type;
    private int arg1;
    private int arg2;
    private int arg3;
    private String str;
    private String str2;
    /**
     * Java serialization of an instance needs obj and obj2 to be null or Serializable; otherwise
     * ObjectOutputStream throws NotSerializableException.
     */
    private Object obj;
    private Object obj2;
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
//type
public EventEntity(String type) {
    this.type = type;
}
    //arg1
    public EventEntity(String type, int arg1) {
        this(type);
        this.arg1 = arg1;
    }
    /**
     * String is more specific than Object, so a String or null second argument resolves here
     * rather than to the (type, Object) constructor, and the value lands in str.
     */
    public EventEntity(String type, String str) {
        this(type);
        this.str = str;
    }
public EventEntity(String type, String str, String str2) {
    this(type, str);
    this.str2 = str2;
}
    public EventEntity(String type, String str, Object obj) {
        this(type, str);
        this.obj = obj;
    }
    /**
     * A String reaches obj through this overload only when its static type is Object, for example
     * through a cast.
     */
    public EventEntity(String type, Object obj) {
        this(type);
        this.obj = obj;
    }
    public EventEntity(String type, int arg1, Object obj) {
        this(type, arg1);
        this.obj = obj;
    }
    public EventEntity(String type, Object obj, boolean flag1) {
        this(type, obj);
        this.flag1 = flag1;
    }
    //arg1 arg2
    public EventEntity(String type, int arg1, int arg2) {
        this(type);
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    //arg1flag1
    public EventEntity(String type, int arg1, boolean flag1) {
        this(type);
        this.arg1 = arg1;
        this.flag1 = flag1;
    }
    //arg1 arg2flag1
    public EventEntity(String type, int arg1, int arg2, boolean flag1) {
        this(type, arg1, arg2);
        this.flag1 = flag1;
    }
    //arg1arg2obj
    public EventEntity(String type, int arg1, int arg2, Object obj) {
        // Delegates to the (type, int, Object) constructor, so arg1 and obj are set there and only
        // arg2 here: (t, 1, 2, o) gives arg1 = 1, arg2 = 2, obj = o.
        this(type, arg1, obj);
        this.arg2 = arg2;
    }
    //arg1str
    public EventEntity(String type, int arg1, String str) {
        this(type, arg1);
        this.str = str;
    }

    //arg1 arg2str
    public EventEntity(String type, int arg1, int arg2, String str) {
        this(type, arg1, str);
        this.arg2 = arg2;
    }
    //arg1arg2arg3
    public EventEntity(String type, int arg1, int arg2, int arg3) {
        this(type);
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
    public EventEntity(String type, int arg1, int arg2, boolean flag1, Object obj, Object obj2) {
        // Resolves to (type, int, boolean, Object, Object), which continues through (type, int,
        // Object, Object) and (type, int, Object), leaving only arg2 for this body.
        this(type, arg1, flag1, obj, obj2);
        this.arg2 = arg2;
    }
    //arg1strstr2
    public EventEntity(String type, int arg1, String str, String str2) {
        this(type, str, str2);
        this.arg1 = arg1;
    }

    //flag1arg1obj
    public EventEntity(String type, int arg1, Object obj, boolean flag1, boolean flag2, boolean flag3) {
        this(type, obj, flag1, flag2, flag3);
        this.arg1 = arg1;
    }

    public EventEntity(String type, Object obj, boolean flag1, boolean flag2, boolean flag3) {
        this(type, flag1);
        this.obj = obj;
        this.flag2 = flag2;
        this.flag3 = flag3;
    }
    // the two flags are boxed and passed on as obj and obj2
    public EventEntity(String type, int arg1, boolean flag1, boolean flag2, boolean flag3) {
        // Among the overloads, only (String, int, Object, Object) accepts these arguments after
        // boxing: (t, 5, true, false, true) yields arg1 = 5, obj = Boolean.TRUE, obj2 =
        // Boolean.FALSE and flag3 = true.
        this(type, arg1, flag1, flag2);
        this.flag3 = flag3;
    }
    public EventEntity(String type, boolean flag1) {
        this(type);
        this.flag1 = flag1;
    }
    public EventEntity(String type, boolean flag1, boolean flag2) {
        this(type);
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    //flag1arg1obj1obj2
    public EventEntity(String type, int arg1, boolean flag1, Object obj, Object obj2) {
        this(type, arg1, obj, obj2);
        this.flag1 = flag1;
    }
//arg1obj1obj2
public EventEntity(String type, int arg1, Object obj,Object obj2) {
    this(type,arg1,obj);
    this.obj2 = obj2;
}
//arg2strobj1obj2
public EventEntity(String type, int arg2,String str,Object obj,Object obj2) {
    // The int parameter passes through the (type, int, String) constructor, which stores it in
    // arg1: (t, 7, s, a, b) gives arg1 = 7, str = s, obj = a, obj2 = b.
    this(type,arg2,str);
    this.obj = obj;
    this.obj2 = obj2;
}

    public EventEntity(String type, Object obj, boolean flag1, boolean flag2,boolean flag3,Object obj2) {
        this(type,flag1);
        this.obj = obj;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.obj2 = obj2;
    }

    public EventEntity(String type, Object obj, int arg1, boolean flag1, boolean flag2) {
        // Chains through (type, Object, boolean) and then (type, Object), so obj and flag1 are set
        // before arg1 and flag2 are added.
        this(type, obj, flag1);
        this.arg1 = arg1;
        this.flag2 = flag2;
    }

    public EventEntity(String type, Object obj, int arg1, int arg2, boolean flag1, boolean flag2) {
        this(type, obj, arg1, flag1, flag2);
        // The (type, Object, int, boolean, boolean) constructor sets obj, arg1, flag1 and flag2;
        // this one adds arg2, while the constructor below adds flag3 instead.
        this.arg2 = arg2;
    }

    public EventEntity(String type, Object obj, int arg1, boolean flag1, boolean flag2, boolean flag3) {
        this(type, obj, arg1, flag1, flag2);
        this.flag3 = flag3;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public void setArg2(int arg2) {
        this.arg2 = arg2;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public boolean isBol() {
        return flag1;
    }

    public void setBol(boolean flag1) {
        this.flag1 = flag1;
    }

    public Object getObj2() {
        return obj2;
    }

    public void setObj2(Object obj2) {
        this.obj2 = obj2;
    }

    public boolean isBo2() {
        return flag2;
    }

    public void setBo2(boolean flag2) {
        this.flag2 = flag2;
    }

    public boolean isBo3() {
        return flag3;
    }

    public void setBo3(boolean flag3) {
        this.flag3 = flag3;
    }

    public int getArg3() {
        return arg3;
    }

    public void setArg3(int arg3) {
        this.arg3 = arg3;
    }

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }
}
