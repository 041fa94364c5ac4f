/*
 * Provides a digit-only input filter and a routine that stops copy, paste and text selection on an
 * EditText. The routine stacks four separate blocks: consumed long clicks, long clicking turned
 * off, Editor controllers switched off by reflection on each press, and a selection action mode
 * that refuses to start. Typing keeps working even if one block has no effect.
 */
package com.m3839.sdk.common.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputUtils {
    /**
     * 判断是否允许输入数字
     */
    public InputFilter digitLimit() {
        InputFilter filter = new InputFilter() {
            // 只允许输入数字
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String reg = "[0-9]+";
                Pattern p = Pattern.compile(reg);
                Matcher m=p.matcher(source.toString());
                // Any non-digit in the chunk drops the whole chunk, and a digit-only chunk is
                // returned as is, which keeps it. Deletions pass an empty source that fails the
                // match, and the empty result still deletes.
                if(!m.matches()) {
                    return "";
                }
                return source;
            }
        };
        return filter;
    }

    /**
     * 屏蔽EditText复制粘贴方法
     */
    public static void disableCopyAndPaste(final EditText editText){
        if(editText == null) {
            return;
        }
        try{
            // 禁用粘贴的点击事件
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long click, so the default handling that would
                    // open the paste menu never runs.
                    return true;
                }
            });
            // 禁止长按（弹出输入法菜单）
            editText.setLongClickable(false);

            // 按下时通过反射关闭插入和选择控制器
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        try {
                            // Reflection reaches the private Editor and clears the flags that
                            // allow the insertion handle and the selection handles. Any failure,
                            // such as a field missing on the running platform, is printed and the
                            // press carries on.
                            Field editor = TextView.class.getDeclaredField("mEditor");
                            editor.setAccessible(true);
                            Object editObject = editor.get(editText);
                            Class editClass = Class.forName("android.widget.Editor");
                            Field mInsertionControllerEnabledField = editClass.getDeclaredField("mInsertionControllerEnabled");
                            mInsertionControllerEnabledField.setAccessible(true);
                            mInsertionControllerEnabledField.set(editObject, false);
                            Field mSelectionControllerEnabledField = editClass.getDeclaredField("mSelectionControllerEnabled");
                            mSelectionControllerEnabledField.setAccessible(true);
                            mSelectionControllerEnabledField.set(editObject, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    // Returning false leaves the event to the EditText, so a tap still focuses it
                    // and places the cursor.
                    return false;
                }
            });
            // 禁止弹出选择操作菜单
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Returning false here makes the framework abort the selection action mode, so
                    // the cut/copy/paste toolbar never appears.
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
