package com.dravator.basic.news.widget.header;

import android.content.Context;
import android.util.AttributeSet;

/** The district header of the same-city channels that pick their district in the list's head. */
public class EerduosiHeader extends AreaHeader {

    public EerduosiHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
