package com.ixrotra.transfer16;

// Binding variable ids, the numbers of DataBinderMapperImpl.InnerBrLookup.
public class BR {
    public static final int _all = 0;
    public static final int OnClickListener = 1;
    public static final int onClickListener = 2;
    public static final int titleRight = 3;
    public static final int titleStr = 4;
}
