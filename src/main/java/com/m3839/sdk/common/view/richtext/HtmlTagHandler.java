/*
 * Html.TagHandler holding a TextView reference. handleTag does nothing, so tags that Html does not
 * handle itself add no formatting and their inner text appears as plain text.
 */
package com.m3839.sdk.common.view.richtext;

import android.text.Editable;
import android.text.Html;
import android.widget.TextView;

import org.xml.sax.XMLReader;

/**
 * Html.fromHtml 的标签处理：未知标签按纯文本显示
 */
public class HtmlTagHandler implements Html.TagHandler {
    public TextView textView;

    public HtmlTagHandler(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }
}
