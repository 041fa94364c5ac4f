/*
 * A bottom-anchored popup with its own EditText that mirrors its text into a target EditText.
 * setTargetEdit must run before show: it copies the target's text, input type, filters and key
 * listener into the popup field. After that, every edit is written back, trimmed, to the target.
 * Send, the IME send action or Enter write the final text and close the popup, and Paste keeps
 * only ASCII letters and digits from the clipboard.
 */
package com.m3839.sdk.common.view.floatedit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.util.ClipboardUtils;
import com.m3839.sdk.common.util.KeyBoardUtils;

public class HykbFloatInputWindow extends PopupWindow {

	private View contentView;
	private EditText inputEdit;
	private boolean isOpenKeyboard = false;
	private Context context;
	private EditText targetEdit;

	public HykbFloatInputWindow(final Context context) {
		super();
		
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.hykb_widget_float_pop, null);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);

		//设置高
        setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);

		// 设置半透明背景
		 setBackgroundDrawable(new ColorDrawable(0xb0000000));

		// 3.初始化UI
		initView();
		// 4.打开键盘
		if(isOpenKeyboard){
			openKeyboard();
		}
	}
	
	private String getRightText(String srcText) {
		if (srcText.length() < 1) {
			return null;
		}
		String resultText = null;
		char[] tempArray = srcText.toCharArray();
		char[] copyData = new char[tempArray.length];
		int i = 0;
		int count = 0;
		while (i < tempArray.length) {
			if (tempArray[i] >= '0' && tempArray[i] <= '9') {
				// 数字
				copyData[count] = tempArray[i];
				count++;
			} else if (tempArray[i] >= 'A' && tempArray[i] <= 'Z') {
				// 大写字母
				copyData[count] = tempArray[i];
				count++;
			} else if (tempArray[i] >= 'a' && tempArray[i] <= 'z') {
				// 小写字母
				copyData[count] = tempArray[i];
				count++;
			} else {
				// 其他字符
			}
			i++;
		}
		resultText = String.valueOf(copyData).trim();
		return resultText;
	}

	/**
	 * @描述：初始化PopUpWindow
	 */
	private void initView() {
		Button btnSend = contentView.findViewById(R.id.btn_send);
		Button btnPaste = contentView.findViewById(R.id.btn_paste);
		inputEdit = contentView.findViewById(R.id.edit_input);
		inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		inputEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		
		//2.设置输入框监听
		inputEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				//同步内容到目标输入框
	            String text = inputEdit.getText().toString().trim();
	            setTargetEditContent(text);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		inputEdit.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId,
					KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// Blank input leaves the popup open, but the event is still reported as
					// handled.
					if (!TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
						String text = inputEdit.getText().toString().trim();
			            setTargetEditContent(text);
			            dismiss();
					}
					handled = true;
				}
				return handled;
			}
		});

		// 发送按钮点击
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unlike the IME path, Send always closes the popup and writes an empty string
				// when the field is blank.
				if (!TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
					String text = inputEdit.getText().toString().trim();
		            setTargetEditContent(text);
				} else {
					setTargetEditContent("");
				}

				// The keyboard is hidden before dismissing, so it does not stay up over the host
				// screen.
				KeyBoardUtils.hideInputKeyboard(context, inputEdit);
				dismiss();
			}
		});
		// 粘贴点击
		btnPaste.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String str = ClipboardUtils.paste(context);
				String strRight = getRightText(str);
				if (!TextUtils.isEmpty(strRight)) {
					inputEdit.setText(strRight);
					inputEdit.setSelection(strRight.length());
				}
			}
		});
	}

	private void setTargetEditContent(String text) {
		if(targetEdit != null){
			targetEdit.setText(text);
		}
	}

	public boolean isOpenKeyboard() {
		return isOpenKeyboard;
	}

	/**
	 * 让输入框获取焦点并延迟弹出软键盘
	 */
	public void openKeyboard() {
		// A Handler built this way uses the calling thread's looper, so openKeyboard must run on a
		// thread that has one, normally the main thread.
		Handler handler = new Handler();
		if(inputEdit != null){
			inputEdit.setFocusable(true);
			inputEdit.requestFocus();
		}
		// showSoftInput runs 100 ms after focus is requested, and any exception it throws is
		// ignored.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
			    try {
					 InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					 inputManager.showSoftInput(inputEdit, 0);
				} catch (Exception e) {
				}
			}

		}, 100);
	}

	public void setOpenKeyboard(boolean openKeyboard) {
		isOpenKeyboard = openKeyboard;

	}

	public void setTargetEdit(EditText targetEdit) {
		// targetEdit must be non-null. Assigning it before setText means the text watcher
		// immediately writes the trimmed copy back to the target.
		this.targetEdit = targetEdit;
		inputEdit.setText(targetEdit.getText());
		inputEdit.setSelection(this.targetEdit.length());//永远光标到尾部
		// Copying input type, filters and key listener makes the popup accept the same input as
		// the target, e.g. a numeric field stays numeric.
		inputEdit.setInputType(targetEdit.getInputType());
		inputEdit.setFilters(targetEdit.getFilters());
		inputEdit.setKeyListener(targetEdit.getKeyListener());
	}

	public void show(View anchor) {
		// The keyboard request is posted first, but its 100 ms delay makes it run after
		// showAtLocation has displayed the popup.
		openKeyboard();
		showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
}
