/*
 * Data of one function-menu cell, a TasData holding an image resource id, a title and a notice
 * flag, read and written through plain getters and setters.
 */
package com.sellatro.tas.view.pageradapter;

import com.message.tas.global.TasData;

/**
 * 功能菜单数据
 */
public class MenuGridData extends TasData
{

    /**
     * imageId is used as a drawable resource id; text is the title text itself.
     */
    private int imageId;
    private String text;
    /**
     * Defaults to false; the grid adapter hides the badge whatever this holds.
     */
    private boolean isNotice = false;

    /**
     * Leaves imageId at 0 and text null until the setters run.
     */
    public MenuGridData()
    {
    }

    /**
     * The notice flag keeps its false default here.
     */
    public MenuGridData(int imageId, String text)
    {
        this.imageId = imageId;
        this.text = text;
    }

    public int getImageId()
    {
        return imageId;
    }

    public String getText()
    {
        return text;
    }

    public boolean isNotice()
    {
        return isNotice;
    }

    public void setImageId(int imageId)
    {
        this.imageId = imageId;
    }

    public void setNotice(boolean isNotice)
    {
        this.isNotice = isNotice;
    }

    public void setText(String text)
    {
        this.text = text;
    }
}
