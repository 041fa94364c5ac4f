/*
 * Builds Android input filters that judge each inserted chunk of text. Returning null keeps the
 * edit and returning an empty string drops the inserted text, while the space filter rewrites the
 * chunk instead.
 */
package com.m3839.sdk.common.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterUtils {

    public static InputFilter getUserNameFilter() {
        InputFilter userNameFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regex = "^[a-zA-Z0-9\u4E00-\u9FA5]+$";
                String input = source.toString();
                // The whole chunk must be ASCII letters, digits or CJK ideographs in the range
                // 4E00–9FA5, and one bad character rejects all of it. A deletion passes an empty
                // source, which fails the regex, but the empty replacement still removes the text.
                if (!Pattern.matches(regex, input)) {
                    return "";
                }
                return null;
            }
        };

        return userNameFilter;
    }

    public static InputFilter inhibitSpaceFilter(){
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.length() < 1) {
                    return null;
                }
                char[] temp = source.toString().toCharArray();
                int j = 0;
                char[] str = new char[temp.length];
                for (int i = 0; i < temp.length; i++) {
                    if (temp[i] >= 48 && temp[i] <= 57) {
                        str[j++] = temp[i];
                    } else if (temp[i] >= 65 && temp[i] <= 90) {
                        str[j++] = temp[i];
                    } else if (temp[i] >= 97 && temp[i] <= 122) {
                        str[j++] = temp[i];
                    }
                }
                // String.valueOf copies the full array, including unfilled trailing '\0' slots.
                // trim strips those slots because they sort below the space character, leaving
                // only the kept ASCII letters and digits, so "a b!" becomes "ab".
                source = String.valueOf(str);
                return source.toString().trim();
            }
        };

        return filter;
    }

    /** 屏蔽请输入特殊字符 */
    public static InputFilter inhibitSpecialCharsFilter() {
        InputFilter emojiFilter = new InputFilter() {
            //过滤emoji表情
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 屏蔽无法显示的字符
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    // Surrogate halves, as used by most emoji, and OTHER_SYMBOL characters reject
                    // the whole insert.
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }

                // 特殊字符过滤
                Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;\\[\\].<>/?￥…（）—【】，。‘”“’？！]");
                Matcher matcher = pattern.matcher(source.toString());
                if(matcher.find()){
                    return "";
                }
                return null;
            }
        };

        return emojiFilter;
    }
}
