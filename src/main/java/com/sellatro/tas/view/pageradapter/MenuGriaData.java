package com.sellatro.tas.view.pageradapter;

import com.message.tas.global.TasData;

/**
 * 功能菜单数据
 */
public class MenuGriaData extends TasData
{

    /**
     * ImagerId is used as a drawable resource id; TextId is the title text itself, not a resource
     * id.
     */
    private int ImagerId;
    private String TextId;
    /**
     * Defaults to false; the grid adapter hides the badge whatever this holds.
     */
    private boolean isNotice = false;

    public MenuGriaData()
    {
    }

    public MenuGriaData(int imagerId, String textId)
    {
        ImagerId = imagerId;
        TextId = textId;
    }

    public int getImagerId()
    {
        return ImagerId;
    }

    public String getTextId()
    {
        return TextId;
    }

    public boolean isNotice()
    {
        return isNotice;
    }

    public void setImagerId(int imagerId)
    {
        ImagerId = imagerId;
    }

    public void setNotice(boolean isNotice)
    {
        this.isNotice = isNotice;
    }

    public void setTextId(String textId)
    {
        TextId = textId;
    }
}
