/*
 * Holds one barrage item's text, colour and border flag, plus an arbitrary payload of type T for
 * the caller.
 */
package com.briletor.clockplan.widget.barrage;

import android.graphics.Color;

public class Barrage<T> {

    /**
     * 弹幕的内容，目前仅支持文字
     */
    private String content;
    /**
     * Text colour as an int colour value; black unless a constructor is given one.
     */
    private int color;
    private boolean showBorder;
    /**
     * Caller-defined data attached to the item; nothing in this class reads it.
     */
    private T t;

    /**
     * The shorter constructors default to black text, no border and a null payload.
     */
    public Barrage(String content){
        this(content,Color.BLACK,false,null);
    }

    public Barrage(String content,int color){
        this(content,color,false,null);
    }

    public Barrage(String content,boolean showBorder){
        this(content,Color.BLACK,showBorder,null);
    }

    public Barrage(String content, int color,boolean showBorder,T t) {
        this.content = content;
        this.color = color;
        this.showBorder = showBorder;
        this.t = t;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
